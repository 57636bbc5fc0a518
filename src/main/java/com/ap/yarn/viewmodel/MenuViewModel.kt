/*
 * Wraps seven server calls on SharedApiInterface as RxJava Observables: notification settings,
 * contact messages, password change, logout, account deletion, terms and privacy policy. Every
 * method builds the service from APIClient.getClient(false) and sends the API token stored under
 * pref_user_apitoken, plus a request object where one is taken. It then relays the inner stream's
 * item, error and completion to its own emitter. The only shared state is the Context used to read
 * preferences, so the methods can be called in any order and each subscription is independent.
 */
package com.ap.yarn.viewmodel

import android.content.Context
import android.util.Log

import com.ap.yarn.api.APIClient
import com.ap.yarn.api.SharedApiInterface
import com.ap.yarn.model.GetChangePasswordRequest
import com.ap.yarn.model.GetHelpSupportResponse
import com.ap.yarn.model.GetSaveContactUsRequest
import com.ap.yarn.model.GetTermConditionResponse
import com.ap.yarn.model.GetUpdateNotificationRequest
import com.ap.yarn.model.GetUpdateNotificationResponse

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import unnamed.PreferenceUtils

class MenuViewModel(val context: Context) {

    /**
     * The token is read from preferences inside the create block, so it is taken when the
     * Observable is subscribed, not when this method is called; a token saved in between is the
     * one sent.
     */
    fun getNotificationUpdate(getUpdateNotificationRequest: GetUpdateNotificationRequest)
            : Observable<GetUpdateNotificationResponse>
    {
        // Observable.create defers the request until subscribe, and each new subscription makes a
        // fresh call. The request runs on the io scheduler, and results reach the subscriber on
        // the main thread. Disposing the returned stream disposes the request.
        return Observable.create { subscriber ->
            subscriber.setDisposable(APIClient.getClient(false).create(SharedApiInterface::class.java)
                .getUpdateNotification(
                    PreferenceUtils.getString(context,"pref_user_apitoken",""),
                    getUpdateNotificationRequest
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("Update Notification API","Success")
                        // The response object is passed on unchanged and is already on the main
                        // thread because of observeOn.
                        subscriber.onNext(it)
                    },
                    {
                        // The error is forwarded before it is logged, so the log line runs after
                        // downstream error handling. A Throwable with no message logs the text
                        // null, because toString on a null String yields "null".
                        subscriber.onError(it)
                        Log.e("Update Notification API",it?.localizedMessage.toString())
                    },
                    { subscriber.onComplete() }
                )) }
    }

    /**
     * Sends the contact-us request through saveContactUs and types the answer as
     * GetHelpSupportResponse; the relay works the same way as getNotificationUpdate, including
     * completion and disposal.
     */
    fun getHelpSupport(getSaveContactUsRequest: GetSaveContactUsRequest)
            : Observable<GetHelpSupportResponse>
    {
        return Observable.create { subscriber ->
            subscriber.setDisposable(APIClient.getClient(false).create(SharedApiInterface::class.java)
                .saveContactUs(
                    PreferenceUtils.getString(context,"pref_user_apitoken",""),
                    getSaveContactUsRequest
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("Help Support API","Success")
                        subscriber.onNext(it)
                    },
                    {
                        // On failure the subscriber sees only this error; completion is forwarded
                        // only when the inner call finishes normally.
                        subscriber.onError(it)
                        Log.e("Help Support API",it?.localizedMessage.toString())
                    },
                    { subscriber.onComplete() }
                )) }
    }

    fun changePassword(getChangePasswordRequest: GetChangePasswordRequest)
            : Observable<GetUpdateNotificationResponse>
    {
        // Password changes reuse GetUpdateNotificationResponse as their result type, so callers
        // read the same response shape as for notification updates.
        return Observable.create { subscriber ->
            subscriber.setDisposable(APIClient.getClient(false).create(SharedApiInterface::class.java)
                .changePassword(
                    PreferenceUtils.getString(context,"pref_user_apitoken",""),
                    getChangePasswordRequest
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("Change Password API","Success")
                        subscriber.onNext(it)
                    },
                    {
                        subscriber.onError(it)
                        Log.e("Change Password API",it?.localizedMessage.toString())
                    },
                    { subscriber.onComplete() }
                )) }
    }

    /*=============================Logout API=============================*/

    fun getLogout(): Observable<GetUpdateNotificationResponse>
    {
        // Logout sends only the stored token, with no request object, and its result is typed
        // GetUpdateNotificationResponse.
        return Observable.create { subscriber ->
            subscriber.setDisposable(APIClient.getClient(false).create(SharedApiInterface::class.java)
                .logout(
                    PreferenceUtils.getString(context,"pref_user_apitoken","")
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("Logout API","Success")
                        // The response is relayed first, then onComplete follows when the inner
                        // call finishes, so a subscriber can treat completion as the end of
                        // logout.
                        subscriber.onNext(it)
                    },
                    {
                        subscriber.onError(it)
                        Log.e("Logout API",it?.localizedMessage.toString())
                    },
                    { subscriber.onComplete() }
                )) }
    }

    /*=============================Delete Account API=============================*/

    fun deleteAccount(): Observable<GetUpdateNotificationResponse>
    {
        // Account deletion, like logout, sends only the token and relays item, error and
        // completion in the same order.
        return Observable.create { subscriber ->
            subscriber.setDisposable(APIClient.getClient(false).create(SharedApiInterface::class.java)
                .deleteAccount(
                    PreferenceUtils.getString(context,"pref_user_apitoken","")
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("Delete Account API","Success")
                        subscriber.onNext(it)
                    },
                    {
                        subscriber.onError(it)
                        Log.e("Delete Account API",it?.localizedMessage.toString())
                    },
                    { subscriber.onComplete() }
                )) }
    }

    /*=============================Terms Condition API=============================*/

    fun getTermsCondition(): Observable<GetTermConditionResponse> {
        // Terms and privacy policy both decode into GetTermConditionResponse, so the same response
        // fields serve both calls.
        return Observable.create { subscriber ->
            subscriber.setDisposable(APIClient.getClient(false).create(SharedApiInterface::class.java)
                .getTermsCondition(
                    PreferenceUtils.getString(context, "pref_user_apitoken", "")
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("Terms Condition API", "Success")
                        subscriber.onNext(it)
                    },
                    {
                        subscriber.onError(it)
                        // Logged after forwarding; a missing message is logged as null.
                        Log.e("Terms Condition API", it?.localizedMessage.toString())
                    },
                    { subscriber.onComplete() }
                ))
        }
    }

    /*=============================Privacy Policy API=============================*/

    fun getPrivacyPolicy(): Observable<GetTermConditionResponse> {
        // Same relay as getTermsCondition, but calls getPrivacyPolicy on the service.
        return Observable.create { subscriber ->
            subscriber.setDisposable(APIClient.getClient(false).create(SharedApiInterface::class.java)
                .getPrivacyPolicy(
                    PreferenceUtils.getString(context, "pref_user_apitoken", "")
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("Privacy Policy API", "Success")
                        subscriber.onNext(it)
                    },
                    {
                        subscriber.onError(it)
                        Log.e("Privacy Policy API", it?.localizedMessage.toString())
                    },
                    { subscriber.onComplete() }
                ))
        }
    }

}
