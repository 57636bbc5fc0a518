/*
 * Loads a notification list through HomeViewModel and shows it in a RecyclerView. onCreate
 * attaches the adapter to an empty list and then calls getNotification, which checks connectivity,
 * shows the progress bar and subscribes to the request. Each result callback moves to the UI
 * thread, hides the progress bar and picks an outcome from the response status string. A 401
 * status ends the session and opens WelcomeActivity.
 */
package com.ap.yarn.presentation

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.ap.yarn.adapter.NotificationAdapter
import com.ap.yarn.base.BaseActivity
import com.ap.yarn.model.GetNotificationModel
import com.ap.yarn.model.GetNotificationResponse
import com.ap.yarn.utils.Global
import com.ap.yarn.viewmodel.HomeViewModel
import com.app.yarn.R

import kotlinx.android.synthetic.main.activity_notification.*

import unnamed.PreferenceUtils
import unnamed.SnackBarUtils

class NotificationActivity : BaseActivity(), View.OnClickListener {

    /**
     * Starts empty so the adapter can be built before data arrives; rows shown later reach the
     * adapter through setList.
     */
    var getNotificationModel: ArrayList<GetNotificationModel> = ArrayList()
    lateinit var homeViewModel: HomeViewModel
    lateinit var getNotificationResponse: GetNotificationResponse
    lateinit var notificationAdapter: NotificationAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)

        homeViewModel = HomeViewModel(this)
        rvNotification.layoutManager = LinearLayoutManager(this)
        notificationAdapter = NotificationAdapter(this, getNotificationModel)
        rvNotification.adapter = notificationAdapter

        // Runs only after the adapter is attached, because the success path passes data straight
        // to notificationAdapter.
        getNotification()

        ivBack.setOnClickListener(this)
    }

    /*
     Loads the notification list and shows it, the empty state or an error
 */
    private fun getNotification() {
        // Handling network state
        if (Global.isNetworkAvailable(this)) {
            try {
                pbMainNotification.visibility = View.VISIBLE

                // A null result means the safe call below skips subscribing entirely.
                val callApi = homeViewModel.getNotificationList()
                callApi?.subscribe({

                    getNotificationResponse = it
                    // Falls back to an empty list when data is null, so this field never holds
                    // null.
                    getNotificationModel = getNotificationResponse?.data ?: ArrayList()

                    // Wrapped in runOnUiThread so view updates run on the main thread, whichever
                    // thread delivers the result.
                    runOnUiThread {
                        pbMainNotification.visibility = View.GONE

                        // Status is compared as a string: "200" with a non-empty data list fills
                        // the adapter, while "200" with null or empty data shows the empty-state
                        // layout.
                        if (getNotificationResponse.status != null && !getNotificationResponse.status!!.isEmpty() && getNotificationResponse.status == "200") {
                            if (getNotificationResponse.data != null && getNotificationResponse.data?.size!! > 0) {
                                llNoNotifications.visibility = View.GONE
                                notificationAdapter.setList(getNotificationResponse.data!!)
                            } else {
                                llNoNotifications.visibility = View.VISIBLE
                            }
                        } else if (getNotificationResponse.status != null && !getNotificationResponse.status!!.isEmpty() && getNotificationResponse.status == "401") {
                            // On "401" the login flag is set false and each cached user field is
                            // overwritten with an empty string before leaving.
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
                            // The clear-task flags empty the back stack, so Back cannot return
                            // here after logout.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        } else if (getNotificationResponse.status != null && !getNotificationResponse.status!!.isEmpty() && getNotificationResponse.status == "404") {
                            // A 404 is handled like an empty list, not as an error.
                            llNoNotifications.visibility = View.VISIBLE
                        } else {
                            // Any other status, including null or empty, shows the server's
                            // message in a snackbar.
                            SnackBarUtils.error(this, rlNotification, getNotificationResponse.message!!)
                        }
                    }

                }, {
                    runOnUiThread {
                        pbMainNotification.visibility = View.GONE
                        Log.e("Terms Condition API", "On Fail")
                        SnackBarUtils.error(this, rlNotification, it?.localizedMessage.toString())
                    }

                }, {

                    runOnUiThread {
                        pbMainNotification.visibility = View.GONE
                    }

                })?.let(disposables::add)
            } catch (e: Exception) {
                // Catches only exceptions thrown while starting the request; errors inside the
                // stream go to the error callback.
                pbMainNotification.visibility = View.GONE
                SnackBarUtils.error(this, rlNotification, e.localizedMessage.toString())
                e.printStackTrace()
            }
        } else {
            // With no network the request is not attempted and the list stays as it was.
            SnackBarUtils.error(this, rlNotification, getString(R.string.please_check_internet))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> onBackPressed()
        }
    }
}
