/*
 * Enqueues Retrofit calls and turns each outcome into DataHandler callbacks; a cancelled call
 * produces none. Two variants read the server's envelope of success code, message and data. One of
 * them parses a raw JsonElement into ResponseBody with Gson, and the other receives ResponseBody
 * already converted. The WorldPay variant judges only the HTTP status and pulls a message field
 * from error bodies. All three share the same transport-failure mapping and return the call they
 * enqueued, so the caller can cancel it.
 */
package unnamed

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object WebServiceResponseHandler {

    /**
     * Implemented by callers. onFailure receives a message ready to display. sessionExpired fires
     * for envelope codes 401 or -1. noInternetConnection fires only for an IOException whose
     * message matches Constants.NO_INTERNET.
     */
    interface DataHandler {
        /**
         * data : response payload, or null
         * message : server message
         **/
        fun onSuccess(data: JsonElement?, message: String)

        fun onFailure(data: String)

        fun noInternetConnection()

        fun sessionExpired()
    }

    /**
     * The envelope the server wraps around payloads. Gson fills these fields by reflection,
     * including the vals and the private setters, so the declared defaults remain only for keys
     * absent from the JSON.
     */
    class ResponseBody {
        @SerializedName(value = "data")
        var data: JsonElement? = null
            private set
        @SerializedName(value = "success")
        var success: Int? = null
            private set
        @SerializedName(value = "message")
        val message: String = ""
        @SerializedName(value = "sms-status")
        val sms_status: String = ""


        @SerializedName(value = "limit")
        val limit: Limit = Limit()
        @SerializedName(value = "AppointmentId")
        val appointmentId:String = ""

    }


    /**
     * Paging details read from the limit key; every value is kept as a string.
     */
    class Limit {
        @SerializedName("TotalRecord")
        val TotalRecord: String = ""
        @SerializedName("limit")
        val limit: String = ""
        @SerializedName("continue")
        val isContinue: String = ""
    }


    /**
     * Parses the envelope here instead of in the converter, so a body that does not fit
     * ResponseBody still reaches the caller through the catch below.
     */
    fun handleApiResponseJson(apiCall: Call<JsonElement>, dataHandlerWithLimit: DataHandler):
            Call<JsonElement> {
        apiCall.enqueue(object : Callback<JsonElement> {

            override fun onFailure(call: Call<JsonElement>?, t: Throwable?) {
                // A cancelled call reports nothing to the handler; only a log line and the stack
                // trace follow.
                if (call!!.isCanceled) {
                    Log.e("WebServiceResponseHndlr", "onFailure : call.isCanceled : ${call.isCanceled}")

                } else {
                    // The order matters. ConnectException and SocketTimeoutException are both
                    // IOException subclasses, so an IOException whose message matches
                    // Constants.NO_INTERNET, ignoring case, is claimed first. Only then are the
                    // specific types checked, and any other throwable gets the generic message.
                    if (t is IOException && t.message.equals(Constants.NO_INTERNET, true)) {
                        dataHandlerWithLimit.noInternetConnection()
                    } else if (t is ConnectException) {
                        dataHandlerWithLimit.onFailure("Could not connect to server!")
                    } else if (t is SocketTimeoutException) {
                        dataHandlerWithLimit.onFailure("Network Error. Try again")
                    } else {
                        dataHandlerWithLimit.onFailure("Internal Server error")
                    }
                }

                t!!.printStackTrace()
            }

            override fun onResponse(call: Call<JsonElement>?, responseJson: Response<JsonElement>?) {
                if (responseJson!!.body() != null) {
                    try {
                        // Example: {"success":1,"message":"ok"} has no data, so onSuccess receives
                        // the whole body with "ok". {"success":401} calls sessionExpired instead.
                        val response = Gson().fromJson<ResponseBody>(responseJson.body(), object : TypeToken<ResponseBody>() {}.type)

                        when (response.success) {
                            1 -> if (response.data != null) {
                                dataHandlerWithLimit.onSuccess(response.data, response.message)
                            } else {
                                dataHandlerWithLimit.onSuccess(responseJson.body(), response.message)
                            }
                            401, -1 -> dataHandlerWithLimit.sessionExpired()
                            // 400, 404 and 405 end the same way as any other code. A missing
                            // success is null, so it also lands in else and passes the message,
                            // empty by default, to onFailure.
                            400 -> dataHandlerWithLimit.onFailure(response.message)
                            404 -> dataHandlerWithLimit.onFailure(response.message)
                            405 -> dataHandlerWithLimit.onFailure(response.message)
                            else -> dataHandlerWithLimit.onFailure(response.message)
                        }


                    } catch (e: Exception) {
                        // If Gson cannot map the body to ResponseBody, the raw body is still
                        // delivered as a success with the fixed message "success".
                        e.printStackTrace()
                        dataHandlerWithLimit.onSuccess(responseJson.body(), "success")
                    }

                } else {
                    // string() consumes the error stream, so it is read once. Without an error
                    // body, the generic message is used.
                    val errorString = responseJson.errorBody()?.string() ?: "Internal Server error"
                    dataHandlerWithLimit.onFailure(errorString)
                }
            }
        })

        return apiCall
    }

    /********************************************************/
    /********************************************************/
    /******************WorldPay Response*********************/
    /********************************************************/
    /********************************************************/

    fun handleApiResponseWorldPayJson(apiCall: Call<JsonElement>, dataHandlerWithLimit: DataHandler):
            Call<JsonElement> {
        // Unlike the envelope variants, this one decides by HTTP status code and never reads
        // ResponseBody.
        apiCall.enqueue(object : Callback<JsonElement> {

            override fun onFailure(call: Call<JsonElement>?, t: Throwable?) {
                if (call!!.isCanceled) {
                    Log.e("WebServiceResponseHndlr", "onFailure : call.isCanceled : ${call.isCanceled}")

                } else {
                    if (t is IOException && t.message.equals(Constants.NO_INTERNET, true)) {
                        dataHandlerWithLimit.noInternetConnection()
                    } else if (t is ConnectException) {
                        dataHandlerWithLimit.onFailure("Could not connect to server!")
                    } else if (t is SocketTimeoutException) {
                        dataHandlerWithLimit.onFailure("Network Error. Try again")
                    } else {
                        dataHandlerWithLimit.onFailure("Internal Server error")
                    }
                }

                t!!.printStackTrace()
            }

            override fun onResponse(call: Call<JsonElement>?, response: Response<JsonElement>?) {

                Log.d("WebServiceResponseHan", "onResponse : $ ")
                if (response != null) {
                    // Only status 200 counts as success; other 2xx codes fall into the error
                    // branch. The body is passed on without reading any envelope fields.
                    if (response.code() == 200) {
                        dataHandlerWithLimit.onSuccess(response.body(), "success")
                    }  else {
                        // Reads the message field of a JSON error body. Any other body, or none,
                        // reports "Internal Server error".
                        dataHandlerWithLimit.onFailure(try {
                            // A missing error body becomes the text "null" through toString(), and
                            // JSONObject rejects it with JSONException. A JSON body without a
                            // message key throws the same exception from get.
                            JSONObject(response.errorBody()?.string().toString() ).get("message").toString()
                        } catch (e: JSONException) {
                            "Internal Server error"
                        })
                    }
                } else {
                    dataHandlerWithLimit.onFailure("Internal Server error")
                }
            }

        })

        return apiCall
    }

    /**
     * Relies on the Retrofit converter to produce ResponseBody. Because of that, a success of 1
     * without data gives onSuccess a null payload, not the raw body as in handleApiResponseJson.
     */
    fun handleApiResponse(apiCall: Call<ResponseBody>, dataHandler: DataHandler): Call<ResponseBody> {

        apiCall.enqueue(object : Callback<ResponseBody> {

            override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {

                if (call!!.isCanceled) {
                    Log.e("WebServiceResponseHndlr", "onFailure : call.isCanceled : ${call.isCanceled}")

                } else {
                    if (t is IOException && t.message.equals(Constants.NO_INTERNET, true)) {
                        dataHandler.noInternetConnection()
                    } else if (t is ConnectException) {
                        dataHandler.onFailure("Could not connect to server!")
                    } else if (t is SocketTimeoutException) {
                        dataHandler.onFailure("Network Error. Try again")
                    } else {
                        dataHandler.onFailure("Internal Server error")
                    }
                }

                t!!.printStackTrace()
            }

            override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
                // body() is null for unsuccessful HTTP responses, which sends control to the
                // error-body branch below.
                val responseBody = response!!.body()
                if (responseBody != null) {
                    when (responseBody.success) {
                        1 ->
                            if (responseBody.data != null) {
                                dataHandler.onSuccess(responseBody.data, responseBody.message)
                            } else {
                                dataHandler.onSuccess(null, responseBody.message)
                            }
                        // These codes come from the envelope's success field, not from the HTTP
                        // status.
                        401, -1 -> dataHandler.sessionExpired()

                        400 -> dataHandler.onFailure(responseBody.message)
                        404 -> dataHandler.onFailure(responseBody.message)
                        405 -> dataHandler.onFailure(responseBody.message)

                        else -> if (responseBody.message != null) {
                            dataHandler.onFailure(responseBody.message)
                        } else {
                            dataHandler.onFailure("Internal Server error")
                        }
                    }
                } else {
                    val errorString = response.errorBody()?.string() ?: "Internal Server error"
                    dataHandler.onFailure(errorString)
                }
            }
        })

        return apiCall
    }

}
