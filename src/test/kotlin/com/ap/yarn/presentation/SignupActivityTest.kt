/*
 * Drives SignupActivity under Robolectric, reached the way a user reaches it, through
 * LoginActivity's sign-up link. Tests type and click through the helpers declared with
 * WelcomeActivityTest, then read the next started intent and the values PreferenceUtils holds for
 * the application. A valid form must store the session and open OnboardingActivity. Each failed
 * check must show its own snackbar in form order. The terms and privacy links must open
 * WebviewActivity, and a social account posted to SharedViewModel must be handed on to
 * WelcomeActivity.
 */
package com.ap.yarn.presentation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import com.ap.yarn.Host
import com.ap.yarn.assertSnackbar
import com.ap.yarn.utils.SignUpType
import com.app.yarn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.PreferenceUtils
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class SignupActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** SignupActivity as LoginActivity's "sign up" opens it. */
    private fun signup(): Activity {
        Host.start(app)
        // setup() takes LoginActivity through create, start and resume, so its views exist before
        // the click.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.click(R.id.tvSignUp)
        // follow consumes the intent LoginActivity started and builds that class from it, so the
        // sign-up screen gets exactly the extras the login screen passed.
        return follow(login)
    }

    private fun Activity.submit() {
        click(R.id.tvSubmit)
        // The tests take rlMain1 turning GONE as the request being answered; assertions on started
        // screens or preferences made before that would read the state from before the reply.
        Host.await { findViewById<View>(R.id.rlMain1).visibility == View.GONE }
    }

    @Test
    fun signUpStoresTheNewUserAndOpensOnboarding() {
        val signup = signup()
        val email = "n" + UUID.randomUUID().toString().take(8) + "@example.com"
        signup.type(R.id.etFirstName, "Nia")
        signup.type(R.id.etLastName, "Park")
        signup.type(R.id.etEmailId, email)
        signup.type(R.id.etPassword, Host.PASSWORD)
        signup.type(R.id.etConfirmPassword, Host.PASSWORD)
        signup.click(R.id.cbTermsCondition)
        signup.submit()
        // started() only peeks, so the intent stays queued for any later follow.
        assertEquals(OnboardingActivity::class.java.name, signup.started())
        assertTrue(PreferenceUtils.getBoolean(app, "is_login", false))
        assertEquals(email, PreferenceUtils.getString(app, "pref_user_email", ""))
        assertEquals("Nia", PreferenceUtils.getString(app, "pref_user_first_name", ""))
        // A non-empty api token shows the server's reply was stored, not just the typed fields.
        assertTrue(PreferenceUtils.getString(app, "pref_user_apitoken", "").isNotEmpty())
    }

    @Test
    fun eachCheckShowsItsMessageAndATakenEmailTheServers() {
        val signup = signup()
        // Each step fills one more field, and the next check's message shows.
        for ((field, text, message) in listOf(
            Triple(0, "", R.string.err_fisrtname_empty),
            Triple(R.id.etFirstName, "Nia", R.string.err_lastname_empty),
            Triple(R.id.etLastName, "Park", R.string.err_email_empty),
            Triple(R.id.etEmailId, "test@", R.string.err_email_invalid),
            Triple(R.id.etEmailId, "test@example.com", R.string.err_password_empty),
            Triple(R.id.etPassword, "secret", R.string.err_password_invalid),
            Triple(R.id.etPassword, Host.PASSWORD, R.string.err_confirm_password_empty),
            Triple(R.id.etConfirmPassword, "secret", R.string.err_confirm_password_invalid),
            Triple(R.id.etConfirmPassword, "Other@123", R.string.err_password_confirm_not_same),
            Triple(R.id.etConfirmPassword, Host.PASSWORD, R.string.err_agree_term_condition)
        )) {
            // Field 0 marks the first step, which submits the empty form. For example, the third
            // triple types "Park" into the last name, so the first two checks pass and the email
            // check fails with err_email_empty. The list must follow the order the screen checks
            // in, because each step expects only the first failing check's message.
            if (field != 0) signup.type(field, text)
            signup.click(R.id.tvSubmit)
            signup.assertSnackbar(signup.getString(message))
        }
        // Setting isChecked leaves the box checked whatever its state; a click would toggle it.
        signup.findViewById<CheckBox>(R.id.cbTermsCondition).isChecked = true
        signup.submit()
        signup.assertSnackbar("The email has already been taken.")
        assertNull(signup.started())
        assertFalse(PreferenceUtils.getBoolean(app, "is_login", false))
    }

    @Test
    fun termsAndPrivacyOpenInTheWebViewSignInAndBackLeave() {
        val signup = signup()
        for ((link, extra) in listOf(
            R.id.tvTermsCondition to "intent_terms_condition",
            R.id.tvPrivacyPolicy to "intent_privacy_policy"
        )) {
            signup.click(link)
            // The link opens its page only after a delay, so the test polls until an intent is
            // queued.
            Host.await { signup.started() != null }
            // Popping the intent here empties the queue, so on the next pass started() is null
            // again until the privacy link starts its page.
            val page = shadowOf(signup).nextStartedActivity
            assertEquals(WebviewActivity::class.java.name, page.component!!.className)
            assertTrue(page.getBooleanExtra(extra, false))
            // The page comes as HTML text under the extra's name plus "_url", for example
            // intent_terms_condition_url.
            assertTrue(page.getStringExtra(extra + "_url")!!.startsWith("<html>"))
        }
        signup.click(R.id.tvSignIn)
        assertEquals(LoginActivity::class.java.name, signup.started())
        assertTrue(signup.isFinishing)

        // A second sign-up screen is built because the first one is already finishing.
        val other = signup()
        other.click(R.id.ivBack)
        assertTrue(other.isFinishing)
    }

    @Test
    fun socialAccountIsHandedToWelcomeWhichSignsItIn() {
        val signup = signup()
        signup.click(R.id.tvContinueWithGoogle) // no Play services here: their error dialog
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        val email = postSocialAccount(signup, SignUpType.SignUpTypeApple)
        // Idling the main looper delivers the posted account to the screen's observers before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WelcomeActivity::class.java.name, signup.started())
        assertTrue(signup.isFinishing)
        val welcome = follow(signup)
        Host.await { welcome.started() != null }
        assertEquals(OnboardingActivity::class.java.name, welcome.started())
        assertEquals(email, PreferenceUtils.getString(app, "pref_user_email", ""))
        // The stored sign-up type is "3" for an Apple account, against "2" for Google in
        // WelcomeActivityTest.
        assertEquals("3", PreferenceUtils.getString(app, "pref_user_signup_type", ""))
    }
}
