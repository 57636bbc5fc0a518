package com.ap.yarn.presentation

import android.os.Bundle

import com.ap.yarn.base.BaseActivity
import com.app.yarn.databinding.ActivityHomeBinding

/**
 * A shell for now: it only shows its layout.
 */
class HomeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityHomeBinding.inflate(layoutInflater).root)
    }
}
