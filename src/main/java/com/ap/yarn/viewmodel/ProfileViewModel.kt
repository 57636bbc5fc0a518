/*
 * Wraps profile server calls as RxJava Observables: profile details, city and country lists,
 * profile update and image upload. Each method builds SharedApiInterface from
 * APIClient.getClient(false), runs the call on the io scheduler, and relays the response or error
 * on the main thread. Completion is never forwarded, so subscribers see items or an error but no
 * onComplete. Four methods read the token at subscribe time, while uploadImage stores it in
 * accessToken, the only state they share.
 */
package com.ap.yarn.viewmodel

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.ap.yarn.api.APIClient
import com.ap.yarn.api.SharedApiInterface
import com.ap.yarn.model.GetCityRequest
import com.ap.yarn.model.GetCityResponse
import com.ap.yarn.model.GetCountryResponse
import com.ap.yarn.model.GetImageUploadResponse
import com.ap.yarn.model.GetLoginResponse
import com.ap.yarn.model.GetUpdateProfileRequest
import com.ap.yarn.model.GetUpdateProfileResponse

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import unnamed.PreferenceUtils

class ProfileViewModel(val context: Context) {
    /**
     * Holds the last non-empty token read by uploadImage; it starts empty, and only uploadImage
     * reads or writes it.
     */
    var accessToken: String = ""
    fun getProfileDetails(): Observable<GetLoginResponse> {
        // The token is read inside the create block, so it reflects preferences at subscription
        // time.
        return Observable.create { subscriber ->
            APIClient.getClient(false).create(SharedApiInterface::class.java)
                .getProfileDetails(
                    PreferenceUtils.getString(context,"pref_user_apitoken","")
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("Get Profile API","Success")
                        subscriber.onNext(it)
                    },
                    {
                        subscriber.onError(it)
                        Log.e("Get Profile API",it?.localizedMessage.toString())
                    }
                ) }
    }

    /**
     * Sends getCityRequest with the token to getCityList and relays the GetCityResponse.
     */
    fun getCity(getCityRequest: GetCityRequest): Observable<GetCityResponse> {
        return Observable.create { subscriber ->
            APIClient.getClient(false).create(SharedApiInterface::class.java)
                .getCityList(
                    PreferenceUtils.getString(context,"pref_user_apitoken",""),
                    getCityRequest
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("City API","Success")
                        subscriber.onNext(it)
                    },
                    {
                        subscriber.onError(it)
                        Log.e("City API",it?.localizedMessage.toString())
                    }
                ) }
    }

    fun getCountry(): Observable<GetCountryResponse> {
        return Observable.create { subscriber ->
            APIClient.getClient(false).create(SharedApiInterface::class.java)
                .getCountryList(
                    PreferenceUtils.getString(context,"pref_user_apitoken","")
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("Country API","Success")
                        subscriber.onNext(it)
                    },
                    {
                        subscriber.onError(it)
                        Log.e("Country API",it?.localizedMessage.toString())
                    }
                ) }
    }

    /**
     * Sends the update request with the token; like the other methods here, the returned
     * Observable emits the response or an error and never completes.
     */
    fun updateProfile(getUpdateProfileRequest: GetUpdateProfileRequest)
            : Observable<GetUpdateProfileResponse>
    {
        return Observable.create { subscriber ->
            APIClient.getClient(false).create(SharedApiInterface::class.java)
                .updateProfile(
                    PreferenceUtils.getString(context,"pref_user_apitoken",""),
                    getUpdateProfileRequest
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("Update Profile API","Success")
                        subscriber.onNext(it)
                    },
                    {
                        subscriber.onError(it)
                        Log.e("Update Profile API",it?.localizedMessage.toString())
                    }
                ) }
    }

/*=============================Upload Profile Image API=============================*/

    fun uploadImage(vImagePath: File,nType: String): Observable<GetImageUploadResponse> {
        // The token is copied into accessToken when uploadImage is called, but the create block
        // reads the field only at subscription. A second uploadImage call made before that can
        // therefore change the token an earlier Observable sends. An empty stored token leaves the
        // previous field value in place.
        if(!TextUtils.isEmpty(PreferenceUtils.getString(context,"pref_user_apitoken",""))) {
            accessToken = PreferenceUtils.getString(context,"pref_user_apitoken","")

        }
        // The body wraps the File itself; OkHttp reads its bytes when the request is written, so
        // the file must still exist when the Observable is subscribed.
        val requestImage = RequestBody.create(
            "image/*".toMediaTypeOrNull(),
            vImagePath
        )

        // This local shadows the File parameter, but inside its own initializer vImagePath.name
        // still refers to the File. The part is therefore named vImagePath and carries the file's
        // name as filename; from here on vImagePath is the multipart Part.
        val vImagePath = MultipartBody.Part.createFormData(
            "vImagePath",
            vImagePath.name,
            requestImage
        )

        // The type string is sent as a form-data body, and this local likewise shadows the String
        // parameter nType.
        val nType = RequestBody.create(MultipartBody.FORM,nType)

        // The request bodies are built once, so each subscription resends the same parts with
        // accessToken as it is at that moment.
        return Observable.create { subscriber ->
            APIClient.getClient(false).create(SharedApiInterface::class.java)
                .uploadImage(
                    accessToken,
                    nType,
                    vImagePath
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { it ->
                        Log.e("Upload image","Success")
                        subscriber.onNext(it)
                    },
                    {
                        subscriber.onError(it)
                        Log.e("Upload image",it?.localizedMessage.toString())
                    }
                ) }
    }
}
