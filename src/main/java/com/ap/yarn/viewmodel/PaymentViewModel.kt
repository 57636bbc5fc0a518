/*
 * Sends a payment record to the server through saveSubscriptionLog on SharedApiInterface, using
 * the token stored under pref_user_apitoken. The token is read at subscribe time. The call runs on
 * the io scheduler, and the response arrives on the main thread.
 */
package com.ap.yarn.viewmodel

import android.content.Context
import android.util.Log

import com.ap.yarn.api.APIClient
import com.ap.yarn.api.SharedApiInterface
import com.ap.yarn.model.GetPaymentRequest
import com.ap.yarn.model.GetPaymentResponse

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import unnamed.PreferenceUtils

class PaymentViewModel(val context: Context) {

    fun savePayment(getPaymentRequest: GetPaymentRequest)
            : Observable<GetPaymentResponse>
    {
        // Posts through saveSubscriptionLog. Only the response or an error is forwarded, so the
        // returned Observable never completes. Disposing it disposes the request.
        return Observable.create { subscriber ->
            subscriber.setDisposable(APIClient.getClient(false).create(SharedApiInterface::class.java)
            .saveSubscriptionLog(
                PreferenceUtils.getString(context, "pref_user_apitoken",""),
                getPaymentRequest
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { it ->
                    Log.e("Payment API", "Success")
                    subscriber.onNext(it)
                },
                {
                    // The error reaches the subscriber before the log runs; a Throwable without a
                    // message is logged as the text null.
                    subscriber.onError(it)
                    Log.e("Payment API", it?.localizedMessage.toString())
                }
            )) }
    }


}
