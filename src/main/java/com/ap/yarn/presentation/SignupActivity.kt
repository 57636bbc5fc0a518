package com.ap.yarn.presentation

import android.os.Bundle

import com.ap.yarn.base.BaseActivity
import com.app.yarn.databinding.ActivitySignupBinding

/**
 * A shell for now: it only shows its layout.
 */
class SignupActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySignupBinding.inflate(layoutInflater).root)
    }
}
