/*
 * Runs the sign-in screen: it routes clicks for sign-up, forgot-password, back, sign-in and the
 * password eye, checks the email and password fields, and sends them through LoginViewModel.
 * Sign-in checks the network first, then isValid, then shows the rlMain overlay, builds a
 * GetLoginRequest and subscribes to the view model's observable. Every callback hides the overlay
 * on the UI thread. A reply with a non-empty user id stores the profile in PreferenceUtils and
 * opens OnboardingActivity; otherwise the server message is shown. isPassword tracks whether the
 * password is currently shown as plain text.
 */
package com.ap.yarn.presentation

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ap.yarn.base.BaseActivity
import com.ap.yarn.global.BiggerDotPasswordTransformationMethod
import com.ap.yarn.model.GetLoginModel
import com.ap.yarn.model.GetLoginRequest
import com.ap.yarn.model.GetLoginResponse
import com.ap.yarn.utils.Global
import com.ap.yarn.utils.MyAppPreferenceUtils
import com.ap.yarn.utils.Validation
import com.ap.yarn.viewmodel.LoginViewModel
import com.app.yarn.R

import io.reactivex.functions.Consumer

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import kotlinx.android.synthetic.main.activity_login.*

import unnamed.PreferenceUtils
import unnamed.SnackBarUtils

class LoginActivity : BaseActivity(), View.OnClickListener {

    /**
     * True while the password is shown unmasked; starts false, which the eye handler reads as the
     * masked state.
     */
    private var isPassword: Boolean = false
    /**
     * Both lateinit fields are set only in the success callback, so reading them before a login
     * reply arrives throws UninitializedPropertyAccessException.
     */
    lateinit var getLoginResponse: GetLoginResponse
    lateinit var getLoginModel: GetLoginModel
    lateinit var loginViewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Built before the listeners are attached, so a sign-in click always finds it initialised.
        loginViewModel = LoginViewModel(this)

        // All five views share this activity as their listener, and onClick tells them apart by
        // view id.
        tvSignUp.setOnClickListener(this)
        tvForgotPassword.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        tvSignin.setOnClickListener(this)
        ivEye.setOnClickListener(this)

        // Runs on every creation, including recreation after a configuration change.
        printHashKey()

    }

    // Logs the Base64 SHA hash of each app signing certificate.
    fun printHashKey() {
        try {
            // The catch-all below also takes a missing-package error, so any failure here is only
            // logged and onCreate carries on.
            val info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            for (signature in info.signatures) {
                // A fresh digest per signature, so each logged hash covers exactly one
                // certificate.
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val hashKey = String(Base64.encode(md.digest(), 0))
                Log.i("KEYHASH", "printHashKey() Hash Key: $hashKey")
            }
        } catch (e: NoSuchAlgorithmException) {
            Log.e("KEYHASH", "printHashKey()", e)
        } catch (e: Exception) {
            Log.e("KEYHASH", "printHashKey()", e)
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one snackbar shows. For
     * example, an empty email with an empty password reports only the empty-email error. The view
     * is used only as the snackbar anchor.
     */
    fun isValid(view: View): Boolean {
        if (etEmailId.text.length == 0) {
            SnackBarUtils.error(this, view, getString(R.string.err_email_empty))
            return false
        } else if (!Validation.isValidEmail(etEmailId.text.toString())) {
            SnackBarUtils.error(this, view, getString(R.string.err_email_invalid))
            return false
        } else if (etPassword.text.length == 0) {
            SnackBarUtils.error(this, view, getString(R.string.err_password_empty))
            return false
        } else if (!Validation.isValidPassword(etPassword.text.toString())) {
            SnackBarUtils.error(this, view, getString(R.string.err_password_invalid))
            return false
        }
        return true
    }

    /**
     * Any id not listed falls through with no action, as does a null view.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvSignUp -> {
                val intent = Intent(this@LoginActivity, SignupActivity::class.java)
                startActivity(intent)
            }
            R.id.ivBack -> {
                onBackPressed()
            }
            R.id.tvForgotPassword -> {
                val intent = Intent(this@LoginActivity, ForgotPasswordActivity::class.java)
                startActivity(intent)
            }
            // When the field is empty, neither branch changes the flag or the icon, so tapping the
            // eye does nothing until text is typed.
            R.id.ivEye -> {
                if (isPassword) {
                    if (etPassword.text == null || TextUtils.isEmpty(
                            etPassword.text
                        )
                    ) {
                    } else {
                        isPassword = false
                        // Brings back masking, with the dot style supplied by
                        // BiggerDotPasswordTransformationMethod, and clears the flag.
                        etPassword.transformationMethod = BiggerDotPasswordTransformationMethod()
                        ivEye.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_change_pw
                            )
                        )
                        // Puts the caret back after the last character once the display mode has
                        // changed.
                        etPassword.setSelection(etPassword.length())
                    }
                } else {
                    if (etPassword.text == null || TextUtils.isEmpty(
                            etPassword.text
                        )
                    ) {
                    } else {
                        ivEye.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_hide_pw
                            )
                        )
                        isPassword = true
                        // A null transformation method shows the raw characters.
                        etPassword.transformationMethod = null
                        etPassword.setSelection(etPassword.length())
                    }
                }
            }
            R.id.tvSignin -> {
                // The network is checked before the fields, so offline users see the connection
                // error even when the input is invalid.
                if (Global.isNetworkAvailable(this)) {
                    if (isValid(view!!)) {
                        // The overlay stays up while the request runs; the success, error and
                        // completion callbacks and the catch block each hide it again.
                        rlMain.visibility = View.VISIBLE
                        // The stored push token is sent along with the typed credentials.
                        val getLoginRequest = GetLoginRequest(
                            etEmailId.text.toString(),
                            etPassword.text.toString(),
                            MyAppPreferenceUtils.getPushToken(this@LoginActivity)
                        )
                        try {
                            // If getLogin returns null, the safe calls skip subscribing and
                            // nothing hides the overlay.
                            val observable = loginViewModel.getLogin(getLoginRequest)
                            observable?.subscribe(Consumer {
                                // The reply is kept in fields before the UI-thread block, and that
                                // block reads it from there.
                                getLoginResponse = it
                                getLoginModel = getLoginResponse.data
                                // The callbacks may arrive off the main thread, depending on the
                                // view model's schedulers, so all view work is posted with
                                // runOnUiThread.
                                runOnUiThread {
                                    rlMain.visibility = View.GONE
                                    // Success means a non-empty user id, not a status flag. For
                                    // example, an id of "" shows getLoginResponse.message instead.
                                    if (getLoginModel == null || getLoginModel.id == null
                                        || getLoginModel.id!!.length <= 0) {
                                        SnackBarUtils.error(
                                            this@LoginActivity, view, getLoginResponse.message
                                        )
                                    } else {
                                        val intent = Intent(this@LoginActivity, OnboardingActivity::class.java)
                                        // The login flag and user id are written first, before the
                                        // optional profile fields.
                                        PreferenceUtils.setBoolean(
                                            this@LoginActivity,
                                            "is_login", true
                                        )
                                        PreferenceUtils.setString(
                                            this@LoginActivity,
                                            "pref_user_id", getLoginModel.id!!
                                        )

                                        // Each nullable profile field is stored as its value or as
                                        // an empty string, so the key is always written even when
                                        // the server leaves it out.
                                        if (getLoginModel.vFirstName != null) { PreferenceUtils.setString(this@LoginActivity, "pref_user_first_name", getLoginModel.vFirstName!!) } else { PreferenceUtils.setString(this@LoginActivity, "pref_user_first_name", "") }
                                        if (getLoginModel.vLastName != null) { PreferenceUtils.setString(this@LoginActivity, "pref_user_last_name", getLoginModel.vLastName!!) } else { PreferenceUtils.setString(this@LoginActivity, "pref_user_last_name", "") }
                                        if (getLoginModel.vEmail != null) { PreferenceUtils.setString(this@LoginActivity, "pref_user_email", getLoginModel.vEmail!!) } else { PreferenceUtils.setString(this@LoginActivity, "pref_user_email", "") }
                                        if (getLoginModel.vCity != null) { PreferenceUtils.setString(this@LoginActivity, "pref_user_city", getLoginModel.vCity!!) } else { PreferenceUtils.setString(this@LoginActivity, "pref_user_city", "") }
                                        if (getLoginModel.vCountry != null) { PreferenceUtils.setString(this@LoginActivity, "pref_user_country", getLoginModel.vCountry!!) } else { PreferenceUtils.setString(this@LoginActivity, "pref_user_country", "") }
                                        if (getLoginModel.vApiToken != null) { PreferenceUtils.setString(this@LoginActivity, "pref_user_apitoken", getLoginModel.vApiToken!!) } else { PreferenceUtils.setString(this@LoginActivity, "pref_user_apitoken", "") }
                                        if (getLoginModel.vImagePath != null) { PreferenceUtils.setString(this@LoginActivity, "pref_user_imagepath", getLoginModel.vImagePath!!) } else { PreferenceUtils.setString(this@LoginActivity, "pref_user_imagepath", "") }

                                        if (getLoginModel.isNotificationEnabled != null)
                                            { PreferenceUtils.setString(this@LoginActivity, "pref_user_is_notification_enabled", getLoginModel.isNotificationEnabled!!) }
                                        else { PreferenceUtils.setString(this@LoginActivity, "pref_user_is_notification_enabled", "") }

                                        if (getLoginModel.nDeviceType != null)
                                            { PreferenceUtils.setString(this@LoginActivity, "pref_user_device_type", getLoginModel.nDeviceType!!) } else { PreferenceUtils.setString(this@LoginActivity, "pref_user_device_type", "") }

                                        if (getLoginModel.isActive != null) { PreferenceUtils.setString(this@LoginActivity, "pref_user_is_active", getLoginModel.isActive!!) } else { PreferenceUtils.setString(this@LoginActivity, "pref_user_is_active", "") }
                                        // The Elvis operator applies the same null-to-empty rule
                                        // to the login type.
                                        PreferenceUtils.setString(
                                            this@LoginActivity,
                                            "pref_user_signup_type", getLoginModel.nLoginType?:""
                                        )

                                        // Started only after every preference is written, so
                                        // onboarding can read a complete profile. This activity is
                                        // not finished, so back returns here.
                                        startActivity(intent)
                                    }
                                }
                            }, Consumer {
                                // The error text comes from the throwable. A null localizedMessage
                                // becomes the literal text "null" through toString.
                                runOnUiThread {
                                    rlMain.visibility = View.GONE
                                    Log.e("Login API", "On Fail")
                                    SnackBarUtils.error(
                                        this@LoginActivity,
                                        view,
                                        it?.localizedMessage.toString()
                                    )
                                }
                            }, {
                                // The completion callback only hides the overlay; all result
                                // handling happens in the success consumer.
                                runOnUiThread {
                                    rlMain.visibility = View.GONE
                                }
                            })?.let(disposables::add)
                        } catch (e: Exception) {
                            rlMain.visibility = View.GONE
                            SnackBarUtils.error(
                                this@LoginActivity,
                                view,
                                e.localizedMessage.toString()
                            )
                            e.printStackTrace()
                        }
                    }
                } else {
                    // Offline, no request is built and the field contents are left untouched.
                    SnackBarUtils.error(this, view, getString(R.string.please_check_internet))
                }
            }
        }
    }
}
