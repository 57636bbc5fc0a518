/*
 * Prepares what Robolectric leaves to the host: it starts the Python API server once per JVM and
 * points APIClient at it, then lets tests reset shared state, create signed-in accounts, swap in a
 * one-off HTTP server, hold back Rx io work and pump the main looper. url is created lazily and
 * shared by every test. start must run before a test builds activities, and signIn calls it
 * itself. answering and held change global state (APIClient.URL_MAIN, the cached retrofit field,
 * RxJavaPlugins) and restore it in finally blocks, so later tests see the shared server and real
 * schedulers again.
 */
package com.ap.yarn

import android.content.Context
import android.os.Looper
import com.ap.yarn.api.APIClient
import com.ap.yarn.model.GetLoginResponse
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import unnamed.PreferenceUtils
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.util.UUID

/**
 * The host's part of a run here, which Robolectric leaves out: the API server stand-in
 * (stubs/api-server) on 127.0.0.1 with the app's own setting APIClient.URL_MAIN pointed at it, and
 * Firebase initialised (Robolectric runs no manifest ContentProvider).
 */
object Host {
    /**
     * The password every signIn account gets; tests that log in again or change the password use
     * it as the current one.
     */
    const val PASSWORD = "Secret@123"

    /**
     * The server starts the first time any test reads url and then serves the whole JVM; the
     * script reports the port it chose on its first output line.
     */
    val url: String by lazy {
        val server = ProcessBuilder("python3", "stubs/api-server/server.py", "0").start()
        // Without this hook the python process would outlive the test JVM.
        Runtime.getRuntime().addShutdownHook(Thread { server.destroy() })
        val output = server.inputStream.bufferedReader()
        // The port is the second space-separated word of the first line, e.g. a line "serving
        // 5123" gives 5123; a server that prints nothing makes readLine return null and this line
        // fail.
        val port = output.readLine().split(" ")[1]
        // Drains the rest of the server's output on a daemon thread, so unread output never fills
        // the pipe and blocks the server, and the thread never keeps the JVM alive.
        Thread { output.readLines() }.apply { isDaemon = true }.start()
        "http://127.0.0.1:$port/app/api/v2/"
    }

    fun start(context: Context) {
        // Set again on every start, so each test talks to the shared server.
        APIClient.URL_MAIN = url
        // An earlier test's requests may still be under way: their answers reach that test's
        // screens now, before this test starts (what they throw there is of no concern here).
        val calls = (APIClient.getClient(false).callFactory() as OkHttpClient).dispatcher
        // Waits at most five seconds for OkHttp's running calls; the loop ends early once none
        // remain, and the deadline keeps one hung call from stalling every later test.
        val until = System.currentTimeMillis() + 5000
        while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < until) Thread.sleep(10)
        // The short pause lets answers from calls that just ended reach the main looper before it
        // is idled below.
        Thread.sleep(50)
        // Idling runs the earlier test's pending work, which may throw; exceptions are swallowed,
        // the first idle that completes ends the loop, and after ten failures the test goes on
        // regardless.
        for (attempt in 1..10) {
            try {
                shadowOf(Looper.getMainLooper()).idle()
                break
            } catch (earlier: Exception) {
            }
        }
        // Initialised once per process: a second initializeApp for the default app throws, hence
        // the check.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        // Snack bars and animations run through the main looper, which Robolectric empties between
        // tests: one left showing or running would hold back every later one, so each test starts
        // with none.
        Class.forName("com.google.android.material.snackbar.SnackbarManager")
            .getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
        (Class.forName("android.animation.AnimationHandler").getDeclaredField("sAnimatorHandler")
            .apply { isAccessible = true }.get(null) as ThreadLocal<*>).remove()
    }

    /** Posts JSON to the stand-in as the app would, for a test's own set-up. */
    fun post(path: String, json: String, token: String? = null): String {
        // path is relative to url, e.g. "signup" is posted to the shared server's
        // .../app/api/v2/signup.
        val connection = URL(url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        // The vApiToken header is sent only when a token is given.
        token?.let { connection.setRequestProperty("vApiToken", it) }
        connection.outputStream.use { it.write(json.toByteArray()) }
        // An HTTP error status makes inputStream throw, so only bodies sent with a success status
        // come back as text.
        return connection.inputStream.bufferedReader().readText()
    }

    /** A new account on the server, stored as signed in the way LoginActivity stores it. */
    fun signIn(context: Context): GetLoginResponse {
        // Resets shared state first, so a test that only calls signIn is ready to build
        // activities.
        start(context)
        // Eight characters of a random UUID keep every test's account apart on the shared server.
        val email = "p" + UUID.randomUUID().toString().take(8) + "@example.com"
        val reply = APIClient.gson.fromJson(
            post(
                "signup", """{"vFirstName":"Pat","vLastName":"Lee","vEmail":"$email",
                "vPassword":"$PASSWORD","vPassConf":"$PASSWORD","nDeviceType":"1","vPushToken":""}"""
            ), GetLoginResponse::class.java
        )
        val user = reply.data
        PreferenceUtils.setString(context, "pref_user_id", user.id)
        PreferenceUtils.setString(context, "pref_user_first_name", user.vFirstName)
        PreferenceUtils.setString(context, "pref_user_last_name", user.vLastName)
        PreferenceUtils.setString(context, "pref_user_email", user.vEmail)
        PreferenceUtils.setString(context, "pref_user_apitoken", user.vApiToken)
        PreferenceUtils.setBoolean(context, "is_login", true)
        return reply
    }

    /** Runs [block] with the app's requests answered by [answer] in place of the stand-in. */
    fun <T> answering(answer: (HttpExchange) -> Unit, block: () -> T): T {
        // Port 0 lets the system choose a free loopback port, read back below from server.address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Every path goes to answer, whatever the request.
        server.createContext("/", answer)
        server.start()
        // The cached Retrofit lives in a static field, so it is reached by reflection and set with
        // a null receiver.
        val retrofit = APIClient::class.java.getDeclaredField("retrofit").apply { isAccessible = true }
        try {
            retrofit.set(null, null) // APIClient keeps its first base URL
            // The one-off server's URL has no api path, so answer sees the app's request paths
            // from the root.
            APIClient.URL_MAIN = "http://${server.address.address.hostAddress}:${server.address.port}/"
            return block()
        } finally {
            // Restores the shared server and drops the Retrofit built for the one-off server, so
            // the next client is built against url again.
            APIClient.URL_MAIN = url
            retrofit.set(null, null)
            // A delay of 0 stops at once, without waiting for exchanges still in progress.
            server.stop(0)
        }
    }

    /** An answer of [json]. */
    fun json(json: String): (HttpExchange) -> Unit = { exchange ->
        val reply = json.toByteArray()
        exchange.sendResponseHeaders(200, reply.size.toLong())
        exchange.responseBody.use { it.write(reply) }
    }

    /** A compressed answer cut off before its first byte: reading it fails with no message. */
    val cutOff: (HttpExchange) -> Unit = { exchange ->
        exchange.responseHeaders.add("Content-Encoding", "gzip")
        exchange.sendResponseHeaders(200, -1)
        exchange.close()
    }

    /**
     * Holds back every request [block] starts (a test scheduler stands in for Schedulers.io()),
     * then lets them run and their answers arrive. Returns the errors that no callback took.
     */
    fun held(block: () -> Unit): List<Throwable> {
        // From here on Schedulers.io() returns this scheduler, whose actions run only when
        // triggerActions is called.
        val io = TestScheduler()
        val errors = ArrayList<Throwable>()
        RxJavaPlugins.setIoSchedulerHandler { io }
        // Errors that reach RxJava's global handler are collected here, so they are returned
        // instead of reaching the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler { errors.add(it) }
        try {
            block()
            // Held requests run only after block returns, so whatever block did to its screens
            // (e.g. destroying them) happens first; idling then delivers the results posted to the
            // main thread.
            io.triggerActions()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            // reset clears both handlers even when block throws, so later tests get real
            // schedulers.
            RxJavaPlugins.reset()
        }
        // Empty when every error found a callback.
        return errors
    }

    /** Runs the main looper until [done] holds: work on Schedulers.io() ends off the main thread. */
    fun await(done: () -> Boolean) {
        // Fifteen seconds at most; a condition still false then fails the test with "timed out".
        val until = System.currentTimeMillis() + 15000
        while (true) {
            // Idles before each check so callbacks already posted from io threads run; the 20 ms
            // sleep gives io threads time to post more.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < until) { "timed out" }
            Thread.sleep(20)
        }
    }
}
