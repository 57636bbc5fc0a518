/*
 * Exposes seven vault operations as Observables: create, update, delete, list, list a vault's
 * questions, add a question and remove a question. Each method builds a SharedApiInterface client
 * from APIClient and sends the stored token with its request. It runs the call on the IO scheduler
 * and relays the single response or error on the main thread. Work starts only when the Observable
 * is subscribed, and each subscription sends a new request, so subscribing twice to createVault
 * posts two creates. The class holds only the Context used for preference reads.
 */
package com.ap.yarn.viewmodel

import android.content.Context
import android.util.Log

import com.ap.yarn.api.APIClient
import com.ap.yarn.api.SharedApiInterface
import com.ap.yarn.model.AddQuestionToVaultResponse
import com.ap.yarn.model.CreateVaultRequest
import com.ap.yarn.model.CreateVaultResponse
import com.ap.yarn.model.DeleteVaultQuestionRequest
import com.ap.yarn.model.GetVaultListResponse
import com.ap.yarn.model.GetVaultQuestionsRequest
import com.ap.yarn.model.GetVaultQuestionsResponse
import com.ap.yarn.model.UpdateVaultRequest

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import unnamed.PreferenceUtils

/**
 * Every call reads the API token from "pref_user_apitoken" when the stream is subscribed. create,
 * update, delete and removeQuestionFromVault all decode into CreateVaultResponse.
 */
class VaultViewModel(val context: Context) {

    /**
     * Posts createVaultRequest unchanged, so the vault's fields come only from the caller.
     */
    fun createVault(createVaultRequest: CreateVaultRequest)
            : Observable<CreateVaultResponse>
    {
        // Placing the work inside create repeats the token lookup and the request for every
        // subscriber, rather than doing them once when the method returns.
        return Observable.create { subscriber ->
            APIClient.getClient(false).create(SharedApiInterface::class.java)
                .createVault(
                    PreferenceUtils.getString(context,"pref_user_apitoken",""),
                    createVaultRequest
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("Create Vault API","Success")
                        // Emission happens on the main thread, so the subscriber can update views
                        // from here without switching threads.
                        subscriber.onNext(it)
                    },
                    {
                        // The error goes to the caller before the log line runs.
                        subscriber.onError(it)
                        Log.e("Create Vault API",it?.localizedMessage.toString())
                    }
                ) }
    }

    /**
     * Follows the same flow as createVault, with an UpdateVaultRequest body sent to the
     * updateVault endpoint.
     */
    fun updateVault(updateVaultRequest: UpdateVaultRequest)
            : Observable<CreateVaultResponse>
    {
        return Observable.create { subscriber ->
            APIClient.getClient(false).create(SharedApiInterface::class.java)
                .updateVault(
                    PreferenceUtils.getString(context,"pref_user_apitoken",""),
                    updateVaultRequest
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("Update Vault API","Success")
                        subscriber.onNext(it)
                    },
                    {
                        subscriber.onError(it)
                        Log.e("Update Vault API",it?.localizedMessage.toString())
                    }
                ) }
    }

    /**
     * Takes a GetVaultQuestionsRequest, the same type getVaultQuestions sends, so one request
     * object can be passed both to list a vault's questions and to delete that vault.
     */
    fun deleteVault(getVaultQuestionsRequest: GetVaultQuestionsRequest)
            : Observable<CreateVaultResponse>
    {
        return Observable.create { subscriber ->
            APIClient.getClient(false).create(SharedApiInterface::class.java)
                .deleteVault(
                    PreferenceUtils.getString(context,"pref_user_apitoken",""),
                    getVaultQuestionsRequest
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("Delete Vault API","Success")
                        subscriber.onNext(it)
                    },
                    {
                        subscriber.onError(it)
                        // A failed delete surfaces only through onError; nothing here retries it.
                        Log.e("Delete Vault API",it?.localizedMessage.toString())
                    }
                ) }
    }

    /**
     * Needs no body: only the token goes with the list request, like getNotificationList in
     * HomeViewModel.
     */
    fun getListVault(): Observable<GetVaultListResponse>
    {
        return Observable.create { subscriber ->
            APIClient.getClient(false).create(SharedApiInterface::class.java)
                .listVault(
                    PreferenceUtils.getString(context,"pref_user_apitoken","")
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("List Vault API","Success")
                        // The whole vault list comes back in one GetVaultListResponse emission.
                        subscriber.onNext(it)
                    },
                    {
                        subscriber.onError(it)
                        Log.e("List Vault API",it?.localizedMessage.toString())
                    }
                ) }
    }

    /**
     * The request runs on Schedulers.io(), so the network wait stays off the main thread whichever
     * thread subscribes.
     */
    fun getVaultQuestions(getVaultQuestionsRequest: GetVaultQuestionsRequest)
            : Observable<GetVaultQuestionsResponse>
    {
        return Observable.create { subscriber ->
            APIClient.getClient(false).create(SharedApiInterface::class.java)
                .listVaultQuestions(
                    PreferenceUtils.getString(context,"pref_user_apitoken",""),
                    getVaultQuestionsRequest
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("Vault Questions API","Success")
                        subscriber.onNext(it)
                    },
                    {
                        subscriber.onError(it)
                        // Errors from listing questions reach onError before they are logged under
                        // the Vault Questions tag.
                        Log.e("Vault Questions API",it?.localizedMessage.toString())
                    }
                ) }
    }

    /**
     * addQuestionToVault and removeQuestionFromVault both take a DeleteVaultQuestionRequest, so
     * one request object serves both directions. Only add decodes into AddQuestionToVaultResponse.
     */
    fun addQuestionToVault(deleteVaultQuestionRequest: DeleteVaultQuestionRequest)
            : Observable<AddQuestionToVaultResponse>
    {
        return Observable.create { subscriber ->
            APIClient.getClient(false).create(SharedApiInterface::class.java)
                .addQuestionToVault(
                    PreferenceUtils.getString(context,"pref_user_apitoken",""),
                    deleteVaultQuestionRequest
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("Add Question To Vault API","Success")
                        subscriber.onNext(it)
                    },
                    {
                        subscriber.onError(it)
                        Log.e("Add Question To Vault API",it?.localizedMessage.toString())
                    }
                ) }
    }

    /**
     * Mirrors addQuestionToVault on the removeQuestionFromVault endpoint and decodes into
     * CreateVaultResponse.
     */
    fun removeQuestionFromVault(deleteVaultQuestionRequest: DeleteVaultQuestionRequest)
            : Observable<CreateVaultResponse>
    {
        return Observable.create { subscriber ->
            APIClient.getClient(false).create(SharedApiInterface::class.java)
                .removeQuestionFromVault(
                    PreferenceUtils.getString(context,"pref_user_apitoken",""),
                    deleteVaultQuestionRequest
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("Remove Question From Vault API","Success")
                        // Forwards the removal result from the main thread; on failure, the next
                        // block passes the error on and then logs it.
                        subscriber.onNext(it)
                    },
                    {
                        subscriber.onError(it)
                        Log.e("Remove Question From Vault API",it?.localizedMessage.toString())
                    }
                ) }
    }
}
