/*
 * Checks WelcomeActivity: its self-paging image pager and dots, the notification permission and
 * push token, its buttons, social sign-in, and the return to this screen when a session expires.
 * The top-level helpers are shared by the account screens' tests. follow and started read
 * Robolectric's queue of started intents, click and type act on views by id, and postSocialAccount
 * feeds SharedViewModel the way a finished Google or Apple sign-in does. Every test reads the
 * login state from PreferenceUtils on the application, so each one signs in or starts fresh
 * through Host first.
 */
package com.ap.yarn.presentation

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager.widget.ViewPager
import com.ap.yarn.Host
import com.ap.yarn.model.UserDataSocialModel
import com.ap.yarn.utils.MyAppPreferenceUtils
import com.ap.yarn.utils.SignUpType
import com.ap.yarn.viewmodel.SharedViewModel
import com.app.yarn.R
import com.google.firebase.messaging.FirebaseMessaging
import com.jgodinez.dotsindicator.DotsIndicator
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
import org.robolectric.shadows.ShadowToast
import unnamed.PreferenceUtils
import java.time.Duration
import java.util.UUID

// Helpers shared by the account screens' tests.

/** The screen [from] started last, built from its intent as the app starts it. */
internal fun follow(from: Activity): Activity {
    val next = shadowOf(from).nextStartedActivity
    // The intent must name its class: an implicit intent fails on the !! here, and a class that is
    // not an Activity fails in asSubclass.
    val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
    // The activity is built with the very intent that was started, so its extras reach onCreate.
    return Robolectric.buildActivity(type, next).setup().get()
}

/** The class name of the screen this one started last (left to be followed). */
internal fun Activity.started(): String? = shadowOf(this).peekNextStartedActivity()?.component?.className

internal fun Activity.click(id: Int) = findViewById<View>(id).performClick()

internal fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

/** Lets animations run, then draws a frame as the display would: Robolectric draws none. */
internal fun Activity.drawFrame() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    val root = window.decorView
    // Bitmap.createBitmap throws on a zero width or height, so this needs a root view that has
    // already been laid out.
    root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
}

/** Posts a new Google or Apple account to [activity]'s SharedViewModel, as BaseActivity's flows do. */
internal fun postSocialAccount(activity: Activity, type: SignUpType): String {
    val email = "s" + UUID.randomUUID().toString().take(8) + "@example.com"
    // ViewModelProvider with the activity as owner returns the SharedViewModel held in that
    // activity's ViewModelStore, the same one the screen gets when it asks with itself as owner.
    ViewModelProvider(activity as ViewModelStoreOwner).get(SharedViewModel::class.java)
        .setSocialData(UserDataSocialModel(email, "Sam Roe", "Sam", "Roe", null, "id-$email", type))
    return email
}

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun welcome(): Activity {
        Host.start(app)
        return Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
    }

    @Test
    fun imagesPageByThemselvesNotificationsAreAskedAndNoTokenIsStoredOffline() {
        val welcome = welcome()
        val pager = welcome.findViewById<ViewPager>(R.id.viewPager)
        val dots = welcome.findViewById<DotsIndicator>(R.id.defaultIndicator)
        // Four dots means the pager's adapter has four pages, since the dots view adds one child
        // per page.
        assertEquals(4, dots.childCount)
        // Page 2 is reached with no swipe, which shows the pager advances by itself.
        Host.await { pager.currentItem == 2 }
        assertTrue(dots.getChildAt(2).isSelected && !dots.getChildAt(0).isSelected)

        val token = FirebaseMessaging.getInstance().token
        Host.await { token.isComplete }
        assertFalse(token.isSuccessful)
        // The token task fails in this environment, and the stored push token stays empty, so a
        // failed fetch writes nothing.
        assertEquals("", MyAppPreferenceUtils.getPushToken(welcome))

        val asked = shadowOf(welcome).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        // Answering the request by hand with PERMISSION_DENIED runs the screen's denial branch,
        // which shows the toast.
        welcome.onRequestPermissionsResult(
            asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
        )
        assertEquals("You won't be able to get notifications now", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun leftWelcomeStopsPaging() {
        Host.start(app)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        val pager = welcome.get().findViewById<ViewPager>(R.id.viewPager)
        Host.await { pager.currentItem == 1 }
        welcome.pause().stop().destroy()
        Thread.sleep(3200) // past the next tick
        // The sleep passes in real time; idling afterwards runs whatever the tick posted to the
        // main looper, and page 1 staying put shows nothing moved the pager after destroy.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun buttonsLeadToSignInAndSignUpAndSocialSignInFailsCleanlyHere() {
        val welcome = welcome()
        welcome.click(R.id.tvContinueWithEmail)
        // nextStartedActivity pops each intent, so the next assertion reads only the intent
        // started by tvSignup.
        assertEquals(LoginActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        welcome.click(R.id.tvSignup)
        assertEquals(SignupActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)

        welcome.click(R.id.tvContinueWithGoogle) // no Play services here: their error dialog
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        welcome.click(R.id.tvContinueWithApple) // the Firebase Auth stand-in fails the sign-in
        // Idling delivers the failed sign-in task's callbacks before checking that no screen
        // opened.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(welcome.started())
        assertFalse(PreferenceUtils.getBoolean(app, "is_login", false))
    }

    @Test
    fun socialAccountIsSignedInWithItsTypeAndOpensOnboarding() {
        val welcome = welcome()
        val email = postSocialAccount(welcome, SignUpType.SignUpTypeGoogle)
        Host.await { welcome.started() != null }
        assertEquals(OnboardingActivity::class.java.name, welcome.started())
        assertTrue(PreferenceUtils.getBoolean(app, "is_login", false))
        assertEquals(email, PreferenceUtils.getString(app, "pref_user_email", ""))
        // "2" is stored as the sign-up type for Google, against "3" for Apple in
        // SignupActivityTest.
        assertEquals("2", PreferenceUtils.getString(app, "pref_user_signup_type", ""))
        assertTrue(PreferenceUtils.getString(app, "pref_user_apitoken", "").isNotEmpty())
    }

    @Test
    fun expiredSessionClearsTheUserAndReturnsToWelcome() {
        val user = Host.signIn(app).data
        // Signing in again elsewhere replaces the stored token on the server.
        Host.post("login", """{"vEmail":"${user.vEmail}","vPassword":"${Host.PASSWORD}"}""")
        // NotificationActivity's request carries the replaced token, so the server's answer ends
        // the session.
        val screen = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        Host.await { screen.started() != null }
        assertEquals(WelcomeActivity::class.java.name, screen.started())
        // The defaults differ from the expected values, so these checks pass only if the stored
        // values really became false and empty.
        assertFalse(PreferenceUtils.getBoolean(app, "is_login", true))
        assertEquals("", PreferenceUtils.getString(app, "pref_user_id", "x"))
        assertEquals("", PreferenceUtils.getString(app, "pref_user_apitoken", "x"))

        // A server may send the "401" with no data at all.
        Host.signIn(app)
        // Robolectric keeps one queue of started activities, so the Welcome intent from the first
        // half is cleared or it would satisfy home.started() at once.
        shadowOf(app).clearNextStartedActivities()
        // answering returns its block's value, which is how the HomeActivity built inside it
        // reaches the assertions.
        val home = Host.answering(Host.json("""{"status":"401","message":"Unauthenticated.","data":null}""")) {
            Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { home ->
                Host.await { home.started() != null }
            }
        }
        assertEquals(WelcomeActivity::class.java.name, home.started())
        assertFalse(PreferenceUtils.getBoolean(app, "is_login", true))
    }
}
