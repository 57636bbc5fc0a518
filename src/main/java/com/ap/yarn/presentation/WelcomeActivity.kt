/*
 * Shows a welcome screen with a four-image carousel that advances by itself, and entry points for
 * email login, signup, Google and Apple sign-in. onCreate stores the push token in preferences,
 * may ask for notification permission, and starts a Timer whose ticks are posted to a main-thread
 * Handler to move the ViewPager. A social account placed into SharedViewModel reaches the observer
 * set up in setupObserver, which calls socialLogin. socialLogin sends a GetLoginRequest through
 * LoginViewModel. On a response with a non-empty user id it copies the returned user fields into
 * preferences and opens OnboardingActivity. The rlMain view is shown while a request is pending
 * and hidden again in every callback.
 */
package com.ap.yarn.presentation

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.ap.yarn.adapter.ViewPagerAdapter
import com.ap.yarn.base.BaseActivity
import com.ap.yarn.model.GetLoginModel
import com.ap.yarn.model.GetLoginRequest
import com.ap.yarn.model.GetLoginResponse
import com.ap.yarn.model.UserDataSocialModel
import com.ap.yarn.utils.DeviceType
import com.ap.yarn.utils.Global
import com.ap.yarn.utils.MyAppPreferenceUtils
import com.ap.yarn.viewmodel.LoginViewModel
import com.ap.yarn.viewmodel.SharedViewModel
import com.app.yarn.R
import com.google.firebase.messaging.FirebaseMessaging
import com.jgodinez.dotsindicator.DotsIndicator
import java.util.Timer
import java.util.TimerTask
import unnamed.PreferenceUtils
import unnamed.SnackBarUtils

/**
 * Implements View.OnClickListener so the four buttons registered in onCreate share one onClick,
 * which dispatches on the view id.
 */
class WelcomeActivity : BaseActivity(), View.OnClickListener {
    /**
     * Assigned only in the success callback of socialLogin, so reading it before a response
     * arrives throws UninitializedPropertyAccessException.
     */
    lateinit var getLoginResponse: GetLoginResponse
    lateinit var viewPagerAdapter: ViewPagerAdapter
    var images = ArrayList<Int>()

    // Handle the auto-scrolling
    var currentPage = 1
    val DELAY_MS: Long = 500 //delay in milliseconds before task is to be executed

    val PERIOD_MS: Long = 3000 // time in milliseconds between successive task executions.

    var timer: Timer? = null // This will be used to run this task after the specified number of seconds.

    /**
     * Obtained through ViewModelProvider(this), so the instance is scoped to this activity and
     * kept across configuration changes. It is first created when setupObserver runs.
     */
    private val sharedViewModel: SharedViewModel by lazy {
        ViewModelProvider(this).get(
            SharedViewModel::class.java
        )
    }
    /**
     * Built directly with a constructor in onCreate rather than through ViewModelProvider, so each
     * activity instance gets its own.
     */
    lateinit var loginViewModel: LoginViewModel
    lateinit var getLoginModel: GetLoginModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        // Created before setupObserver is called, so it already exists when the observer triggers
        // socialLogin.
        loginViewModel = LoginViewModel(this)

        // The token is fetched asynchronously and stored in preferences. socialLogin later reads
        // it from there as vPushToken, not from this callback.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
         if(it.isSuccessful) {
                val token = it.result!!
                Log.d(
                    "FCM_TOKEN",
                    "BaseActivity onCreate: $token"
                )
                MyAppPreferenceUtils.savePushToken(this,token)
            }
        }

        // Request code 1111 must match the check in onRequestPermissionsResult. On API levels
        // below 33 the SDK condition is false, so no request is made.
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS),1111)
        }
        // The observer is bound to this activity's lifecycle, so the login is triggered only while
        // the screen is active. It is registered before the intent's social data is pushed into
        // the view model.
        setupObserver()
        // A Google or Apple account that SignupActivity received is signed in here.
        (intent.getSerializableExtra("social_data") as? UserDataSocialModel)?.let { sharedViewModel.setSocialData(it) }

        findViewById<TextView>(R.id.tvContinueWithEmail).setOnClickListener(this)
        findViewById<TextView>(R.id.tvContinueWithGoogle).setOnClickListener(this)
        findViewById<TextView>(R.id.tvContinueWithApple).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSignup).setOnClickListener(this)

        // The order of these four drawables sets the page order 0 to 3. The wrap value 4 in the
        // runnable below assumes exactly this count.
        images = ArrayList<Int>()
        images.add(R.drawable.ic_welcome_1);
        images.add(R.drawable.ic_welcome_2);
        images.add(R.drawable.ic_welcome_3);
        images.add(R.drawable.ic_welcome_4);

        viewPagerAdapter= ViewPagerAdapter(
            this,
            images
        )
        findViewById<ViewPager>(R.id.viewPager).adapter = viewPagerAdapter

        val indicator = findViewById<DotsIndicator>(R.id.defaultIndicator)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        indicator.attachViewPager(viewPager)

        // The no-argument Handler binds to the Looper of the calling thread. onCreate runs on the
        // main thread, so everything posted here runs there too.
        val handler = Handler()

        // Example with the counter starting at 1: the first tick shows page 1 and leaves 2, and
        // the next ticks show pages 2 and 3. After page 3 the counter is 4, so the following tick
        // resets it to 0 and shows page 0.
        val runnable = Runnable {
            if (currentPage == 4) {
                currentPage = 0
            }
            // The post-increment passes the current value to setCurrentItem and advances the
            // counter afterwards. The true argument animates the page change.
            findViewById<ViewPager>(R.id.viewPager).setCurrentItem(
                currentPage++,
                true
            )
        }

        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Keeps the counter one past the page shown, also after manual swipes, so the next
                // automatic tick shows the page after it.
                currentPage = position + 1
            }

            // Left empty because only onPageScrolled is needed, but the interface requires all
            // three methods.
            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })


        timer = Timer()
        // TimerTask runs on a background thread and ViewPager must only be touched on the main
        // thread, so each tick posts the runnable to the main-thread handler. The first tick comes
        // after 500 ms, then one every 3000 ms until the screen is destroyed.
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                handler.post(runnable)
            }
        }, DELAY_MS, PERIOD_MS)
    }

    override fun onDestroy() {
        // Cancelling stops further ticks, so the timer thread stops posting work for an activity
        // that is being destroyed.
        timer?.cancel()
        super.onDestroy()
    }

    /**
     * Null values are ignored. Every non-null value that is delivered starts a new social login
     * request.
     */
    private fun setupObserver() {
        sharedViewModel.socialDataObserver
            .observe(this) {
                if (null != it) {
                    socialLogin(it)
                }

            }
    }

    /**
     * A denial only shows a Toast. An empty grantResults array, as when the request is
     * interrupted, shows nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(requestCode == 1111) {
            if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED){
               Toast.makeText(this,"You won't be able to get notifications now", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A null view yields a null id, which matches no branch, so nothing happens.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvContinueWithEmail -> {
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
            }

            R.id.tvContinueWithApple -> {
               signInWithApple()
            }

            R.id.tvSignup -> startActivity(Intent(this, SignupActivity::class.java))


            R.id.tvContinueWithGoogle -> {
                signInWithGoogle()
            }
        }
    }


    /**
     * Does nothing beyond a snackbar when there is no network. Otherwise it shows rlMain, builds
     * the request with null social fields replaced by empty strings, and subscribes to the login
     * call.
     */
    private fun socialLogin(socailModel: UserDataSocialModel) {
        if (Global.isNetworkAvailable(this)) {
            findViewById<RelativeLayout>(R.id.rlMain).visibility =
                View.VISIBLE
            // The second constructor parameter is left at its default value
            val getLoginRequest = GetLoginRequest(
                socailModel.getEmailId?:"",
                vPushToken = MyAppPreferenceUtils.getPushToken(this),
                vProviderKey = socailModel.getIdToken?:"",
                vFirstName = socailModel.getFirstName?:"",
                vLastName = socailModel.getLastName?:"",
                nLoginType = socailModel.signupType.signupType,
                nSignUpType = socailModel.signupType.signupType,
                nDeviceType = DeviceType.LoginTypeAndroid.loginType
            )

            // Catches exceptions thrown synchronously while the call is built or subscribed.
            // Errors raised inside the stream go to the error callback instead.
            try {
                // When getSocialLogin returns null, no subscription is made and none of the
                // callbacks run. Otherwise the returned Disposable is added to disposables.
                loginViewModel.getSocialLogin(getLoginRequest)?.subscribe({

                    getLoginResponse = it
                    getLoginModel = getLoginResponse.data

                    // The subscribe callbacks may run off the main thread, and views and the next
                    // activity start are handled on the UI thread.
                    runOnUiThread {
                        findViewById<RelativeLayout>(R.id.rlMain).visibility =
                            View.GONE

                        // A login counts as successful only when the returned model has a
                        // non-null, non-empty id. Otherwise the server's message is shown in a
                        // snackbar anchored to the Google button.
                        if (getLoginModel != null && getLoginModel.id != null && getLoginModel.id.length > 0) {


                            var intent: Intent = Intent(this, OnboardingActivity::class.java)


                            // Each preference below is written on every successful login. A null
                            // field is stored as an empty string, so later reads always find a
                            // String for these keys.
                            PreferenceUtils.setBoolean(this, "is_login", true)

                            PreferenceUtils.setString(
                                this,
                                "pref_user_id",
                                getLoginModel.id
                            )

                            if (getLoginModel.vFirstName != null) {
                                PreferenceUtils.setString(
                                    this,
                                    "pref_user_first_name",
                                    getLoginModel.vFirstName!!
                                )
                            } else {
                                PreferenceUtils.setString(this, "pref_user_first_name", "")
                            }
                            if (getLoginModel.vLastName != null) {
                                PreferenceUtils.setString(
                                    this,
                                    "pref_user_last_name",
                                    getLoginModel.vLastName!!
                                )
                            } else {
                                PreferenceUtils.setString(this, "pref_user_last_name", "")
                            }

                            if (getLoginModel.vEmail != null) {
                                PreferenceUtils.setString(
                                    this,
                                    "pref_user_email",
                                    getLoginModel.vEmail!!
                                )
                            } else {
                                PreferenceUtils.setString(this, "pref_user_email", "")
                            }

                            if (getLoginModel.vCity != null) {
                                PreferenceUtils.setString(
                                    this,
                                    "pref_user_city",
                                    getLoginModel.vCity!!
                                )
                            } else {
                                PreferenceUtils.setString(this, "pref_user_city", "")
                            }

                            if (getLoginModel.vCountry != null) {
                                PreferenceUtils.setString(
                                    this,
                                    "pref_user_country",
                                    getLoginModel.vCountry!!
                                )
                            } else {
                                PreferenceUtils.setString(this, "pref_user_country", "")
                            }

                            if (getLoginModel.vApiToken != null) {
                                PreferenceUtils.setString(
                                    this,
                                    "pref_user_apitoken",
                                    getLoginModel.vApiToken!!
                                )
                            } else {
                                PreferenceUtils.setString(this, "pref_user_apitoken", "")
                            }

                            if (getLoginModel.vImagePath != null) {
                                PreferenceUtils.setString(
                                    this,
                                    "pref_user_imagepath",
                                    getLoginModel.vImagePath!!
                                )
                            } else {
                                PreferenceUtils.setString(this, "pref_user_imagepath", "")
                            }

                            // The notification flag, the device type and the active flag are
                            // stored as strings, matching how the model exposes them.
                            if (getLoginModel.isNotificationEnabled != null) {
                                PreferenceUtils.setString(
                                    this, "pref_user_is_notification_enabled",
                                    getLoginModel.isNotificationEnabled!!
                                )
                            } else {
                                PreferenceUtils.setString(
                                    this,
                                    "pref_user_is_notification_enabled",
                                    ""
                                )
                            }

                            if (getLoginModel.nDeviceType != null) {
                                PreferenceUtils.setString(
                                    this,
                                    "pref_user_device_type",
                                    getLoginModel.nDeviceType!!
                                )
                            } else {
                                PreferenceUtils.setString(this, "pref_user_device_type", "")
                            }

                            if (getLoginModel.isActive != null) {
                                PreferenceUtils.setString(
                                    this,
                                    "pref_user_is_active",
                                    getLoginModel.isActive!!
                                )
                            } else {
                                PreferenceUtils.setString(this, "pref_user_is_active", "")
                            }

                            // The login type returned by the server is stored under the
                            // signup-type key. It falls back to an empty string when the server
                            // returns null.
                            PreferenceUtils.setString(
                                this,
                                "pref_user_signup_type",
                                getLoginModel.nLoginType?:""
                            )
                            // Started only after all preferences are written, so
                            // OnboardingActivity can read them. This activity is not finished and
                            // stays in the back stack.
                            startActivity(intent)
                        } else {
                            SnackBarUtils.error(
                                this, findViewById(R.id.tvContinueWithGoogle)
                                , getLoginResponse.message
                            )
                        }


                    }

                }, {
                    // Error path: hides rlMain and shows the throwable's localized message. A null
                    // message turns into the text "null" through toString.
                    runOnUiThread {
                        findViewById<RelativeLayout>(R.id.rlMain).visibility =
                            View.GONE
                        Log.e("Login API", "On Fail")
                        SnackBarUtils.error(
                            this, findViewById(R.id.tvContinueWithGoogle)
                            , it?.localizedMessage.toString()
                        )

                    }
                }, {
                    // Runs when the stream completes and hides rlMain again, which has no visible
                    // effect if the success callback already hid it.
                    runOnUiThread {
                        findViewById<RelativeLayout>(R.id.rlMain).visibility =
                            View.GONE
                    }

                })?.let(disposables::add)
            } catch (e: Exception) {
                // socialLogin is called from the LiveData observer on the main thread, so this
                // branch can touch views directly without runOnUiThread.
                findViewById<RelativeLayout>(R.id.rlMain).visibility =
                    View.GONE
                SnackBarUtils.error(
                    this, findViewById(R.id.tvContinueWithGoogle)
                    , e.localizedMessage.toString()
                )

                e.printStackTrace()
            }

        } else {
            // In this branch rlMain was never made visible, so only the error is shown.
            SnackBarUtils.error(
                this, findViewById<TextView>(R.id.tvContinueWithGoogle)
                , getString(R.string.please_check_internet)
            )

        }

    }



}
