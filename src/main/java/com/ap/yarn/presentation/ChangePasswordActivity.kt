/*
 * Lets a signed-in user change their password. Tapping submit checks connectivity, validates the
 * three fields through isValid and validPassword, then sends a GetChangePasswordRequest through
 * MenuViewModel.changePassword and subscribes to the result. While the request runs, the
 * rlMainChangePassword overlay is shown, and each callback hides it again on the main thread. A
 * "200" status shows the message and closes the screen, and a "401" status wipes the stored login
 * preferences and restarts at WelcomeActivity. Any other status or an error shows a snackbar on
 * rlChangePassword.
 */
package com.ap.yarn.presentation

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast

import com.ap.yarn.base.BaseActivity
import com.ap.yarn.model.GetChangePasswordRequest
import com.ap.yarn.model.GetUpdateNotificationResponse
import com.ap.yarn.utils.Global
import com.ap.yarn.viewmodel.MenuViewModel
import com.app.yarn.R

import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_change_password.*

import unnamed.PreferenceUtils
import unnamed.SnackBarUtils

class ChangePasswordActivity : BaseActivity(), View.OnClickListener {


    /**
     * Built in onCreate from this activity, before the click listeners are attached, so onClick
     * can always use it.
     */
    lateinit var menuViewModel: MenuViewModel
    /**
     * Assigned only inside the success callback, so as a lateinit property it throws if read
     * before a response has arrived.
     */
    lateinit var getUpdateNotificationResponse: GetUpdateNotificationResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)

        menuViewModel = MenuViewModel(this)
        // Both buttons route to onClick, which tells them apart by view id.
        ivBack.setOnClickListener(this)
        tvSubmit.setOnClickListener(this)

    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.ivBack -> {
                onBackPressed()
            }

            R.id.tvSubmit -> {
                // Connectivity is checked before validation, so with no network the user sees only
                // the internet error, even if the fields are empty.
                if (Global.isNetworkAvailable(this)) {
                    if (isValid(p0)) {

                        // The confirmation value is sent along with the new password; isValid has
                        // already ensured the two are equal.
                        val data = GetChangePasswordRequest(
                            edOldPassword.text.toString(),
                            edNewPassword.text.toString(),
                            edConfirmPassword.text.toString()
                        )

                        try {
                            // Shows the progress overlay before subscribing; each of the three
                            // callbacks and the catch block below hide it again.
                            rlMainChangePassword.visibility = View.VISIBLE
                            // The three lambdas handle a result, an error and completion in that
                            // order, and the returned subscription is added to the inherited
                            // disposables collection.
                            menuViewModel.changePassword(data)?.subscribe(
                                {
                                    getUpdateNotificationResponse = it
                                    // runOnUiThread makes the view updates and navigation below
                                    // run on the main thread, whichever thread delivers the
                                    // result.
                                    runOnUiThread {
                                        rlMainChangePassword.visibility = View.GONE

                                        // Only the exact string "200" counts as success; a null or
                                        // empty status, or any status other than "401", falls
                                        // through to the snackbar with the server message.
                                        if (getUpdateNotificationResponse.status != null && getUpdateNotificationResponse.status.isNotEmpty() && getUpdateNotificationResponse.status == "200") {
                                            Toast.makeText(
                                                this,
                                                getUpdateNotificationResponse.message,
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            finish()
                                        } else if (getUpdateNotificationResponse.status != null && getUpdateNotificationResponse.status.isNotEmpty() && getUpdateNotificationResponse.status == "401") {
                                            // A "401" status signs the user out locally: the login
                                            // flag is set to false and each stored profile field,
                                            // the API token included, is overwritten with an empty
                                            // string.
                                            PreferenceUtils.setBoolean(this, "is_login", false)
                                            PreferenceUtils.setString(this, "pref_user_id", "")
                                            PreferenceUtils.setString(this, "pref_user_first_name", "")
                                            PreferenceUtils.setString(this, "pref_user_last_name", "")
                                            PreferenceUtils.setString(this, "pref_user_email", "")
                                            PreferenceUtils.setString(this, "pref_user_city", "")
                                            PreferenceUtils.setString(this, "pref_user_country", "")
                                            PreferenceUtils.setString(this, "pref_user_apitoken", "")
                                            PreferenceUtils.setString(this, "pref_user_imagepath", "")
                                            PreferenceUtils.setString(this, "pref_user_is_notification_enabled", "")
                                            PreferenceUtils.setString(this, "pref_user_device_type", "")
                                            PreferenceUtils.setString(this, "pref_user_is_active", "")

                                            val intent = Intent(this, WelcomeActivity::class.java)
                                            // CLEAR_TASK together with NEW_TASK starts
                                            // WelcomeActivity in a fresh task, so Back cannot
                                            // return to this screen or any earlier one.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                            startActivity(intent)
                                            finish()
                                        } else {
                                            SnackBarUtils.error(this@ChangePasswordActivity, rlChangePassword, getUpdateNotificationResponse.message)
                                        }

                                    }
                                },
                                {
                                    runOnUiThread {
                                        rlMainChangePassword.visibility = View.GONE

                                        Log.e("Login API", "On Fail")
                                        // If the error or its message is null, toString() turns it
                                        // into the text "null", which is what the snackbar shows.
                                        SnackBarUtils.error(this@ChangePasswordActivity, rlChangePassword, it?.localizedMessage.toString())
                                    }
                                },
                                {
                                    // The completion callback only hides the overlay; any
                                    // navigation happens in the result callback.
                                    runOnUiThread {
                                        rlMainChangePassword.visibility = View.GONE
                                    }
                                }
                            )?.let(disposables::add)
                        } catch (e: Exception) {
                            // This catch only sees exceptions thrown while building the request or
                            // subscribing; failures during the request arrive through the error
                            // callback instead.
                            rlMainChangePassword.visibility = View.GONE
                            SnackBarUtils.error(this@ChangePasswordActivity, rlChangePassword, e.localizedMessage.toString())
                            e.printStackTrace()
                        }
                    }
                } else {
                    SnackBarUtils.error(this@ChangePasswordActivity, rlChangePassword, getString(R.string.please_check_internet))
                }
            }
        }
    }

    /**
     * Requires minLength to maxLength characters with a lowercase letter, an uppercase letter, a
     * digit and one of the listed symbols. "Passw0rd!" passes; "password1!" fails for lack of an
     * uppercase letter. It returns false whenever isAlphaNumeric is false.
     */
    fun validPassword(s: String?, minLength: Int = 8, maxLength: Int = 20, isLettersOnly: Boolean = false, isNumbersOnly: Boolean = false, isAlphaNumeric: Boolean = true): Boolean {
        // Requires a lowercase letter, an uppercase letter, a digit and a special character
        val pattern = Pattern.compile("^(?=.{" + minLength + "," + maxLength + "}\$)(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[@#\$!./*,\\-()'%\"^&+=\\\\!{_`}|~\\[\\]]).*\$")
        // Emptiness and minimum length are checked on the trimmed text, but the regex runs on the
        // raw string, so its length bound counts spaces. With the defaults, "Abcdef1!" (8
        // characters) passes, while a 21-character string fails even if it has all four kinds of
        // character.
        return (s != null && !TextUtils.isEmpty(s.trim().toString()) && s.trim().toString().length >= minLength && isAlphaNumeric
                && pattern.matcher(s.toString()).matches())
    }

    /**
     * Runs the checks in order and stops at the first failure, showing its message in a snackbar
     * anchored to the tapped view. The old password only has to be non-empty; strength is checked
     * on the new one alone.
     */
    private fun isValid(p0: View): Boolean {
        if (edOldPassword.text.isNullOrEmpty()) {
            SnackBarUtils.error(this, p0, getString(R.string.err_old_password_empty))
            return false
        } else if (edNewPassword.text.isNullOrEmpty()) {
            SnackBarUtils.error(this, p0, getString(R.string.err_new_password_empty))
            return false
        } else if (!validPassword(edNewPassword.text.toString(), 8, 20, false, false, true)) {
            SnackBarUtils.error(this, p0, getString(R.string.new_your_password_must_be_minimum_8_characters_long_with_at_least_1_uppercase_letter_1_lowercase_letter_1_number_and_1_special_character))
            return false
        } else if (edConfirmPassword.text.isNullOrEmpty()) {
            SnackBarUtils.error(this, p0, getString(R.string.err_confirm_password_empty))
            return false
        } else if (edNewPassword.text.toString() != edConfirmPassword.text.toString()) {
            SnackBarUtils.error(this, p0, getString(R.string.err_password_confirm_not_same))
            return false
        } else {
            return true
        }
    }
}
