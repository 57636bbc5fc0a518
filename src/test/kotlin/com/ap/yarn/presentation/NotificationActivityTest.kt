package com.ap.yarn.presentation

import android.view.View
import android.widget.TextView
import com.ap.yarn.Host
import com.ap.yarn.api.APIClient
import com.app.yarn.R
import com.sun.net.httpserver.HttpServer
import kotlinx.android.synthetic.main.activity_notification.*
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {

    @Before
    fun signIn() {
        Host.signIn(RuntimeEnvironment.getApplication())
    }

    @Test
    fun bellShowsTheNotificationsWithTheirDates() {
        val home = home()
        home.rows(R.id.rvCategories)
        home.findViewById<View>(R.id.ivNotification).performClick()
        val list = open(home.next(), NotificationActivity::class.java)
        val rows = list.rows(R.id.rvNotification).map { row ->
            listOf(R.id.tvTitle, R.id.tvDateTime).map { row.findViewById<TextView>(it).text.toString() }
        }
        assertEquals(listOf("Try The Vault", "March 20,2024 12:15 PM"), rows[0])
        assertEquals(3, rows.size)
        assertEquals(View.GONE, list.llNoNotifications.visibility)
    }

    /** The stand-in always holds notifications: a server with none answers as the stand-in does then. */
    @Test
    fun noNotificationsShowTheEmptyState() {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val reply = """{"status":"404","message":"No notifications found.","data":[]}""".toByteArray()
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        server.start()
        val retrofit = APIClient::class.java.getDeclaredField("retrofit").apply { isAccessible = true }
        try {
            retrofit.set(null, null) // APIClient keeps its first base URL
            APIClient.URL_MAIN = "http://${server.address.address.hostAddress}:${server.address.port}/"
            val list = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
            Host.await { list.llNoNotifications.visibility == View.VISIBLE }
            assertEquals(0, list.rvNotification.adapter!!.itemCount)
        } finally {
            APIClient.URL_MAIN = Host.url
            retrofit.set(null, null)
            server.stop(0)
        }
    }
}
