/*
 * Declares the app's HTTP endpoints as a Retrofit interface; Retrofit, set up in APIClient,
 * generates the implementation and resolves each path constant against the base URL. Login, social
 * login and signup send no token. Every other call passes the session token in the vApiToken
 * header, which APIClient's logger redacts. The Gson converter serializes request objects into
 * JSON bodies. Each method returns an RxJava2 Observable that runs the request when subscribed and
 * emits the parsed response model.
 */
package com.ap.yarn.api

import com.ap.yarn.model.AddQuestionToVaultResponse
import com.ap.yarn.model.CreateVaultRequest
import com.ap.yarn.model.CreateVaultResponse
import com.ap.yarn.model.DeleteVaultQuestionRequest
import com.ap.yarn.model.GetCategoryResponse
import com.ap.yarn.model.GetChangePasswordRequest
import com.ap.yarn.model.GetCityRequest
import com.ap.yarn.model.GetCityResponse
import com.ap.yarn.model.GetCountryResponse
import com.ap.yarn.model.GetForgotPasswordRequest
import com.ap.yarn.model.GetHelpSupportResponse
import com.ap.yarn.model.GetImageUploadResponse
import com.ap.yarn.model.GetLoginRequest
import com.ap.yarn.model.GetLoginResponse
import com.ap.yarn.model.GetNotificationResponse
import com.ap.yarn.model.GetPaymentRequest
import com.ap.yarn.model.GetPaymentResponse
import com.ap.yarn.model.GetQuestionsRequest
import com.ap.yarn.model.GetQuestionsResponse
import com.ap.yarn.model.GetSaveContactUsRequest
import com.ap.yarn.model.GetSignupRequest
import com.ap.yarn.model.GetSkipQuestionRequest
import com.ap.yarn.model.GetSkipQuestionResponse
import com.ap.yarn.model.GetSubCategoryListRequest
import com.ap.yarn.model.GetSubCategoryResponse
import com.ap.yarn.model.GetTermConditionResponse
import com.ap.yarn.model.GetUpdateNotificationRequest
import com.ap.yarn.model.GetUpdateNotificationResponse
import com.ap.yarn.model.GetUpdateProfileRequest
import com.ap.yarn.model.GetUpdateProfileResponse
import com.ap.yarn.model.GetVaultListResponse
import com.ap.yarn.model.GetVaultQuestionsRequest
import com.ap.yarn.model.GetVaultQuestionsResponse
import com.ap.yarn.model.UpdateVaultRequest
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * api function list defining
 */

interface SharedApiInterface {

    /**
     * Paths are const so the annotations can use them. They are relative with no leading slash, so
     * against a base URL ending in a slash, login resolves to the base URL followed by login.
     */
    companion object {
        /**
         * Name of the request header that carries the session token; APIClient also uses it to
         * redact that header from logs.
         */
        const val accesstoken_key = "vApiToken"
        const val login = "login"
        const val signup = "signup"
        const val forgotPassword = "forgotPassword"
        const val logout = "logout"
        const val changePassword = "changePassword"
        const val getTermsCondition = "getTermsCondition"
        const val getPrivacyPolicy = "getPrivacyPolicy"
        const val saveContactUs = "saveContactUs"
        const val uploadImage = "uploadImage"
        const val updateProfile = "updateProfile"
        const val getProfileDetail = "getProfileDetail"
        const val SOCIAL_LOGIN = "socialLogin"
        const val getCategoryList = "getCategoryList"
        const val getCityList = "getCityList"
        /**
         * The constant getQuestions holds the path getQuestionList, so the Kotlin name and the
         * path differ.
         */
        const val getQuestions = "getQuestionList"
        const val createVault = "createVault"
        const val deleteVault = "deleteVault"
        const val updateVault = "updateVault"
        const val listVault = "listVault"
        const val getCountryList = "getCountryList"
        const val saveSubscriptionLog = "saveSubscriptionLog"
        const val listVaultQuestions = "listVaultQuestions"
        const val getSubCategoryList = "getSubCategoryList"
        const val getNotificationList = "getNotificationList"
        const val updateNotificationStatus = "updateNotificationStatus"
        const val skipQuestion = "skipQuestion"
        const val addQuestionToVault = "addQuestionToVault"
        const val removeQuestionFromVault = "removeQuestionFromVault"
        const val deleteAccount = "deleteAccount"
    }

    @POST(login)
    fun getLogin(@Body getLoginRequest: GetLoginRequest?): Observable<GetLoginResponse>

    @POST(SOCIAL_LOGIN)
    fun socialLogin(@Body getLoginRequest: GetLoginRequest?): Observable<GetLoginResponse>

    /**
     * Signup returns the same GetLoginResponse type as login.
     */
    @POST(signup)
    fun getSignup(@Body getSignupRequest: GetSignupRequest?): Observable<GetLoginResponse>

    /**
     * A null accessToken does not fail: Retrofit sends the request without the vApiToken header.
     */
    @POST(changePassword)
    fun changePassword(
        @Header(accesstoken_key) accessToken: String?,
        @Body getChangePasswordRequest: GetChangePasswordRequest?
    ): Observable<GetUpdateNotificationResponse>

    /**
     * logout and deleteAccount are GET requests with no body; they carry only the token header and
     * reuse GetUpdateNotificationResponse.
     */
    @GET(logout)
    fun logout(@Header(accesstoken_key) accessToken: String?): Observable<GetUpdateNotificationResponse>

    @GET(deleteAccount)
    fun deleteAccount(@Header(accesstoken_key) accessToken: String?): Observable<GetUpdateNotificationResponse>

    /**
     * forgotPassword also takes the token header, and a caller with no token can pass null to drop
     * it.
     */
    @POST(forgotPassword)
    fun forgotPassword(
        @Header(accesstoken_key) accessToken: String?,
        @Body getForgotPasswordRequest: GetForgotPasswordRequest?
    ): Observable<GetUpdateNotificationResponse>

    @Multipart
    @POST(uploadImage)
    fun uploadImage(
        @Header(accesstoken_key) accessToken: String?,
        @Part("nType") nType: RequestBody?,
        @Part vImagePath: MultipartBody.Part?
    ): Observable<GetImageUploadResponse>

    /**
     * The method getUpdateNotification maps to the updateNotificationStatus path.
     */
    @POST(updateNotificationStatus)
    fun getUpdateNotification(
        @Header(accesstoken_key) accessToken: String?,
        @Body getUpdateNotificationRequest: GetUpdateNotificationRequest?
    ): Observable<GetUpdateNotificationResponse>

    @POST(updateProfile)
    fun updateProfile(
        @Header(accesstoken_key) accessToken: String?,
        @Body getUpdateProfileRequest: GetUpdateProfileRequest?
    ): Observable<GetUpdateProfileResponse>

    /**
     * Terms and privacy policy share GetTermConditionResponse.
     */
    @GET(getTermsCondition)
    fun getTermsCondition(@Header(accesstoken_key) accessToken: String?): Observable<GetTermConditionResponse>

    @GET(getPrivacyPolicy)
    fun getPrivacyPolicy(@Header(accesstoken_key) accessToken: String?): Observable<GetTermConditionResponse>

    @POST(saveContactUs)
    fun saveContactUs(
        @Header(accesstoken_key) accessToken: String?,
        @Body getSaveContactUsRequest: GetSaveContactUsRequest?
    ): Observable<GetHelpSupportResponse>

    /**
     * Profile details come back as GetLoginResponse, the same model login returns.
     */
    @GET(getProfileDetail)
    fun getProfileDetails(@Header(accesstoken_key) accessToken: String?): Observable<GetLoginResponse>

    @GET(getCategoryList)
    fun getCategoryList(@Header(accesstoken_key) accessToken: String?): Observable<GetCategoryResponse>

    @GET(getCountryList)
    fun getCountryList(@Header(accesstoken_key) accessToken: String?): Observable<GetCountryResponse>

    @GET(getNotificationList)
    fun getNotificationList(@Header(accesstoken_key) accessToken: String?): Observable<GetNotificationResponse>


    /**
     * The city list is a POST with a GetCityRequest body, unlike the country list above, which is
     * a GET.
     */
    @POST(getCityList)
    fun getCityList(
        @Header(accesstoken_key) accessToken: String?,
        @Body getCityRequest: GetCityRequest?
    ): Observable<GetCityResponse>

    @POST(getQuestions)
    fun getQuestions(
        @Header(accesstoken_key) accessToken: String?,
        @Body getQuestionsRequest: GetQuestionsRequest?
    ): Observable<GetQuestionsResponse>

    @POST(createVault)
    fun createVault(
        @Header(accesstoken_key) accessToken: String?,
        @Body createVaultRequest: CreateVaultRequest?
    ): Observable<CreateVaultResponse>

    /**
     * deleteVault takes GetVaultQuestionsRequest, the same body type as listVaultQuestions. It
     * returns CreateVaultResponse, like createVault and updateVault.
     */
    @POST(deleteVault)
    fun deleteVault(
        @Header(accesstoken_key) accessToken: String?,
        @Body getVaultQuestionsRequest: GetVaultQuestionsRequest?
    ): Observable<CreateVaultResponse>

    @POST(updateVault)
    fun updateVault(
        @Header(accesstoken_key) accessToken: String?,
        @Body updateVaultRequest: UpdateVaultRequest?
    ): Observable<CreateVaultResponse>

    /**
     * listVault is a POST with no body parameter, so Retrofit sends an empty request body for it.
     */
    @POST(listVault)
    fun listVault(@Header(accesstoken_key) accessToken: String?): Observable<GetVaultListResponse>

    /**
     * Sends a GetPaymentRequest and returns GetPaymentResponse.
     */
    @POST(saveSubscriptionLog)
    fun saveSubscriptionLog(
        @Header(accesstoken_key) accessToken: String?,
        @Body getPaymentRequest: GetPaymentRequest?
    ): Observable<GetPaymentResponse>

    @POST(listVaultQuestions)
    fun listVaultQuestions(
        @Header(accesstoken_key) accessToken: String?,
        @Body getVaultQuestionsRequest: GetVaultQuestionsRequest?
    ): Observable<GetVaultQuestionsResponse>

    @POST(getSubCategoryList)
    fun getSubCategoryList(
        @Header(accesstoken_key) accessToken: String?,
        @Body getSubCategoryListRequest: GetSubCategoryListRequest?
    ): Observable<GetSubCategoryResponse>

    @POST(skipQuestion)
    fun skipQuestion(
        @Header(accesstoken_key) accessToken: String?,
        @Body getSkipQuestionRequest: GetSkipQuestionRequest?
    ): Observable<GetSkipQuestionResponse>

    /**
     * Adding and removing vault questions both send DeleteVaultQuestionRequest. Adding returns
     * AddQuestionToVaultResponse, while removing returns CreateVaultResponse.
     */
    @POST(addQuestionToVault)
    fun addQuestionToVault(
        @Header(accesstoken_key) accessToken: String?,
        @Body deleteVaultQuestionRequest: DeleteVaultQuestionRequest?
    ):Observable<AddQuestionToVaultResponse>

    @POST(removeQuestionFromVault)
    fun removeQuestionFromVault(
        @Header(accesstoken_key) accessToken: String?,
        @Body deleteVaultQuestionRequest: DeleteVaultQuestionRequest?
    ):Observable<CreateVaultResponse>
}
