/*
 * Calls the helpers of Constants, Global and WebServiceResponseHandler directly, with no screen,
 * under Robolectric for a real Context and main looper. Date checks build their input from today's
 * calendar, so they keep working over time. The reply handlers are fed a java.lang.reflect.Proxy
 * Call that answers 502 as soon as it is enqueued, and the test records what each handler passes
 * to DataHandler.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.ap.yarn.utils.Global
import com.google.gson.JsonElement
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The shared helpers that no screen calls yet: Constants, Global and WebServiceResponseHandler. */
@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun constantsDatesAndErrors() {
        // Born twenty years and ten days ago, the age is exactly 20; with no extra days the result
        // could fall either side of the birthday.
        val born = Calendar.getInstance().apply { add(Calendar.YEAR, -20); add(Calendar.DAY_OF_YEAR, -10) }
        // The pattern is that of Date.toString, written in English day and month names.
        val dob = SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH).format(born.time)
        val locale = Locale.getDefault()
        // A German default locale shows that getAge reads English names whatever the default. The
        // finally restores it, so later tests run in the usual locale.
        Locale.setDefault(Locale.GERMANY)
        try {
            assertEquals(20, Constants.getAge(dob))
        } finally {
            Locale.setDefault(locale)
        }
        // addMonthsToDate gives null for this slash-separated input.
        assertNull(Constants.addMonthsToDate("2024/01/31", 1))
        assertEquals("", Constants.parseError(IOException(), context))
    }

    @Test
    fun globalTimesFilesAndLabels() {
        assertEquals("12:30 PM", Global.getTimeSavingSuccess("2024-01-01T12:30:00"))
        // "gif" gives null while upper-case "JPG" gives a file ending in lower-case ".jpg".
        assertNull(Global.createImageFile(context, "gif"))
        assertTrue(Global.createImageFile(context, "JPG")!!.name.endsWith(".jpg"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tv = TextView(activity).apply { text = "a\nb\nc\nd" }
        // The TextView must be in a window to have a layout, and idling the looper runs the work
        // makeTextViewResizable posts once it does; the four lines are cut to two and end with the
        // label.
        activity.setContentView(tv)
        Global.makeTextViewResizable(tv, 2, ".. Read More", true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tv.text.endsWith(".. Read More"))
    }

    @Test
    fun errorRepliesReportTheServerText() {
        val seen = mutableListOf<String>()
        val handler = object : WebServiceResponseHandler.DataHandler {
            override fun onSuccess(data: JsonElement?, message: String) { seen += "success" }
            override fun onFailure(data: String) { seen += data }
            override fun noInternetConnection() {}
            override fun sessionExpired() {}
        }
        WebServiceResponseHandler.handleApiResponseJson(badGateway(), handler)
        WebServiceResponseHandler.handleApiResponse(badGateway(), handler)
        WebServiceResponseHandler.handleApiResponseWorldPayJson(badGateway(), handler)
        // The first two handlers report the body text of the 502; the WorldPay one reports
        // "Internal Server error" for the same reply.
        assertEquals(listOf("Bad gateway", "Bad gateway", "Internal Server error"), seen)
    }

    /** A call that answers 502 with a plain-text body as soon as it is enqueued. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> badGateway(): Call<T> {
        val reply = Response.error<T>(502, "Bad gateway".toResponseBody())
        return Proxy.newProxyInstance(Call::class.java.classLoader, arrayOf(Call::class.java)) { call, method, args ->
            if (method.name == "enqueue") (args[0] as Callback<T>).onResponse(call as Call<T>, reply)
            null
        } as Call<T>
    }
}
