/*
 * Drives each row of the Menu tab for a fresh signed-in account: the notification switch, change
 * password, help, the terms and privacy pages, logout and delete account. Results are checked on
 * the screens and against the server itself, by posting with the account's token and reading the
 * "status" field of the raw reply. Preferences under pref_user_* are set before the tab opens
 * where a test needs a given starting state.
 */
package com.ap.yarn.presentation

import com.ap.yarn.openTab
import com.ap.yarn.busy
import com.ap.yarn.assertSnackbar
import android.app.Activity
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import com.ap.yarn.Host
import com.ap.yarn.fragments.MenuFragment
import com.ap.yarn.model.GetLoginResponse
import com.app.yarn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.PreferenceUtils

@RunWith(RobolectricTestRunner::class)
class MenuTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var user: GetLoginResponse

    @Before
    fun signIn() {
        user = Host.signIn(app)
    }

    /** Home with the Menu tab shown. */
    private fun menu() = openTab(R.id.nav_menu, MenuFragment::class.java)

    /**
     * Clicks a menu row, waits for any request it starts, then builds the opened screen from its
     * intent; the assert fails if the row opened a different screen.
     */
    private fun <T : Activity> HomeActivity.open(row: Int, type: Class<T>): T {
        findViewById<View>(row).performClick()
        Host.await { !window.decorView.busy() }
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Reads the status field from the raw reply, which must be written as "status": "<digits>"; a
     * reply without it fails on !!.
     */
    private fun status(path: String, json: String, token: String?) =
        Regex("\"status\": \"(\\d+)\"").find(Host.post(path, json, token))!!.groupValues[1]

    private fun stored(key: String) = PreferenceUtils.getString(app, key, "")

    @Test
    fun notificationSwitchIsKeptOnlyWhenTheServerAccepts() {
        // Starts with notifications on, so the first click turns them off.
        PreferenceUtils.setString(app, "pref_user_is_notification_enabled", "1")
        val home = menu()
        assertEquals("Version 1.9 (19)", home.findViewById<TextView>(R.id.tvVersionName).text.toString())
        val switch = home.findViewById<Switch>(R.id.switchNotification)
        assertTrue(switch.isChecked)
        switch.performClick()
        // Stored only once the server accepts the change.
        Host.await { stored("pref_user_is_notification_enabled") == "0" }

        // A refused request ("401") does not store the new value.
        PreferenceUtils.setString(app, "pref_user_apitoken", "expired")
        // The expired token makes the server refuse; the app then starts another screen, which the
        // wait below takes as the sign that the answer was handled.
        switch.performClick()
        Host.await { shadowOf(home).nextStartedActivity != null }
        // Passes whether the earlier "0" stays or the value was cleared, as long as the refused
        // "1" was not stored.
        assertFalse(stored("pref_user_is_notification_enabled") == "1")
    }

    @Test
    fun changePasswordChecksAndServerMessages() {
        // Signup type "2" hides the row; "1", stored for email sign-in, shows it.
        PreferenceUtils.setString(app, "pref_user_signup_type", "2")
        assertEquals(View.GONE, menu().findViewById<View>(R.id.rlChangePassword).visibility)
        PreferenceUtils.setString(app, "pref_user_signup_type", "1")
        val screen = menu().open(R.id.rlChangePassword, ChangePasswordActivity::class.java)
        val (old, new, confirm) = listOf(R.id.edOldPassword, R.id.edNewPassword, R.id.edConfirmPassword)
            .map { screen.findViewById<EditText>(it) }
        // Each submit fills all three fields and waits for any request to finish before the
        // message is checked.
        val submit = { o: String, n: String, c: String ->
            old.setText(o); new.setText(n); confirm.setText(c)
            screen.findViewById<View>(R.id.tvSubmit).performClick()
            Host.await { !screen.window.decorView.busy() }
        }
        // Checks run in order: old empty, new empty, new too weak, confirm empty, confirm not
        // matching; each case fixes all the earlier ones.
        submit("", "", "")
        screen.assertSnackbar(app.getString(R.string.err_old_password_empty))
        submit("x", "", "")
        screen.assertSnackbar(app.getString(R.string.err_new_password_empty))
        submit("x", "weakpass", "")
        screen.assertSnackbar(
            app.getString(R.string.new_your_password_must_be_minimum_8_characters_long_with_at_least_1_uppercase_letter_1_lowercase_letter_1_number_and_1_special_character)
        )
        submit("x", "New@12345", "")
        screen.assertSnackbar(app.getString(R.string.err_confirm_password_empty))
        submit("x", "New@12345", "New@1234")
        screen.assertSnackbar(app.getString(R.string.err_password_confirm_not_same))
        submit("Wrong@123", "New@12345", "New@12345")
        // This input passes the local checks, so the refusal comes from the server.
        screen.assertSnackbar("Old password is incorrect.")

        submit(Host.PASSWORD, "New@12345", "New@12345")
        Host.await { screen.isFinishing }
        // Logging in with the new password on the server shows the change was saved there.
        assertEquals("200", status("login", """{"vEmail":"${user.data.vEmail}","vPassword":"New@12345"}""", null))
    }

    @Test
    fun helpAndSupportNeedsSubjectAndMessage() {
        val screen = menu().open(R.id.rlHelpSupport, HelpSupportActivity::class.java)
        val submit = screen.findViewById<View>(R.id.tvSubmit)
        submit.performClick()
        screen.assertSnackbar(app.getString(R.string.err_subject_empty))
        screen.findViewById<EditText>(R.id.edSubject).setText("Hello")
        submit.performClick()
        screen.assertSnackbar(app.getString(R.string.err_message_empty))
        screen.findViewById<EditText>(R.id.edMessage).setText("A question about vaults")
        submit.performClick()
        // Sent once both fields are filled; the screen closes after the server answers.
        Host.await { screen.isFinishing }
    }

    @Test
    fun termsAndPrivacyShowTheServersHtml() {
        val home = menu()
        for ((row, title, heading) in listOf(
            Triple(R.id.rlTermCondition, R.string.str_term_condition, "<h2>Terms and Conditions</h2>"),
            Triple(R.id.rlPrivacyPolicy, R.string.str_privacy_policy, "<h2>Privacy Policy</h2>")
        )) {
            val page = home.open(row, WebviewActivity::class.java)
            assertEquals(app.getString(title), page.findViewById<TextView>(R.id.tvTitle).text.toString())
            // The page is loaded as Base64 data, so the HTML is decoded before its heading is
            // looked for.
            val html = String(Base64.decode(
                shadowOf(page.findViewById<WebView>(R.id.tvPrivacyPolicy)).lastLoadData.data, Base64.DEFAULT
            ))
            assertTrue(html, html.contains(heading))
        }
        // A link that no installed app opens leaves the page as it is.
        val page = home.open(R.id.rlPrivacyPolicy, WebviewActivity::class.java)
        val web = page.findViewById<WebView>(R.id.tvPrivacyPolicy)
        // With activity checks on, an intent that no installed app resolves fails to start instead
        // of being recorded.
        shadowOf(app).checkActivities(true)
        // True means the page took the link itself; the failed start must neither crash nor close
        // the page.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "mailto:help@example.com"))
        assertFalse(page.isFinishing)
    }

    @Test
    fun logoutAndDeleteAccountEndTheSessionOnTheServer() {
        for (row in listOf(R.id.rlLogout, R.id.rlDeleteAccount)) {
            // Logout uses the setUp account; delete account signs in a fresh one, since the logout
            // run has already ended the first session.
            val account = if (row == R.id.rlLogout) user else Host.signIn(app)
            val home = menu()
            home.findViewById<View>(row).performClick()
            // The confirm dialog is the latest one shown.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvYes).performClick()
            Host.await { shadowOf(home).nextStartedActivity?.component?.className == WelcomeActivity::class.java.name }
            val token = account.data.vApiToken
            // The old token is refused, so the session ended on the server as well as on the
            // device.
            assertEquals("401", status("updateNotificationStatus", """{"isNotificationEnabled":"1"}""", token))
            assertFalse(PreferenceUtils.getBoolean(app, "is_login", true))
            assertEquals("", stored("pref_user_apitoken"))
            if (row == R.id.rlDeleteAccount) {
                val login = """{"vEmail":"${account.data.vEmail}","vPassword":"${Host.PASSWORD}"}"""
                // Logging in as the deleted account gives status "201", not the "200" a live
                // account gets.
                assertEquals("201", status("login", login, null))
            }
        }
    }
}
