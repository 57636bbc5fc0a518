/*
 * Lets a user ask for a password reset by email. onCreate creates a LoginViewModel and sends the
 * back and submit clicks to onClick. onClick checks connectivity, validates the email field, shows
 * the rlMainForgotPassword overlay and calls loginViewModel.forgotPassword. The returned stream
 * answers through three callbacks. Each one moves to the UI thread, hides the overlay and then
 * either closes the screen or shows a snackbar.
 */
package com.ap.yarn.presentation

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import com.ap.yarn.base.BaseActivity
import com.ap.yarn.model.GetForgotPasswordRequest
import com.ap.yarn.model.GetUpdateNotificationResponse
import com.ap.yarn.utils.Global
import com.ap.yarn.utils.Validation
import com.ap.yarn.viewmodel.LoginViewModel
import com.app.yarn.R

import kotlinx.android.synthetic.main.activity_forgot_password.*

import unnamed.SnackBarUtils

class ForgotPasswordActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created in onCreate with this activity passed in. It must be assigned before any click
     * reaches onClick.
     */
    lateinit var loginViewModel: LoginViewModel
    /**
     * lateinit, and set only by the success callback. Reading it before the first reply arrives
     * throws UninitializedPropertyAccessException.
     */
    lateinit var getUpdateNotificationResponse: GetUpdateNotificationResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        loginViewModel = LoginViewModel(this)

        // Both listeners point at this activity, so onClick chooses its branch by the clicked
        // view's id.
        ivBack.setOnClickListener(this@ForgotPasswordActivity)
        tvSubmit.setOnClickListener(this@ForgotPasswordActivity)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                onBackPressed()
            }
            R.id.tvSubmit -> {
                // Connectivity is checked first. With no network, neither validation nor the
                // request runs, and only the internet snackbar in the final else is shown.
                if (Global.isNetworkAvailable(this)) {
                    // Emptiness is tested before format so an empty field gets its own message: ""
                    // gives err_email_empty and "abc" gives err_email_invalid. These two snackbars
                    // anchor on the tapped view v, while the later ones anchor on
                    // rlForgotPassword.
                    if (etEmailId.text.length == 0) {
                        SnackBarUtils.error(this@ForgotPasswordActivity, v, getString(R.string.err_email_empty))
                    } else if (!Validation.isValidEmail(etEmailId.text.toString())) {
                        SnackBarUtils.error(this@ForgotPasswordActivity, v, getString(R.string.err_email_invalid))
                    } else {
                        // The overlay is shown before the request, and the success, error,
                        // completion and catch paths below each set it back to GONE.
                        rlMainForgotPassword.visibility = View.VISIBLE
                        val getForgotPasswordRequest = GetForgotPasswordRequest(
                            etEmailId.text.toString()
                        )
                        // The catch covers only exceptions thrown while building or subscribing to
                        // the request. Failures delivered later go to the error callback instead.
                        try {
                            var forgotPasswordRequest =
                                loginViewModel.forgotPassword(getForgotPasswordRequest)
                            // A null return subscribes nothing.
                            if (forgotPasswordRequest != null) {
                                // The three lambdas are the success, error and completion
                                // callbacks. Each wraps its view work in runOnUiThread because
                                // they may be called off the main thread.
                                forgotPasswordRequest.subscribe(
                                    { response: GetUpdateNotificationResponse ->
                                        getUpdateNotificationResponse = response
                                        runOnUiThread {
                                            rlMainForgotPassword.visibility = View.GONE
                                            // Success is decided by the status text, not by the
                                            // call finishing. Status "200" shows the server
                                            // message as a toast and closes the screen. Any other
                                            // status, for example "404" or an empty one, keeps the
                                            // screen open and shows the message in a snackbar.
                                            if (getUpdateNotificationResponse != null && getUpdateNotificationResponse.status != null && getUpdateNotificationResponse.status.length > 0 && getUpdateNotificationResponse.status.equals(
                                                    "200"
                                                )
                                            ) {
                                                Toast.makeText(
                                                    this@ForgotPasswordActivity,
                                                    getUpdateNotificationResponse.message,
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                                finish()
                                            } else {
                                                SnackBarUtils.error(
                                                    this@ForgotPasswordActivity,
                                                    rlForgotPassword,
                                                    getUpdateNotificationResponse.message
                                                )
                                            }
                                        }
                                    },
                                    { throwable: Throwable ->
                                        runOnUiThread {
                                            rlMainForgotPassword.visibility = View.GONE
                                            Log.e("Login API", "On Fail")
                                            // Shows the throwable's localized message. Calling
                                            // toString on a null message yields the text "null".
                                            SnackBarUtils.error(
                                                this@ForgotPasswordActivity,
                                                rlForgotPassword,
                                                throwable?.localizedMessage.toString()
                                            )
                                        }
                                    },
                                    {
                                        // Completion only hides the overlay, because the reply was
                                        // already handled by the success callback.
                                        runOnUiThread {
                                            rlMainForgotPassword.visibility = View.GONE
                                        }
                                    }
                                )
                            }
                        } catch (e: Exception) {
                            // Hides the overlay because no callback will fire for a request that
                            // failed before subscribing.
                            rlMainForgotPassword.visibility = View.GONE
                            SnackBarUtils.error(
                                this@ForgotPasswordActivity,
                                rlForgotPassword,
                                e.localizedMessage.toString()
                            )
                            e.printStackTrace()
                        }
                    }
                } else {
                    SnackBarUtils.error(
                        this@ForgotPasswordActivity,
                        rlForgotPassword,
                        getString(R.string.please_check_internet)
                    )
                }
            }
        }
    }
}
