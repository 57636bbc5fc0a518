/*
 * Runs the app screen by screen as it launches on its own: SplashActivity is set up, then each
 * pass prints the current screen, lets five seconds of main-looper time pass and builds the next
 * activity that screen started. Started intents with no component are printed as requests and
 * skipped. The loop ends at the first screen that starts nothing.
 */
package com.ap.yarn

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.ap.yarn.presentation.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app in its host here (README: the start command): the API server stand-in, then
 * SplashActivity under Robolectric, printing each screen the app reaches on its own.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun launch() {
        Host.start(RuntimeEnvironment.getApplication())
        println("API server stand-in: " + Host.url)
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        while (true) {
            println("Screen: " + activity.javaClass.simpleName)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            var next: Intent? = shadowOf(activity).nextStartedActivity
            while (next != null && next.component == null) {
                println("Request: " + next.action)
                next = shadowOf(activity).nextStartedActivity
            }
            if (next == null) break
            // The class named in the intent is loaded by reflection, so any app activity can be
            // built with the intent it was started with.
            val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(type, next).setup().get()
        }
    }
}
