/*
 * Base activity that gives screens a blocking progress dialog, cleanup of request subscriptions,
 * event logging to Facebook and Firebase, and Google and Apple sign-in. The progress dialog is
 * built in onCreate, so showProgress and hideProgress do nothing before then, and onDestroy clears
 * subscriptions and dismisses the dialog. Each sign-in flow ends by passing a UserDataSocialModel
 * to the activity-scoped SharedViewModel, which is its only output. Failures are only logged. The
 * Google result arrives through an activity-result launcher that is registered as a field.
 */
package com.ap.yarn.base

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues.TAG
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.ap.yarn.model.UserDataSocialModel
import com.ap.yarn.trackers.AnalyticTrackers
import com.ap.yarn.trackers.AnalyticTrackers.FirebaseAndMetaEventName
import com.ap.yarn.utils.SignUpType
import com.ap.yarn.viewmodel.SharedViewModel
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import com.app.yarn.R
import io.reactivex.disposables.CompositeDisposable

open class BaseActivity : AppCompatActivity() {

    var mProgressDialog: Dialog? = null
    // The screens' request subscriptions, ended with the screen.
    val disposables = CompositeDisposable()
    /**
     * Built on the first analytics call and reused for every later event.
     */
    private val tracker: AnalyticTrackers by lazy {
        AnalyticTrackers()
    }

    private val fireAuth: FirebaseAuth by lazy {
        FirebaseAuth.getInstance()
    }

    private val oneTapClient: SignInClient by lazy {
        Identity.getSignInClient(this)
    }

    /**
     * ViewModelProvider(this) scopes the model to this activity; it is first created when a
     * sign-in result arrives.
     */
    private val sharedViewModel: SharedViewModel by lazy {
        ViewModelProvider(this).get(SharedViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeProgressDialog()
    }

    override fun onDestroy() {
        // clear() disposes every subscription but leaves the container usable, unlike dispose().
        disposables.clear()
        // Dismissing before super.onDestroy keeps a showing dialog from outliving its window.
        hideProgress()
        super.onDestroy()
    }

    /**
     * registerForActivityResult must run before the activity is started; a field initializer runs
     * at construction, so it qualifies. Cancelled results, or results with no data, are dropped
     * without a log.
     */
    private val startIntentForGoogleBackupResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    val task: GoogleSignInResult? =
                        Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                    // A null or unsuccessful result logs its status, which prints as null when
                    // task is null.
                    if (task != null && task.isSuccess) {
                        task.signInAccount?.let { account ->
                            sharedViewModel.setSocialData(
                                UserDataSocialModel(
                                    account.email,
                                    account.displayName,
                                    account.givenName,
                                    account.familyName,
                                    account.photoUrl.toString(),
                                    account.idToken,
                                    SignUpType.SignUpTypeGoogle
                                ))
                            Log.d(TAG, "startIntentForGoogleResult: id token received")
                        }
                    } else {
                        Log.e("handleSignInResult", "Failed ; ${task?.status}")
                    }

                }
            }

        }

    /**
     * The dialog uses the full app theme and cannot be cancelled, so back presses do not close it.
     * Calling this again replaces the reference, and any dialog still showing is no longer
     * reachable through hideProgress.
     */
    fun initializeProgressDialog() {
        mProgressDialog = Dialog(this, R.style.AppTheme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setContentView(R.layout.progress)
            findViewById<ProgressBar>(R.id.appProgressBar).apply {
                indeterminateTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this@BaseActivity,
                            R.color.colorPrimary
                        )
                    )
            }
        }
    }

    fun hideProgress() {
        mProgressDialog?.let {
            // The isShowing checks make repeated show or hide calls harmless.
            if (it.isShowing)
                it.dismiss()
        }
    }

    fun showProgress() {
        mProgressDialog?.let {
            if (!it.isShowing)
                it.show()
        }
    }

    //region Analytics Event
    open fun facebookAndFirebaseWithNoParam(eventName: FirebaseAndMetaEventName) {
        // A new Facebook logger is created per call; the same event name goes to both services.
        AppEventsLogger.newLogger(this).logEvent(eventName.value)
        tracker.logEventWithoutBundle(eventName.value)
    }

    /**
     * Uses the given context and logs only to Facebook, not to Firebase.
     */
    open fun facebookLogEvent(context: Context, eventName: String, params: Bundle) {
        AppEventsLogger.newLogger(context).logEvent(eventName, params)
    }

    open fun facebookAndFirebaseWithParam(eventName: FirebaseAndMetaEventName, params: Bundle) {
        AppEventsLogger.newLogger(this).logEvent(eventName.value, params)
        tracker.logEvent(eventName.value, params)
    }
    //endregion

    //region Google Signup and fetching data
    fun signInWithGoogle() {
        if (isGooglePlayServicesAvailable()) {

            // requestIdToken with the web client id fills account.idToken, and requestEmail fills
            // account.email, which the result handler reads.
            val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN
            )
                .requestIdToken(resources.getString(R.string.google_web_client_id))
                .requestEmail()
                .build()
            val googleSignInClient = GoogleSignIn.getClient(this, gso)
            // Clearing the previous Google account makes the account chooser appear again rather
            // than reusing the last account.
            googleSignInClient.signOut()
            googleSignInClient.revokeAccess()
            // A second client built from the same options supplies the sign-in intent.
            startIntentForGoogleBackupResult.launch(
                GoogleSignIn.getClient(this, gso).signInIntent
            )
        }
    }

    private fun isGooglePlayServicesAvailable(): Boolean {
        val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
        return when (status) {
            ConnectionResult.SUCCESS -> {
                Log.d(TAG, "Google: success")
                true
            }
            else -> {
                Log.d(TAG, "Google: failed")
                // Request code 0; getErrorDialog returns null when Play Services offers no
                // resolution, and sign-in is not started in either case.
                val dialog = GooglePlayServicesUtil.getErrorDialog(status, this, 0)
                dialog?.show()
                false
            }
        }
    }
    //endregion

    //region Apple SignUp Flow
    fun signInWithApple() {
        // Finish a pending sign-in, else start the provider sign-in flow
        val provider = OAuthProvider.newBuilder("apple.com")
        val scopes =
            mutableListOf(
                "email",
                "name"
            )
        // The email and name scopes are requested from the Apple provider.
        provider.setScopes(scopes)

        // Non-null only when an earlier provider sign-in for this app is still in flight. It then
        // stands for the new sign-in, so its account is used and no second sign-in starts.
        val pending = fireAuth.pendingAuthResult
        if (pending != null) {
            // When a sign-in is pending, these logging listeners and the data listener below are
            // all attached to the same task.
            pending
                .addOnSuccessListener { authResult ->
                    // Sign-in successful!
                    Log.d(TAG, "checkPending:onSuccess:$authResult")

                }
                .addOnFailureListener { e ->
                    Log.w(TAG, "checkPending:onFailure", e)
                }
        } else {
            Log.d(TAG, "pending: null")
        }
        (pending ?: fireAuth
            .startActivityForSignInWithProvider(this, provider.build()))
            .addOnSuccessListener { authResult ->
                // Sign-in successful!
                Log.d(TAG, "activitySignIn:onSuccess:${authResult.user}")
                // Takes the second entry of the user's provider data; a null user or fewer than
                // two entries throws inside this listener.
                val authData = authResult.user!!.providerData[1]
                // Compared with the Google call, the second and fourth fields are empty strings,
                // the display name goes in the third, and the provider uid sits where Google
                // passes the ID token.
                sharedViewModel.setSocialData(
                    UserDataSocialModel(
                        authData.email,
                        "",
                        authData.displayName,
                        "",
                        authData.photoUrl.toString(),
                        authData.uid,
                        SignUpType.SignUpTypeApple
                    ))

            }
            .addOnFailureListener { e ->
                Log.w(TAG, "activitySignIn:onFailure", e)
            }
    }
    //endregion
}
