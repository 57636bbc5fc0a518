/*
 * Turns four account calls into Observables: email login, social login, signup and forgotten
 * password. Each sends one request per subscription. Every method builds a SharedApiInterface
 * client from APIClient, runs the call on the IO scheduler, and delivers the response or error on
 * the main thread. Login, social login and signup share GetLoginResponse, so one result handler
 * can serve all three entry paths.
 */
package com.ap.yarn.viewmodel

import android.content.Context
import android.util.Log

import com.ap.yarn.api.APIClient
import com.ap.yarn.api.SharedApiInterface
import com.ap.yarn.model.GetForgotPasswordRequest
import com.ap.yarn.model.GetLoginRequest
import com.ap.yarn.model.GetLoginResponse
import com.ap.yarn.model.GetSignupRequest
import com.ap.yarn.model.GetUpdateNotificationResponse

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import unnamed.PreferenceUtils

/**
 * Login, social login and signup send no token: they are the calls that return one. Only
 * forgotPassword reads "pref_user_apitoken", when the stream is subscribed.
 */
class LoginViewModel(val context: Context) {

    /**
     * Posts the request without inspecting its fields, so any input checks happen before this
     * call.
     */
    fun getLogin(getLoginRequest: GetLoginRequest)
            : Observable<GetLoginResponse>
    {
        // The client is built inside create, so building the Observable sends nothing. The login
        // is sent on subscribe, and again on each further subscribe.
        return Observable.create { subscriber ->
            APIClient.getClient(false).create(SharedApiInterface::class.java)
                .getLogin(
                    getLoginRequest
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("Login API","Success")
                        subscriber.onNext(it)
                    },
                    {
                        subscriber.onError(it)
                        Log.e("Login API",it?.localizedMessage.toString())
                    }
                ) }
    }

    /**
     * Takes the same GetLoginRequest type as getLogin but posts it to socialLogin; only the
     * endpoint differs.
     */
    fun getSocialLogin(getLoginRequest: GetLoginRequest)
            : Observable<GetLoginResponse>
    {
        return Observable.create { subscriber ->
            APIClient.getClient(false).create(SharedApiInterface::class.java)
                .socialLogin(
                    getLoginRequest
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("Social Login API","Success")
                        subscriber.onNext(it)
                    },
                    {
                        // Errors reach the caller first and are then logged under the Social Login
                        // tag.
                        subscriber.onError(it)
                        Log.e("Social Login API",it?.localizedMessage.toString())
                    }
                ) }
    }

    /**
     * Returns GetLoginResponse, the same type as login, so a signup result can go down the login
     * result path.
     */
    fun getSignup(getSignupRequest: GetSignupRequest)
            : Observable<GetLoginResponse>
    {
        return Observable.create { subscriber ->
            APIClient.getClient(false).create(SharedApiInterface::class.java)
                .getSignup(
                    getSignupRequest
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("Signup API","Success")
                        subscriber.onNext(it)
                    },
                    {
                        subscriber.onError(it)
                        Log.e("Signup API",it?.localizedMessage.toString())
                    }
                ) }
    }

    /**
     * The result decodes into GetUpdateNotificationResponse, a type no other call in this class
     * uses.
     */
    fun forgotPassword(getForgotPasswordRequest: GetForgotPasswordRequest)
            : Observable<GetUpdateNotificationResponse>
    {
        return Observable.create { subscriber ->
            APIClient.getClient(false).create(SharedApiInterface::class.java)
                .forgotPassword(
                    PreferenceUtils.getString(context,"pref_user_apitoken",""),
                    getForgotPasswordRequest
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("Forgot Password API","Success")
                        // Like every call here, the single response is passed on from the main
                        // thread.
                        subscriber.onNext(it)
                    },
                    {
                        subscriber.onError(it)
                        Log.e("Forgot Password API",it?.localizedMessage.toString())
                    }
                ) }
    }
}
