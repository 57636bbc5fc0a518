/*
 * Sends a contact-us message, made of a subject and a body, to the server and reacts to the reply.
 * onCreate creates a MenuViewModel and sends the back and submit clicks to onClick. onClick checks
 * connectivity and that both fields are non-empty, then subscribes to
 * menuViewModel.getHelpSupport. The reply's status decides the outcome. "200" with a non-empty
 * data.id closes the screen, "401" blanks the stored user profile and restarts at WelcomeActivity,
 * and any other status shows the server message. Every callback moves to the UI thread before
 * touching views.
 */
package com.ap.yarn.presentation

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import com.ap.yarn.base.BaseActivity
import com.ap.yarn.model.GetHelpSupportResponse
import com.ap.yarn.model.GetSaveContactUsRequest
import com.ap.yarn.utils.Global
import com.ap.yarn.viewmodel.MenuViewModel
import com.app.yarn.R

import kotlinx.android.synthetic.main.activity_help_support.*

import unnamed.PreferenceUtils
import unnamed.SnackBarUtils

class HelpSupportActivity : BaseActivity(), View.OnClickListener {

    /**
     * Built in onCreate with this activity. onClick depends on it being assigned first.
     */
    lateinit var menuViewModel: MenuViewModel
    /**
     * lateinit, and assigned only inside the success callback just before it is read there. Access
     * before any reply would throw.
     */
    lateinit var getHelpSupportResponse: GetHelpSupportResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_support)
        menuViewModel = MenuViewModel(this)

        // Both listeners are this activity, so onClick branches on the clicked view's id.
        ivBack.setOnClickListener(this@HelpSupportActivity)
        tvSubmit.setOnClickListener(this@HelpSupportActivity)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                onBackPressed()
            }
            R.id.tvSubmit -> {
                // Without network, the request is never built and the fields are not validated.
                // Only the internet snackbar in the final else appears.
                if (Global.isNetworkAvailable(this)) {
                    // Subject is checked before message, so with both empty only err_subject_empty
                    // is shown. All of these snackbars anchor on the rlHelpSupport root.
                    if (edSubject.text.length == 0) {
                        SnackBarUtils.error(this@HelpSupportActivity, rlHelpSupport,getString(R.string.err_subject_empty))
                    }else if(edMessage.text.length == 0){
                        SnackBarUtils.error(this@HelpSupportActivity, rlHelpSupport,getString(R.string.err_message_empty))
                    }else {
                        val getSaveContactUsRequest = GetSaveContactUsRequest(
                            edSubject.text.toString(),
                            edMessage.text.toString()
                        )

                        // Only exceptions thrown synchronously while creating or subscribing reach
                        // the catch. Later failures come through the error lambda.
                        try {
                            var helpSupportObservable =
                                menuViewModel.getHelpSupport(getSaveContactUsRequest)
                            // A null observable means nothing is subscribed.
                            if (helpSupportObservable != null) {
                                // The returned Disposable is added to the inherited disposables
                                // collection so it can be disposed along with the other
                                // subscriptions held there. The three lambdas are the next, error
                                // and completion callbacks.
                                disposables.add(helpSupportObservable.subscribe(
                                    { response: GetHelpSupportResponse ->
                                        getHelpSupportResponse = response
                                        // Callbacks may arrive off the main thread, so all view
                                        // updates and navigation are posted with runOnUiThread.
                                        runOnUiThread {
                                            // Hides the overlay before branching, so it is gone
                                            // whatever status comes back.
                                            rlMainHelpSupport.visibility = View.GONE
                                            // Status is compared as a string. "200" is treated as
                                            // success and "401" as an expired session. Any other
                                            // value, for example "500" or a blank status, falls to
                                            // the last else and shows the server message.
                                            if (getHelpSupportResponse != null && getHelpSupportResponse.status != null && getHelpSupportResponse.status.length > 0 && getHelpSupportResponse.status.equals(
                                                    "200"
                                                )
                                            ) {
                                                // A 200 alone is not enough: the saved record must
                                                // come back with a non-empty id. A 200 whose data.id
                                                // is "" keeps the screen open and shows the server
                                                // message.
                                                if (getHelpSupportResponse != null && getHelpSupportResponse.data != null && getHelpSupportResponse.data.id != null && getHelpSupportResponse.data.id.length > 0) {
                                                    finish()
                                                } else {
                                                    SnackBarUtils.error(this@HelpSupportActivity, rlHelpSupport,getHelpSupportResponse.message)
                                                }
                                            } else if (getHelpSupportResponse != null && getHelpSupportResponse.status != null && getHelpSupportResponse.status.length > 0 && getHelpSupportResponse.status.equals(
                                                    "401"
                                                )
                                            ) {
                                                // Unauthorized: clear the stored session and return to the welcome screen
                                                PreferenceUtils.setBoolean(
                                                    this@HelpSupportActivity,
                                                    "is_login",
                                                    false
                                                )
                                                // Each profile key is overwritten with an empty
                                                // string. Together with is_login set to false, this
                                                // leaves the stored id, names, email, location, API
                                                // token, image path, notification, device and active
                                                // values all blank.
                                                PreferenceUtils.setString(
                                                    this@HelpSupportActivity,
                                                    "pref_user_id",
                                                    ""
                                                );
                                                PreferenceUtils.setString(
                                                    this@HelpSupportActivity,
                                                    "pref_user_first_name",
                                                    ""
                                                );
                                                PreferenceUtils.setString(
                                                    this@HelpSupportActivity,
                                                    "pref_user_last_name",
                                                    ""
                                                );
                                                PreferenceUtils.setString(
                                                    this@HelpSupportActivity,
                                                    "pref_user_email",
                                                    ""
                                                );
                                                PreferenceUtils.setString(
                                                    this@HelpSupportActivity,
                                                    "pref_user_city",
                                                    ""
                                                );
                                                PreferenceUtils.setString(
                                                    this@HelpSupportActivity,
                                                    "pref_user_country",
                                                    ""
                                                );
                                                PreferenceUtils.setString(
                                                    this@HelpSupportActivity,
                                                    "pref_user_apitoken",
                                                    ""
                                                );
                                                PreferenceUtils.setString(
                                                    this@HelpSupportActivity,
                                                    "pref_user_imagepath",
                                                    ""
                                                );
                                                PreferenceUtils.setString(
                                                    this@HelpSupportActivity,
                                                    "pref_user_is_notification_enabled",
                                                    ""
                                                );
                                                PreferenceUtils.setString(
                                                    this@HelpSupportActivity,
                                                    "pref_user_device_type",
                                                    ""
                                                );
                                                PreferenceUtils.setString(
                                                    this@HelpSupportActivity,
                                                    "pref_user_is_active",
                                                    ""
                                                );

                                                // The welcome screen is the only destination after
                                                // an unauthorized reply.
                                                val intent = Intent(
                                                    this@HelpSupportActivity,
                                                    WelcomeActivity::class.java
                                                )
                                                // NEW_TASK combined with CLEAR_TASK removes the
                                                // existing task, including this screen and anything
                                                // beneath it. Back therefore cannot return to a
                                                // screen from the cleared session.
                                                intent.addFlags(
                                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                )
                                                startActivity(intent)
                                                // Ends this activity explicitly after the new task
                                                // has been requested.
                                                finish()
                                            } else {
                                                // Covers every status other than 200 and 401,
                                                // including an empty status.
                                                SnackBarUtils.error(this@HelpSupportActivity, rlHelpSupport,getHelpSupportResponse.message)
                                            }
                                        }
                                    },
                                    { throwable: Throwable ->
                                        runOnUiThread {
                                            // On failure the overlay is hidden and the throwable's
                                            // localized message is shown. A null message becomes
                                            // the literal text "null" through toString.
                                            rlMainHelpSupport.visibility = View.GONE
                                            Log.e("Login API", "On Fail")
                                            SnackBarUtils.error(this@HelpSupportActivity, rlHelpSupport,throwable?.localizedMessage.toString())
                                        }
                                    },
                                    {
                                        // Completion only hides the overlay, because the outcome
                                        // was already handled by the success callback.
                                        runOnUiThread {
                                            rlMainHelpSupport.visibility = View.GONE
                                        }
                                    }
                                ))
                            }
                        } catch (e: Exception) {
                            // Hides the overlay because no callback will fire for a request that
                            // failed before subscribing.
                            rlMainHelpSupport.visibility = View.GONE
                            SnackBarUtils.error(this@HelpSupportActivity,rlHelpSupport, e.localizedMessage.toString())
                            e.printStackTrace()
                        }
                    }
                } else {
                    SnackBarUtils.error(this@HelpSupportActivity, rlHelpSupport,getString(R.string.please_check_internet))
                }

            }
        }
    }
}
