/*
 * Wraps five authenticated API calls in Observables for the home screens: categories,
 * sub-categories, questions, skipping a question and notifications. Each method builds a
 * SharedApiInterface client from APIClient and passes the stored token with any request body. It
 * runs the request on the IO scheduler and relays the result to the caller on the main thread.
 * Nothing runs until the returned Observable is subscribed, and each subscription sends its own
 * request. The class keeps no state beyond the Context used to read preferences.
 */
package com.ap.yarn.viewmodel

import android.content.Context
import android.util.Log

import com.ap.yarn.api.APIClient
import com.ap.yarn.api.SharedApiInterface
import com.ap.yarn.model.GetCategoryResponse
import com.ap.yarn.model.GetNotificationResponse
import com.ap.yarn.model.GetQuestionsRequest
import com.ap.yarn.model.GetQuestionsResponse
import com.ap.yarn.model.GetSkipQuestionRequest
import com.ap.yarn.model.GetSkipQuestionResponse
import com.ap.yarn.model.GetSubCategoryListRequest
import com.ap.yarn.model.GetSubCategoryResponse

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import unnamed.PreferenceUtils

/**
 * Every call reads the API token from "pref_user_apitoken" when the stream is subscribed.
 * categoryList is a property, so each read builds a new Observable.
 */
class HomeViewModel(val context: Context) {

    val categoryList: Observable<GetCategoryResponse>
        get() {
            // Observable.create runs this block once per subscriber, so the client is built and
            // the request sent each time the stream is subscribed, not when it is returned.
            return Observable.create { subscriber ->
                APIClient.getClient(false).create(SharedApiInterface::class.java)
                    .getCategoryList(
                        PreferenceUtils.getString(context,"pref_user_apitoken","")
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { it ->
                            Log.e("Category API","Success")
                            // observeOn has moved the response to the main thread, so subscribers
                            // may touch views directly.
                            subscriber.onNext(it)
                        },
                        {
                            // The error is passed to the caller's handler, which runs before the
                            // log line below.
                            subscriber.onError(it)
                            Log.e("Category API",it?.localizedMessage.toString())
                        }
                    ) }
        }

    /**
     * The request body is sent as given; the token from preferences is the only thing added.
     */
    fun getSubCategoryList(getSubCategoryListRequest: GetSubCategoryListRequest)
            : Observable<GetSubCategoryResponse>
    {
        return Observable.create { subscriber ->
            APIClient.getClient(false).create(SharedApiInterface::class.java)
                .getSubCategoryList(
                    PreferenceUtils.getString(context,"pref_user_apitoken",""),
                    getSubCategoryListRequest
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("Sub Category API","Success")
                        // Sub-category results follow the same path as the category list: the call
                        // runs on the IO thread and this hand-off happens on the main thread.
                        subscriber.onNext(it)
                    },
                    {
                        subscriber.onError(it)
                        Log.e("Sub Category API",it?.localizedMessage.toString())
                    }
                ) }
    }

    /**
     * The token is read at subscribe time, so a token saved after this call but before subscribing
     * is the one sent.
     */
    fun getQuestions(getQuestionsRequest: GetQuestionsRequest)
            : Observable<GetQuestionsResponse>
    {
        return Observable.create { subscriber ->
            APIClient.getClient(false).create(SharedApiInterface::class.java)
                .getQuestions(
                    PreferenceUtils.getString(context,"pref_user_apitoken",""),
                    getQuestionsRequest
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("Questions API","Success")
                        subscriber.onNext(it)
                    },
                    {
                        subscriber.onError(it)
                        Log.e("Questions API",it?.localizedMessage.toString())
                    }
                ) }
    }

    /**
     * Works like getQuestions, but posts to skipQuestion and decodes into GetSkipQuestionResponse.
     */
    fun skipQuestion(getSkipQuestionRequest: GetSkipQuestionRequest)
            : Observable<GetSkipQuestionResponse>
    {
        return Observable.create { subscriber ->
            APIClient.getClient(false).create(SharedApiInterface::class.java)
                .skipQuestion(
                    PreferenceUtils.getString(context,"pref_user_apitoken",""),
                    getSkipQuestionRequest
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("Skip Question API","Success")
                        subscriber.onNext(it)
                    },
                    {
                        subscriber.onError(it)
                        Log.e("Skip Question API",it?.localizedMessage.toString())
                    }
                ) }
    }

    /**
     * Sends only the token, with no request body, like categoryList.
     */
    fun getNotificationList(): Observable<GetNotificationResponse>
    {
        return Observable.create { subscriber ->
            APIClient.getClient(false).create(SharedApiInterface::class.java)
                .getNotificationList(
                    PreferenceUtils.getString(context,"pref_user_apitoken","")
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("Notification API","Success")
                        subscriber.onNext(it)
                    },
                    {
                        subscriber.onError(it)
                        Log.e("Notification API",it?.localizedMessage.toString())
                    }
                ) }
    }
}
