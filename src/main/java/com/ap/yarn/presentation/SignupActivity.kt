/*
 * Collects a new account's details, validates them, and registers through LoginViewModel. The
 * returned user is stored in preferences before onboarding opens. onClick routes every button: the
 * eye icons toggle masking, the terms and privacy links fetch a page through MenuViewModel, and
 * the Google and Apple buttons start BaseActivity's sign-in flows. The result of those flows
 * returns through the SharedViewModel observer set in onCreate. rlMain1 is the busy overlay for
 * both the sign-up and page requests.
 */
package com.ap.yarn.presentation

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider

import com.ap.yarn.base.BaseActivity
import com.ap.yarn.global.BiggerDotPasswordTransformationMethod
import com.ap.yarn.model.GetLoginModel
import com.ap.yarn.model.GetSignupRequest
import com.ap.yarn.model.GetTermConditionResponse
import com.ap.yarn.utils.DeviceType
import com.ap.yarn.utils.Global
import com.ap.yarn.utils.MyAppPreferenceUtils
import com.ap.yarn.utils.Validation
import com.ap.yarn.viewmodel.LoginViewModel
import com.ap.yarn.viewmodel.MenuViewModel
import com.ap.yarn.viewmodel.SharedViewModel
import com.app.yarn.R
import com.app.yarn.databinding.ActivitySignupBinding

import io.reactivex.Observable

import unnamed.PreferenceUtils
import unnamed.SnackBarUtils

/**
 * Sign-up with name, e-mail and password. A new account is stored and goes on to onboarding as
 * after sign-in; a Google or Apple account is handed to WelcomeActivity, whose socialLogin signs
 * it in.
 */
class SignupActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivitySignupBinding
    lateinit var loginViewModel: LoginViewModel
    lateinit var menuViewModel: MenuViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loginViewModel = LoginViewModel(this)
        menuViewModel = MenuViewModel(this)

        // All nine views share one listener, and onClick tells them apart by id.
        listOf(
            binding.ivBack, binding.ivEye, binding.ivConfirmEye, binding.tvTermsCondition,
            binding.tvPrivacyPolicy, binding.tvSubmit, binding.tvContinueWithGoogle,
            binding.tvContinueWithApple, binding.tvSignIn
        ).forEach { it.setOnClickListener(this) }

        // The account BaseActivity's Google or Apple flow posts here goes to a new WelcomeActivity
        // (CLEAR_TOP closes the screens above the old one), which signs it in.
        ViewModelProvider(this).get(SharedViewModel::class.java).socialDataObserver.observe(this) {
            // A null post is ignored. finish keeps this screen from staying under Welcome.
            if (null != it) {
                startActivity(
                    Intent(this, WelcomeActivity::class.java).putExtra("social_data", it)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
                finish()
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, so at most one message is shown.
     */
    fun isValid(view: View): Boolean {
        val password = binding.etPassword.text.toString()
        val confirm = binding.etConfirmPassword.text.toString()
        val error = when {
            // Names use isBlank, so spaces alone fail here. The e-mail uses isEmpty, which leaves
            // a spaces-only address to isValidEmail.
            binding.etFirstName.text.isBlank() -> R.string.err_fisrtname_empty
            binding.etLastName.text.isBlank() -> R.string.err_lastname_empty
            binding.etEmailId.text.isEmpty() -> R.string.err_email_empty
            !Validation.isValidEmail(binding.etEmailId.text.toString()) -> R.string.err_email_invalid
            password.isEmpty() -> R.string.err_password_empty
            !Validation.isValidPassword(password) -> R.string.err_password_invalid
            confirm.isEmpty() -> R.string.err_confirm_password_empty
            !Validation.isValidPassword(confirm) -> R.string.err_confirm_password_invalid
            // The two passwords are compared untrimmed, so a trailing space in one makes them
            // differ.
            password != confirm -> R.string.err_password_confirm_not_same
            !binding.cbTermsCondition.isChecked -> R.string.err_agree_term_condition
            else -> return true
        }
        // view is the clicked submit button, used as the snackbar's anchor.
        SnackBarUtils.error(this, view, getString(error))
        return false
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBack -> onBackPressed()
            R.id.tvSignIn -> {
                startActivity(Intent(this, LoginActivity::class.java))
                // Finishing means back from sign-in does not return to this form.
                finish()
            }
            R.id.ivEye -> togglePassword(binding.etPassword, binding.ivEye)
            R.id.ivConfirmEye -> togglePassword(binding.etConfirmPassword, binding.ivConfirmEye)
            R.id.tvTermsCondition ->
                openPage(menuViewModel.getTermsCondition(), "intent_terms_condition")
            R.id.tvPrivacyPolicy ->
                openPage(menuViewModel.getPrivacyPolicy(), "intent_privacy_policy")
            R.id.tvContinueWithGoogle -> signInWithGoogle()
            R.id.tvContinueWithApple -> signInWithApple()
            R.id.tvSubmit -> {
                // Network is checked first, so while offline the form is not validated at all.
                if (!Global.isNetworkAvailable(this)) {
                    SnackBarUtils.error(this, view, getString(R.string.please_check_internet))
                } else if (isValid(view)) {
                    signup(view)
                }
            }
        }
    }

    /**
     * Shows or hides a password as LoginActivity's eye does; an empty field is left as it is.
     */
    private fun togglePassword(field: EditText, eye: ImageView) {
        // An empty field is left alone, and its eye keeps the current icon.
        if (field.text.isEmpty()) return
        // A null transformation means the text is visible, so this click masks it again with the
        // bigger dots; otherwise the mask is removed.
        val shown = field.transformationMethod == null
        field.transformationMethod = if (shown) BiggerDotPasswordTransformationMethod() else null
        eye.setImageResource(if (shown) R.drawable.ic_change_pw else R.drawable.ic_hide_pw)
        // Places the cursor at the end of the text after the switch.
        field.setSelection(field.length())
    }

    /**
     * Success is a response whose data has a non-empty id; otherwise the server's message shows.
     */
    private fun signup(view: View) {
        // The overlay is shown before the request is built; the success, error and catch paths
        // each hide it.
        binding.rlMain1.visibility = View.VISIBLE
        val request = GetSignupRequest(
            binding.etFirstName.text.toString().trim(),
            binding.etLastName.text.toString().trim(),
            binding.etEmailId.text.toString(),
            binding.etPassword.text.toString(),
            binding.etConfirmPassword.text.toString(),
            DeviceType.LoginTypeAndroid.loginType,
            MyAppPreferenceUtils.getPushToken(this)
        )
        try {
            loginViewModel.getSignup(request).subscribe({
                runOnUiThread {
                    binding.rlMain1.visibility = View.GONE
                    val user: GetLoginModel? = it.data
                    // A missing data or an empty id counts as failure, whatever the status says.
                    if (user == null || user.id.isEmpty()) {
                        SnackBarUtils.error(this, view, it.message)
                    } else {
                        storeUser(user)
                        // This screen is not finished, so it stays beneath onboarding.
                        startActivity(Intent(this, OnboardingActivity::class.java))
                    }
                }
            }, {
                runOnUiThread {
                    binding.rlMain1.visibility = View.GONE
                    Log.e("Signup API", "On Fail")
                    SnackBarUtils.error(this, view, it?.localizedMessage.toString())
                }
            })
        } catch (e: Exception) {
            binding.rlMain1.visibility = View.GONE
            SnackBarUtils.error(this, view, e.localizedMessage.toString())
            e.printStackTrace()
        }
    }

    /**
     * Stores the user under the keys LoginActivity writes, a missing field as "".
     */
    private fun storeUser(user: GetLoginModel) {
        // The login flag is written before the user fields.
        PreferenceUtils.setBoolean(this, "is_login", true)
        // Every value, flags included, is written with setString, so each is stored as a string.
        mapOf(
            "pref_user_id" to user.id,
            "pref_user_first_name" to user.vFirstName,
            "pref_user_last_name" to user.vLastName,
            "pref_user_email" to user.vEmail,
            "pref_user_city" to user.vCity,
            "pref_user_country" to user.vCountry,
            "pref_user_apitoken" to user.vApiToken,
            "pref_user_imagepath" to user.vImagePath,
            "pref_user_is_notification_enabled" to user.isNotificationEnabled,
            "pref_user_device_type" to user.nDeviceType,
            "pref_user_is_active" to user.isActive,
            "pref_user_signup_type" to user.nLoginType
        ).forEach { (key, value) -> PreferenceUtils.setString(this, key, value ?: "") }
    }

    /**
     * Fetches the terms or the privacy policy and opens it in WebviewActivity, as MenuFragment
     * does; extra names the page ("intent_terms_condition" or "intent_privacy_policy").
     */
    private fun openPage(page: Observable<GetTermConditionResponse>, extra: String) {
        // Offline, no request starts and the overlay is never shown.
        if (!Global.isNetworkAvailable(this)) {
            SnackBarUtils.error(this, binding.rlTermsCondition, getString(R.string.please_check_internet))
            return
        }
        binding.rlMain1.visibility = View.VISIBLE
        page.subscribe({
            runOnUiThread {
                binding.rlMain1.visibility = View.GONE
                // A missing data or an empty id counts as no page; the page's address comes from
                // vDesc.
                if (it.data != null && it.data.id.isNotEmpty()) {
                    startActivity(
                        Intent(this, WebviewActivity::class.java).putExtra(extra, true)
                            .putExtra(extra + "_url", it.data.vDesc)
                    )
                } else {
                    SnackBarUtils.error(this, binding.rlTermsCondition, it.message)
                }
            }
        }, {
            // The failure's localized message is shown against rlTermsCondition, as in the offline
            // case.
            runOnUiThread {
                binding.rlMain1.visibility = View.GONE
                SnackBarUtils.error(this, binding.rlTermsCondition, it?.localizedMessage.toString())
            }
        })
    }
}
