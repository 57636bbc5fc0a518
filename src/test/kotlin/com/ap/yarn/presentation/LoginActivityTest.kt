/*
 * Walks the sign-in path from Welcome into LoginActivity, its input checks and the server's
 * replies, the forgotten-password screen and the onboarding pager that leads to Home. The sign-in
 * tests rely on an account already on the server with the credentials used here, and a failed
 * attempt must leave the stored user preferences empty. The onboarding tests build their screen
 * directly, with no server call.
 */
package com.ap.yarn.presentation

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.ap.yarn.Host
import com.ap.yarn.assertSnackbar
import com.ap.yarn.global.BiggerDotPasswordTransformationMethod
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
import org.robolectric.shadows.ShadowToast
import unnamed.PreferenceUtils

/** Sign-in, forgotten password and the onboarding that follows sign-in. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** LoginActivity as Welcome's "continue with email" opens it. */
    private fun login(): Activity {
        // Resets shared state first, since these tests do not sign in through Host.
        Host.start(app)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.click(R.id.tvContinueWithEmail)
        return follow(welcome)
    }

    private fun Activity.signIn(email: String, password: String) {
        type(R.id.etEmailId, email)
        type(R.id.etPassword, password)
        click(R.id.tvSignin)
        // Meant for attempts that reach the server: it returns once rlMain is gone, so the
        // input-check cases below click tvSignin themselves instead.
        Host.await { findViewById<View>(R.id.rlMain).visibility == View.GONE }
    }

    @Test
    fun signInStoresTheUserAndOpensOnboarding() {
        val login = login()
        login.signIn("test@example.com", "Test@1234")
        assertEquals(OnboardingActivity::class.java.name, login.started())
        assertTrue(PreferenceUtils.getBoolean(app, "is_login", false))
        assertEquals("test@example.com", PreferenceUtils.getString(app, "pref_user_email", ""))
        // Signup type "1" is stored for an email sign-in; MenuTest relies on that value to show
        // Change password.
        assertEquals("1", PreferenceUtils.getString(app, "pref_user_signup_type", ""))
        assertTrue(PreferenceUtils.getString(app, "pref_user_apitoken", "").isNotEmpty())
    }

    @Test
    fun eachCheckShowsItsMessageAndAWrongPasswordTheServersStoringNothing() {
        val login = login()
        // Each case fixes the earliest failing check, e.g. "test@" with no password fails the
        // email format before the password is looked at.
        for ((email, password, message) in listOf(
            Triple("", "", R.string.err_email_empty),
            Triple("test@", "", R.string.err_email_invalid),
            Triple("test@example.com", "", R.string.err_password_empty),
            Triple("test@example.com", "secret", R.string.err_password_invalid)
        )) {
            login.type(R.id.etEmailId, email)
            login.type(R.id.etPassword, password)
            login.click(R.id.tvSignin)
            // assertSnackbar also waits for each snack bar to go, so the next case's message is
            // not queued behind it.
            login.assertSnackbar(login.getString(message))
        }
        login.signIn("test@example.com", "Wrong@1234")
        login.assertSnackbar("Invalid email or password.")
        // A refused sign-in starts no screen and stores nothing, not even the user id.
        assertNull(login.started())
        assertFalse(PreferenceUtils.getBoolean(app, "is_login", false))
        assertEquals("", PreferenceUtils.getString(app, "pref_user_id", ""))
    }

    @Test
    fun theEyeShowsAndHidesThePassword() {
        val login = login()
        val password = login.findViewById<EditText>(R.id.etPassword)
        password.setText("Test@1234")
        login.click(R.id.ivEye)
        // A null method shows the text plainly; the second click brings back the dotted method.
        assertNull(password.transformationMethod)
        login.click(R.id.ivEye)
        assertTrue(password.transformationMethod is BiggerDotPasswordTransformationMethod)
    }

    @Test
    fun forgotPasswordChecksTheEmailShowsTheServersAnswerAndClosesOnSuccess() {
        val login = login()
        login.click(R.id.tvForgotPassword)
        val forgot = follow(login)
        forgot.click(R.id.tvSubmit)
        forgot.assertSnackbar(forgot.getString(R.string.err_email_empty))
        forgot.type(R.id.etEmailId, "nobody@")
        forgot.click(R.id.tvSubmit)
        forgot.assertSnackbar(forgot.getString(R.string.err_email_invalid))

        // The request has been answered once rlMainForgotPassword is gone; reused for both
        // submits.
        val answered = { forgot.findViewById<View>(R.id.rlMainForgotPassword).visibility == View.GONE }
        forgot.type(R.id.etEmailId, "nobody@example.com")
        forgot.click(R.id.tvSubmit)
        Host.await(answered)
        forgot.assertSnackbar("We could not find a user with that email address.")
        // An unknown address keeps the screen open for another try.
        assertFalse(forgot.isFinishing)

        forgot.type(R.id.etEmailId, "test@example.com")
        forgot.click(R.id.tvSubmit)
        Host.await(answered)
        // Success closes the screen and reports itself in a toast rather than a snack bar.
        assertTrue(forgot.isFinishing)
        assertEquals(
            "A link to reset your password has been sent to your email address.",
            ShadowToast.getTextOfLatestToast()
        )
    }

    @Test
    fun onboardingNextGoesThroughEightPagesAndDoneOpensHome() {
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val pager = onboarding.findViewById<ViewPager>(R.id.viewPager1)
        val next = onboarding.findViewById<TextView>(R.id.tvNext)
        // Eight pages, index 0 to 7.
        assertEquals(8, pager.adapter!!.count)
        for (page in 1..7) {
            next.performClick()
            onboarding.drawFrame()
            assertEquals(page, pager.currentItem)
            // Each Next moves one page; the label reads Done only on the last page, index 7.
            assertEquals(if (page == 7) "Done" else "Next", next.text.toString())
        }
        // Nothing is started before the last press.
        assertNull(onboarding.started())
        next.performClick()
        assertEquals(HomeActivity::class.java.name, onboarding.started())
        assertTrue(onboarding.isFinishing)
    }

    @Test
    fun skipOpensHomeFromAnyPage() {
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        onboarding.click(R.id.tvNext)
        // Skip works after moving off the first page, not only from it.
        onboarding.click(R.id.tvSkip)
        assertEquals(HomeActivity::class.java.name, onboarding.started())
        assertTrue(onboarding.isFinishing)
    }
}
