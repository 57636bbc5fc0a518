package com.ap.yarn.presentation

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import com.ap.yarn.base.BaseActivity
import com.app.yarn.R
import com.facebook.FacebookSdk

import unnamed.PreferenceUtils

class SplashActivity : BaseActivity() {

    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Let the layout extend behind the system bars
        this.window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        setContentView(R.layout.activity_splash)

        // The client token is set before sdkInitialize and auto-logging is enabled after it.
        FacebookSdk.setClientToken(getString(R.string.facebook_application_id))
        FacebookSdk.sdkInitialize(this)
        FacebookSdk.setAutoLogAppEventsEnabled(true)

        // Splash load animation from xml
        val animation: Animation = AnimationUtils.loadAnimation(applicationContext, R.anim.anim_hide)
        val ivSplash = findViewById<ImageView>(R.id.ivSplash)
        ivSplash.startAnimation(animation)

        // Wait for few sec and move to another page
        // Runs once after 3500 ms (3.5 seconds) on the thread that created the handler, unless the
        // screen is destroyed first. A missing "is_login" flag counts as logged out.
        handler.postDelayed({
            // Logged-in users go to the home screen, others to the welcome screen
            if (PreferenceUtils.getBoolean(this,"is_login",false)) {

                val intent = Intent(this, HomeActivity::class.java)
                // Clearing the task removes the splash screen, so Back does not return to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            } else {
                val intent = Intent(this, WelcomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }

        }, 3500)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
