/*
 * Builds and caches one Retrofit instance that turns SharedApiInterface calls into HTTP requests
 * against URL_MAIN. getClient builds an OkHttpClient with a body-level logger and a header
 * interceptor. It then wraps that client in Retrofit with a Gson converter and an RxJava2 call
 * adapter, so endpoints return Observables. The Retrofit is stored in the companion and reused by
 * later calls.
 */
package com.ap.yarn.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class APIClient {

    companion object {
        private var client: OkHttpClient? = null
        private var clientBuilder: OkHttpClient.Builder? = null

        // server url
        var URL_MAIN = "https://appserver.example/app/api/v2/"

        /**
         * Set by getClient, so reading it before the first getClient call throws
         * UninitializedPropertyAccessException.
         */
        lateinit var baseURL: String
        private var retrofit: Retrofit? = null

        var gson: Gson = GsonBuilder().setLenient().create()

        fun getClient(hasHeader: Boolean): Retrofit {
            val defaultTimezone: String = TimeZone.getDefault().id
            baseURL = URL_MAIN

            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            // keep the access token out of the request log
            logging.redactHeader(SharedApiInterface.accesstoken_key)

            // Runs on every request and copies the original request with two headers set:
            // timezone, as the device default zone ID such as Asia/Kolkata, and Content-Type as
            // application/json. header() replaces any existing values with those names, and the
            // method and body pass through unchanged.
            val interceptor = run {
                interceptor@{ chain: Interceptor.Chain ->
                    val original = chain.request()
                    // Request customization: add request headers
                    val requestBuilder: Request.Builder = original.newBuilder()
                    requestBuilder.header("timezone", defaultTimezone)
                    requestBuilder.header("Content-Type", "application/json")

                    val request: Request = requestBuilder.method(original.method, original.body)
                        .build()
                    return@interceptor chain.proceed(request)
                }
            }

            val client = OkHttpClient.Builder()
                .addInterceptor(logging)
                .addInterceptor(interceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()

            // Retrofit is created only on the first call, so the client, base URL and converter
            // chosen then serve every later call.
            if (retrofit == null) {
                retrofit = Retrofit.Builder()
                    .baseUrl(baseURL)
                    .addConverterFactory(createGsonConverter())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build()

            }
            return retrofit!!
        }

        /**
         * Uses a new Gson with default settings, not the lenient gson field above.
         */
        private fun createGsonConverter(): Converter.Factory {
            val gson = GsonBuilder().create()
            return GsonConverterFactory.create(gson)
        }
    }
}
