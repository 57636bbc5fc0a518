/*
 * Drives the notification list screen under Robolectric against the Host test server. One test
 * reaches the screen from the home screen's bell icon and reads each row's title and date; the
 * other replaces the server's answer, first with an empty list and then with an unauthorised
 * reply. Every test signs in through Host first, so each request carries a session.
 */
package com.ap.yarn.presentation

import android.view.View
import android.widget.TextView
import com.ap.yarn.Host
import com.app.yarn.R
import kotlinx.android.synthetic.main.activity_notification.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.PreferenceUtils

@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {

    @Before
    fun signIn() {
        Host.signIn(RuntimeEnvironment.getApplication())
    }

    @Test
    fun bellShowsTheNotificationsWithTheirDates() {
        val home = home()
        // The category rows are read first so the home screen settles before the bell is tapped;
        // the rows themselves are not checked.
        home.rows(R.id.rvCategories)
        home.findViewById<View>(R.id.ivNotification).performClick()
        // The bell click starts NotificationActivity; next() takes the intent that was started and
        // open() runs it as that activity.
        val list = open(home.next(), NotificationActivity::class.java)
        val rows = list.rows(R.id.rvNotification).map { row ->
            listOf(R.id.tvTitle, R.id.tvDateTime).map { row.findViewById<TextView>(it).text.toString() }
        }
        // Rows are compared as [title, date] pairs in adapter order, so the first pair must be the
        // newest entry the server returns.
        assertEquals(listOf("Try The Vault", "March 20,2024 12:15 PM"), rows[0])
        assertEquals(3, rows.size)
        // With rows present, the empty-state layout stays hidden.
        assertEquals(View.GONE, list.llNoNotifications.visibility)
    }

    /**
     * The stand-in always holds notifications: a server with none answers as the stand-in does
     * then. A stale session may be answered with no list at all.
     */
    @Test
    fun noNotificationsShowTheEmptyStateAndAStaleSessionEndsWithoutAList() {
        // Host.answering replaces the server reply only inside its block, so a screen built there
        // sees that body. A 404 status with an empty data array must show the empty-state layout
        // and leave the adapter with no items.
        Host.answering(Host.json("""{"status":"404","message":"No notifications found.","data":[]}""")) {
            val list = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
            Host.await { list.llNoNotifications.visibility == View.VISIBLE }
            assertEquals(0, list.rvNotification.adapter!!.itemCount)
        }
        Host.answering(Host.json("""{"status":"401","message":"Unauthorized."}""")) {
            val list = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
            // A 401 reply makes the screen start WelcomeActivity, and the test waits for that
            // start before it checks which class was started.
            Host.await { list.started() != null }
            assertEquals(WelcomeActivity::class.java.name, list.started())
            // The default of true makes this check fail unless is_login was actually written as
            // false, so a missing key cannot pass.
            assertFalse(PreferenceUtils.getBoolean(RuntimeEnvironment.getApplication(), "is_login", true))
        }
    }
}
