package com.ap.yarn.presentation

import android.os.Bundle

import com.ap.yarn.base.BaseActivity
import com.app.yarn.databinding.ActivityEditProfileBinding

/**
 * A shell for now: it only shows its layout.
 */
class EditProfileActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityEditProfileBinding.inflate(layoutInflater).root)
    }
}
