/*
 * Shows the signed-in user's settings menu and runs its account actions against the server.
 * onCreateView binds the rows and sets the notification switch from a stored preference. Row taps
 * go to onClick, which opens a screen at once or starts a request through MenuViewModel. Every
 * request hands its answer to the main thread: the notification, logout and delete-account calls
 * branch on a "200" or "401" status, and the terms and privacy calls open WebviewActivity when the
 * answer carries data with an id. Each subscription is held in one CompositeDisposable that
 * onDestroyView clears, and a snackbar anchored to rlMenuHere reports each failure.
 */
package com.ap.yarn.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.ap.yarn.model.GetTermConditionResponse
import com.ap.yarn.model.GetUpdateNotificationRequest
import com.ap.yarn.model.GetUpdateNotificationResponse
import com.ap.yarn.presentation.ChangePasswordActivity
import com.ap.yarn.presentation.HelpSupportActivity
import com.ap.yarn.presentation.WebviewActivity
import com.ap.yarn.presentation.WelcomeActivity
import com.ap.yarn.utils.Global
import com.ap.yarn.utils.SignUpType
import com.ap.yarn.viewmodel.MenuViewModel
import com.app.yarn.BuildConfig
import com.app.yarn.R
import io.reactivex.disposables.CompositeDisposable

import unnamed.Constants
import unnamed.PreferenceUtils
import unnamed.SnackBarUtils

/**
 * The fragment is its own View.OnClickListener, so one onClick serves all six clickable rows by
 * view id. The lateinit view fields below are assigned in onCreateView; reading one before that
 * throws UninitializedPropertyAccessException.
 */
class MenuFragment : Fragment(), View.OnClickListener {

    lateinit var tvVersionName : TextView
    lateinit var rlTermCondition : RelativeLayout
    lateinit var rlPrivacyPolicy : RelativeLayout
    lateinit var rlHelpSupport : RelativeLayout
    lateinit var rlChangePassword : RelativeLayout
    lateinit var rlLogout : RelativeLayout
    lateinit var rlDeleteAccount : RelativeLayout
    /**
     * Anchor view given to every SnackBarUtils.error call in this class, whichever request failed.
     */
    lateinit var rlMenuHere : RelativeLayout
    /**
     * Its starting state comes from the stored "pref_user_is_notification_enabled" value, and each
     * later toggle by the user sends a request through updateNotification.
     */
    lateinit var switchNotification : Switch
    lateinit var pbMainMenu : ProgressBar
    /**
     * Loading overlay: the terms, privacy, delete and logout requests set it VISIBLE before
     * subscribing, and the success, error and completion callbacks and the catch blocks set it
     * GONE.
     */
    lateinit var rlMainMenu : RelativeLayout
    lateinit var rlMenuMain : RelativeLayout

    /**
     * Created in onCreateView from the host activity, so a new instance comes with each new view.
     * Every request method here calls it, and a null return from any of its calls makes the
     * ?.subscribe chain do nothing.
     */
    lateinit var menuViewModel : MenuViewModel

    /**
     * Receives the Disposable of every subscription made below. clear() disposes them all but
     * leaves the container usable, so requests started after a view is recreated can still be
     * added.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each response field holds the latest answer of its request: the onNext lambda writes it,
     * then posts a Runnable that reads it on the main thread. As lateinit fields, none can be read
     * before its first answer arrives.
     */
    lateinit var getUpdateNotificationResponse : GetUpdateNotificationResponse
    /**
     * Logout and account deletion answers reuse GetUpdateNotificationResponse, reading the same
     * status and message that the notification call reads.
     */
    lateinit var getLogoutResponse : GetUpdateNotificationResponse
    lateinit var getDeleteAccountResponse : GetUpdateNotificationResponse
    /**
     * Terms and privacy answers share GetTermConditionResponse; their success test is a non-empty
     * data.id, and data.vDesc is what goes to WebviewActivity as the URL extra.
     */
    lateinit var getTermsConditionResponse : GetTermConditionResponse
    lateinit var getPrivacyPolicyResponse : GetTermConditionResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    /**
     * Inflates fragment_menu with attachToRoot false, since the fragment manager adds the returned
     * view to the container itself. Lookups, listeners and the first UI state are all set here, so
     * they are redone whenever the view is recreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_menu, container, false)

        // Each findViewById call takes its generic view type from the declared type of the field
        // it is assigned to.
        tvVersionName = view.findViewById(R.id.tvVersionName);
        rlChangePassword = view.findViewById(R.id.rlChangePassword);
        rlHelpSupport = view.findViewById(R.id.rlHelpSupport);
        rlPrivacyPolicy = view.findViewById(R.id.rlPrivacyPolicy);
        rlLogout = view.findViewById(R.id.rlLogout);
        rlDeleteAccount = view.findViewById(R.id.rlDeleteAccount);
        rlMenuHere = view.findViewById(R.id.rlMenuHere);
        rlTermCondition = view.findViewById(R.id.rlTermCondition);
        switchNotification = view.findViewById(R.id.switchNotification);
        pbMainMenu = view.findViewById(R.id.pbMainMenu);
        rlMainMenu = view.findViewById(R.id.rlMainMenu);
        rlMenuMain = view.findViewById(R.id.rlMenuMain);

        // Built here and not in onCreate, so it exists before the switch listener or any row tap
        // can call it.
        menuViewModel = MenuViewModel(requireActivity())

        // The stored flag decides the first switch state: a missing or empty value gives off, "0"
        // gives off, and any other non-empty value, for example "1", gives on. This runs before
        // the listener is attached below, so setting isChecked here sends no request.
        if (PreferenceUtils.getString(
                requireActivity(),
                "pref_user_is_notification_enabled",
                ""
            ).length > 0
        ){
            if (PreferenceUtils.getString(
                    requireActivity(),
                    "pref_user_is_notification_enabled",
                    ""
                ) == "0"){
                switchNotification.isChecked = false
            } else{
                switchNotification.isChecked = true
            }
        } else{
            switchNotification.isChecked = false
        }

        // Attached only after the starting state is set, so only later changes reach the server:
        // turning the switch on sends "1" and turning it off sends "0" through updateNotification.
        switchNotification.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                updateNotification("1")
            } else{
                updateNotification("0")
            }
        }

        // Shows as "Version 1.9 (19)", from the build's version name and code.
        tvVersionName.text = "Version" + " " + BuildConfig.VERSION_NAME + " " + "(${BuildConfig.VERSION_CODE})"

        // All six rows share this fragment as listener; onClick tells them apart by their id.
        rlChangePassword.setOnClickListener(this)
        rlLogout.setOnClickListener(this)
        rlDeleteAccount.setOnClickListener(this)
        rlTermCondition.setOnClickListener(this)
        rlPrivacyPolicy.setOnClickListener(this)
        rlHelpSupport.setOnClickListener(this)

        // Runs after rlChangePassword has been found, since it sets that row's visibility.
        setupUi()

        return view
    }

    override fun onDestroyView() {
        // A request still under way when the view goes is let go: its answer finds no screen.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Shows the change-password row only when the stored "pref_user_signup_type" equals
     * SignUpType.LoginTypeEmail.signupType. Any other stored value sets GONE, which also frees the
     * row's space in the layout.
     */
    private fun setupUi(){
        if (PreferenceUtils.getString(requireContext(),
                "pref_user_signup_type",
                "") == SignUpType.LoginTypeEmail.signupType) {
            rlChangePassword.visibility = View.VISIBLE
        } else{
            rlChangePassword.visibility = View.GONE
        }
    }

    /**
     * Sends isEnabled, "1" or "0" from the switch listener, to the server. Only a "200" answer
     * stores it under "pref_user_is_notification_enabled", the key onCreateView reads to set the
     * switch the next time the view is built.
     */
    private fun updateNotification(isEnabled: String){
        // With no network, no request is made and a snackbar shows R.string.please_check_internet
        // instead; every request method here opens with the same test.
        if (Global.isNetworkAvailable(requireActivity())) {
            val getUpdateNotificationRequest = GetUpdateNotificationRequest(isEnabled)
            try {
                // subscribe takes three lambdas, for onNext, onError and onComplete in that order.
                // If getNotificationUpdate returns null, the safe call skips both the subscription
                // and the add to disposables.
                menuViewModel.getNotificationUpdate(getUpdateNotificationRequest)
                    ?.subscribe({
                        // Written before the Runnable is posted, so the Runnable reads the answer
                        // that was just stored.
                        getUpdateNotificationResponse = it

                        // runOnUiThread runs the block at once when already on the main thread and
                        // posts it there otherwise, so the view and preference work below is done
                        // on the main thread whichever thread delivers the answer.
                        // requireActivity() throws IllegalStateException if the fragment is no
                        // longer attached.
                        requireActivity().runOnUiThread(Runnable {
                            rlMainMenu.visibility = View.GONE

                            // The status is compared as a string: "200" saves the new flag, "401"
                            // ends the session, and any other status, a null one included, falls
                            // to the snackbar showing the server's message.
                            if (getUpdateNotificationResponse != null &&
                                getUpdateNotificationResponse.status != null &&
                                getUpdateNotificationResponse.status.length > 0 &&
                                getUpdateNotificationResponse.status == "200") {

                                // Only a change the server confirmed is stored, so the preference
                                // follows the server's answer and not merely the switch.
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_is_notification_enabled",
                                    isEnabled
                                )

                            } else if (getUpdateNotificationResponse != null &&
                                getUpdateNotificationResponse.status != null &&
                                getUpdateNotificationResponse.status.length > 0 &&
                                getUpdateNotificationResponse.status == "401") {

                                // A "401" is treated as a lost session: is_login becomes false and
                                // eleven stored user strings are set to empty, then
                                // WelcomeActivity is started. deleteAccount and getLogout repeat
                                // this same block of writes.
                                PreferenceUtils.setBoolean(
                                    requireActivity(),
                                    "is_login",
                                    false
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_id",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_first_name",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_last_name",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_email",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_city",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_country",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_apitoken",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_imagepath",
                                    ""
                                )
                                // Emptying this key means the next onCreateView starts the switch
                                // off, by the check at the top of that method.
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_is_notification_enabled",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_device_type",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_is_active",
                                    ""
                                )
                                // FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_CLEAR_TASK
                                // empties the current task, so WelcomeActivity becomes its only
                                // activity and Back cannot return to this menu; CLEAR_TASK has no
                                // effect without NEW_TASK.
                                val intent = Intent(requireActivity(), WelcomeActivity::class.java)
                                intent.addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                                startActivity(intent)
                                // Also ends the host activity directly once the new activity has
                                // been started.
                                requireActivity().finish()

                            } else {
                                // requireContext() is the host activity while the fragment is
                                // attached; the cast to AppCompatActivity succeeds only when the
                                // host is one.
                                SnackBarUtils.error(
                                    requireContext() as AppCompatActivity, rlMenuHere, getUpdateNotificationResponse.message
                                )
                            }

                        })

                    }, {
                        // Error path: hides the overlay, logs, and shows the throwable's
                        // localizedMessage. Because toString() is called on a nullable value, a
                        // null message shows the text "null" rather than throwing.
                        requireActivity().runOnUiThread(Runnable {
                            rlMainMenu.visibility = View.GONE
                            Log.e("Login API", "On Fail")
                            SnackBarUtils.error(
                                requireContext() as AppCompatActivity,
                                rlMenuHere,
                                it?.localizedMessage.toString()
                            )
                        })
                    }, {
                        // Completion only hides the overlay; the answer itself was already handled
                        // in the onNext lambda.
                        requireActivity().runOnUiThread(Runnable {
                            rlMainMenu.visibility = View.GONE
                        })

                    })?.let(disposables::add)

            } catch (e: Exception) {
                // Catches exceptions thrown synchronously by the view model call or by subscribe,
                // on the calling thread, which is the main thread here since the switch listener
                // calls this method. Failures that travel through the stream reach the error
                // lambda instead.
                rlMainMenu.visibility = View.GONE
                SnackBarUtils.error(
                    requireContext() as AppCompatActivity,
                    rlMenuHere,
                    e.localizedMessage.toString()
                )
                e.printStackTrace()
            }
        } else {
            SnackBarUtils.error(
                requireActivity() as AppCompatActivity,
                rlMenuHere,
                getString(R.string.please_check_internet)
            )
        }
    }

    /**
     * Dispatches by the clicked view's id; a null view or an id not listed matches no branch and
     * does nothing. Change password and help open their screens at once, logout and delete account
     * ask for confirmation first, and terms and privacy fetch their document before opening
     * anything.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlChangePassword -> {
                startActivity(Intent(requireActivity(), ChangePasswordActivity::class.java))
            }
            R.id.rlLogout -> {
                // The first lambda dismisses the shared Constants.dialog and then calls getLogout;
                // the second only dismisses it. Dismissing first means the dialog is already gone
                // when the loading overlay appears.
                Constants.showLogoutCustomDialog(requireActivity(), {
                    Constants.dialog.dismiss()
                    getLogout()
                }, {
                    Constants.dialog.dismiss()
                })
            }
            R.id.rlDeleteAccount -> {
                // Same confirm and cancel pattern as logout: only the first lambda goes on to
                // deleteAccount, and both first dismiss Constants.dialog.
                Constants.showDeleteAccountCustomDialog(requireActivity(), {
                    Constants.dialog.dismiss()
                    deleteAccount()
                }, {
                    Constants.dialog.dismiss()
                })
            }
            R.id.rlTermCondition -> {
                getTermsCondition()
            }
            R.id.rlPrivacyPolicy -> {
                getPrivacyPolicy()
            }
            R.id.rlHelpSupport -> {
                startActivity(Intent(requireActivity(), HelpSupportActivity::class.java))
            }
        }
    }

    /**
     * Fetches the privacy policy and opens WebviewActivity with it. Success is decided by data
     * holding a non-empty id rather than by a status code, and there is no "401" branch, so an
     * answer without data only shows its message in a snackbar.
     */
    private fun getPrivacyPolicy() {
        if (Global.isNetworkAvailable(requireActivity())) {
            try {
                // The overlay goes up before subscribing; the three callbacks and the catch block
                // below each take it down again.
                rlMainMenu.visibility = View.VISIBLE

                menuViewModel.getPrivacyPolicy()
                    ?.subscribe({
                        getPrivacyPolicyResponse = it

                        requireActivity().runOnUiThread(Runnable {
                            rlMainMenu.visibility = View.GONE

                            // An answer whose data has an empty id, for example id = "", counts as
                            // a failure and shows the answer's message instead of opening the
                            // page.
                            if (getPrivacyPolicyResponse != null &&
                                getPrivacyPolicyResponse.data != null &&
                                getPrivacyPolicyResponse.data.id.length > 0) {

                                val intent = Intent(requireActivity(), WebviewActivity::class.java)
                                // Two extras go along: true under "intent_privacy_policy" and
                                // data.vDesc under "intent_privacy_policy_url". getTermsCondition
                                // sends its own pair of keys to the same activity.
                                intent.putExtra("intent_privacy_policy", true)
                                intent.putExtra("intent_privacy_policy_url", getPrivacyPolicyResponse.data.vDesc);
                                startActivity(intent)

                            } else {
                                SnackBarUtils.error(
                                    requireContext() as AppCompatActivity, rlMenuHere, getPrivacyPolicyResponse.message
                                )
                            }

                        })

                    }, {
                        // Error path: the overlay is hidden and the throwable's message, or the
                        // text "null" when it has none, is shown in a snackbar.
                        requireActivity().runOnUiThread(Runnable {
                            rlMainMenu.visibility = View.GONE
                            Log.e("Terms Condition API", "On Fail")
                            SnackBarUtils.error(
                                requireContext() as AppCompatActivity,
                                rlMenuHere,
                                it?.localizedMessage.toString()
                            )
                        })
                    }, {
                        requireActivity().runOnUiThread(Runnable {
                            rlMainMenu.visibility = View.GONE
                        })

                    })?.let(disposables::add)

            } catch (e: Exception) {
                // Reached only by a synchronous throw from the view model call or subscribe;
                // stream errors take the lambda above instead.
                rlMainMenu.visibility = View.GONE
                SnackBarUtils.error(
                    requireContext() as AppCompatActivity,
                    rlMenuHere,
                    e.localizedMessage.toString()
                )
                e.printStackTrace()
            }
        } else {
            SnackBarUtils.error(
                requireActivity() as AppCompatActivity,
                rlMenuHere,
                getString(R.string.please_check_internet)
            )
        }
    }

    /**
     * Same flow as getPrivacyPolicy, but it calls menuViewModel.getTermsCondition and opens
     * WebviewActivity with the terms extras.
     */
    private fun getTermsCondition() {
        if (Global.isNetworkAvailable(requireActivity())) {
            try {
                rlMainMenu.visibility = View.VISIBLE

                menuViewModel.getTermsCondition()
                    ?.subscribe({
                        getTermsConditionResponse = it

                        requireActivity().runOnUiThread(Runnable {
                            rlMainMenu.visibility = View.GONE

                            // Success again means data is present with a non-empty id; the status
                            // field is not read on this path.
                            if (getTermsConditionResponse != null &&
                                getTermsConditionResponse.data != null &&
                                getTermsConditionResponse.data.id.length > 0) {

                                val intent = Intent(requireActivity(), WebviewActivity::class.java)
                                // The flag goes under "intent_terms_condition" and the URL under
                                // "intent_terms_condition_url", keys distinct from the privacy
                                // pair.
                                intent.putExtra("intent_terms_condition", true)
                                intent.putExtra("intent_terms_condition_url", getTermsConditionResponse.data.vDesc);
                                startActivity(intent)

                            } else {
                                SnackBarUtils.error(
                                    requireContext() as AppCompatActivity, rlMenuHere, getTermsConditionResponse.message
                                )
                            }

                        })

                    }, {
                        // Error path: hides the overlay and shows the throwable's message, or
                        // "null" when it has none.
                        requireActivity().runOnUiThread(Runnable {
                            rlMainMenu.visibility = View.GONE
                            Log.e("Terms Condition API", "On Fail")
                            SnackBarUtils.error(
                                requireContext() as AppCompatActivity,
                                rlMenuHere,
                                it?.localizedMessage.toString()
                            )
                        })
                    }, {
                        requireActivity().runOnUiThread(Runnable {
                            rlMainMenu.visibility = View.GONE
                        })

                    })?.let(disposables::add)

            } catch (e: Exception) {
                rlMainMenu.visibility = View.GONE
                SnackBarUtils.error(
                    requireContext() as AppCompatActivity,
                    rlMenuHere,
                    e.localizedMessage.toString()
                )
                e.printStackTrace()
            }
        } else {
            SnackBarUtils.error(
                requireActivity() as AppCompatActivity,
                rlMenuHere,
                getString(R.string.please_check_internet)
            )
        }
    }

    /**
     * Deletes the account after the dialog is confirmed. "200" shows the server message, ends the
     * stored sign-in as logout does and returns to WelcomeActivity, and "401" does the same.
     */
    private fun deleteAccount() {
        // Starts only after the user confirms the delete dialog in onClick; offline, the request
        // is skipped and only the internet snackbar is shown.
        if (Global.isNetworkAvailable(requireActivity())) {
            try {
                // Shown before subscribing, and hidden again by every callback and by the catch
                // block below.
                rlMainMenu.visibility = View.VISIBLE

                menuViewModel.deleteAccount()
                    ?.subscribe({
                        getDeleteAccountResponse = it

                        requireActivity().runOnUiThread(Runnable {
                            rlMainMenu.visibility = View.GONE

                            if (getDeleteAccountResponse != null &&
                                getDeleteAccountResponse.status != null &&
                                getDeleteAccountResponse.status.length > 0 &&
                                getDeleteAccountResponse.status == "200") {

                                // A Toast carries the server's message here; unlike a snackbar
                                // anchored to rlMenuHere, it stays on screen after the activity is
                                // finished a few lines below.
                                Toast.makeText(
                                    requireActivity(),
                                    getDeleteAccountResponse.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                                // In this branch the stored sign-in is wiped by one
                                // PreferenceUtils.clearLogin call, whereas the "401" branch below
                                // writes each key itself.
                                PreferenceUtils.clearLogin(requireActivity())
                                val intent = Intent(requireActivity(), WelcomeActivity::class.java)
                                intent.addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                                startActivity(intent)
                                requireActivity().finish()

                            } else if (getDeleteAccountResponse != null &&
                                getDeleteAccountResponse.status != null &&
                                getDeleteAccountResponse.status.length > 0 &&
                                getDeleteAccountResponse.status == "401") {

                                // A "401" shows no Toast: is_login is set to false, the same
                                // eleven user strings are emptied, and WelcomeActivity then
                                // becomes the only activity in a fresh task.
                                PreferenceUtils.setBoolean(
                                    requireActivity(),
                                    "is_login",
                                    false
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_id",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_first_name",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_last_name",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_email",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_city",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_country",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_apitoken",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_imagepath",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_is_notification_enabled",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_device_type",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_is_active",
                                    ""
                                )
                                val intent = Intent(requireActivity(), WelcomeActivity::class.java)
                                intent.addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                                startActivity(intent)
                                requireActivity().finish()

                            } else {
                                // Any status other than "200" or "401" leaves the user signed in
                                // and only shows the server's message.
                                SnackBarUtils.error(
                                    requireContext() as AppCompatActivity, rlMenuHere, getDeleteAccountResponse.message
                                )
                            }

                        })

                    }, {
                        // Error path: hides the overlay and shows the throwable's message, or
                        // "null" when it has none; the account and the stored sign-in stay as they
                        // were.
                        requireActivity().runOnUiThread(Runnable {
                            rlMainMenu.visibility = View.GONE
                            Log.e("Delete Account API", "On Fail")
                            SnackBarUtils.error(
                                requireContext() as AppCompatActivity,
                                rlMenuHere,
                                it?.localizedMessage.toString()
                            )
                        })
                    }, {
                        requireActivity().runOnUiThread(Runnable {
                            rlMainMenu.visibility = View.GONE
                        })

                    })?.let(disposables::add)

            } catch (e: Exception) {
                rlMainMenu.visibility = View.GONE
                SnackBarUtils.error(
                    requireContext() as AppCompatActivity,
                    rlMenuHere,
                    e.localizedMessage.toString()
                )
                e.printStackTrace()
            }
        } else {
            SnackBarUtils.error(
                requireActivity() as AppCompatActivity,
                rlMenuHere,
                getString(R.string.please_check_internet)
            )
        }
    }

    /**
     * Signs the user out on the server once the dialog is confirmed. "200" and "401" end with the
     * same local state (is_login false, eleven user strings emptied, WelcomeActivity as the only
     * activity), so a session the server has already dropped still ends here; only "200" also
     * shows the server's message in a Toast.
     */
    private fun getLogout() {
        if (Global.isNetworkAvailable(requireActivity())) {
            try {
                rlMainMenu.visibility = View.VISIBLE

                menuViewModel.getLogout()
                    ?.subscribe({
                        getLogoutResponse = it

                        requireActivity().runOnUiThread(Runnable {
                            rlMainMenu.visibility = View.GONE

                            if (getLogoutResponse != null &&
                                getLogoutResponse.status != null &&
                                getLogoutResponse.status.length > 0 &&
                                getLogoutResponse.status == "200") {

                                // Shown before the preference writes and the activity change, and,
                                // being a Toast, it stays visible after finish().
                                Toast.makeText(
                                    requireActivity(),
                                    getLogoutResponse.message,
                                    Toast.LENGTH_SHORT
                                ).show()

                                // Logout writes each key itself, while deleteAccount's success
                                // path calls PreferenceUtils.clearLogin instead.
                                PreferenceUtils.setBoolean(
                                    requireActivity(),
                                    "is_login",
                                    false
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_id",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_first_name",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_last_name",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_email",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_city",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_country",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_apitoken",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_imagepath",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_is_notification_enabled",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_device_type",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_is_active",
                                    ""
                                )
                                val intent = Intent(requireActivity(), WelcomeActivity::class.java)
                                intent.addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                                startActivity(intent)
                                requireActivity().finish()

                            } else if (getLogoutResponse != null &&
                                getLogoutResponse.status != null &&
                                getLogoutResponse.status.length > 0 &&
                                getLogoutResponse.status == "401") {

                                // A "401" means the server no longer knows this session, so the
                                // same local sign-out happens without a Toast.
                                PreferenceUtils.setBoolean(
                                    requireActivity(),
                                    "is_login",
                                    false
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_id",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_first_name",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_last_name",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_email",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_city",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_country",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_apitoken",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_imagepath",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_is_notification_enabled",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_device_type",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_is_active",
                                    ""
                                )
                                val intent = Intent(requireActivity(), WelcomeActivity::class.java)
                                intent.addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                                startActivity(intent)
                                requireActivity().finish()

                            } else {
                                // Any other status keeps the user signed in and shows the server's
                                // message in a snackbar.
                                SnackBarUtils.error(
                                    requireContext() as AppCompatActivity, rlMenuHere, getLogoutResponse.message
                                )
                            }

                        })

                    }, {
                        // Error path: hides the overlay and shows the throwable's message, or
                        // "null" when it has none; nothing stored is changed.
                        requireActivity().runOnUiThread(Runnable {
                            rlMainMenu.visibility = View.GONE
                            Log.e("Login API", "On Fail")
                            SnackBarUtils.error(
                                requireContext() as AppCompatActivity,
                                rlMenuHere,
                                it?.localizedMessage.toString()
                            )
                        })
                    }, {
                        requireActivity().runOnUiThread(Runnable {
                            rlMainMenu.visibility = View.GONE
                        })

                    })?.let(disposables::add)

            } catch (e: Exception) {
                rlMainMenu.visibility = View.GONE
                SnackBarUtils.error(
                    requireContext() as AppCompatActivity,
                    rlMenuHere,
                    e.localizedMessage.toString()
                )
                e.printStackTrace()
            }
        } else {
            SnackBarUtils.error(
                requireActivity() as AppCompatActivity,
                rlMenuHere,
                getString(R.string.please_check_internet)
            )
        }
    }

    /**
     * newInstance returns a fragment with an empty argument Bundle; no keys are put in it, and
     * onCreate reads nothing from it.
     */
    companion object {
        @JvmStatic
        fun newInstance() =
            MenuFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }
}
