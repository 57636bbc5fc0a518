package com.ap.yarn.presentation

import android.os.Bundle

import com.ap.yarn.base.BaseActivity
import com.app.yarn.databinding.ActivityPremiumBinding

/**
 * A shell for now: it only shows its layout.
 */
class PremiumActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityPremiumBinding.inflate(layoutInflater).root)
    }
}
