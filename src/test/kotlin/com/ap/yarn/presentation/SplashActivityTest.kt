/*
 * Checks where SplashActivity sends the user once its delay runs out, by stepping Robolectric's
 * paused main looper forward. The is_login flag in PreferenceUtils chooses between WelcomeActivity
 * and HomeActivity. A splash that is destroyed first must start nothing.
 */
package com.ap.yarn.presentation

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PreferenceUtils
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private fun nextScreen(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // idleFor runs only work due within 3500 ms, so a longer splash delay would read as no
        // next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun loggedOutUserIsWelcomed() {
        assertEquals(WelcomeActivity::class.java.name, nextScreen())
    }

    @Test
    fun loggedInUserGoesHome() {
        PreferenceUtils.setBoolean(RuntimeEnvironment.getApplication(), "is_login", true)
        assertEquals(HomeActivity::class.java.name, nextScreen())
    }

    @Test
    fun leftSplashOpensNothing() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The splash is destroyed before any looper time passes, so nothing it posted can still
        // open a screen.
        splash.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }
}
