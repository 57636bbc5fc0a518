/*
 * Reads what a screen shows by walking its view tree: a screen is busy while any progress bar in
 * it is shown, and snack bars are found by the material snackbar_text id. The helpers that wait
 * pump the main looper themselves, through Host.await or timed idles, so a test can call them
 * straight after a click.
 */
package com.ap.yarn

import org.robolectric.Robolectric
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ap.yarn.presentation.HomeActivity
import com.ap.yarn.fragments.HomeFragment
import androidx.fragment.app.Fragment
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.children
import com.app.yarn.R
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// What a screen shows, for the tests of every job.

/** The tab HomeActivity shows. */
fun HomeActivity.tab(): Fragment? = supportFragmentManager.findFragmentById(R.id.appbarHome)

/** The tab is a [type] whose view is up and whose request is answered. */
fun HomeActivity.showing(type: Class<*>) = type.isInstance(tab()) && tab()!!.view?.busy() == false

/** HomeActivity as the app opens it, then the tab of the bottom navigation's [item], a [type]. */
fun openTab(item: Int, type: Class<*>): HomeActivity {
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    // The first tab must be shown with its request answered before switching, so the second wait
    // is for the new tab and not the first load.
    Host.await { home.showing(HomeFragment::class.java) }
    home.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = item
    Host.await { home.showing(type) }
    return home
}

/**
 * Depth first, parent before children, built lazily; e.g. a layout holding one text view yields
 * the layout, then the text view.
 */
fun View.all(): Sequence<View> =
    sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.all() } ?: emptySequence())

/** A request is under way: a progress bar shows. */
fun View.busy() = all().any { it is ProgressBar && it.isShown }

/** The texts of the snack bars on the screen, oldest first. */
fun Activity.snackbars(): List<String> =
    window.decorView.all().filter { it.id == R.id.snackbar_text }.map { (it as TextView).text.toString() }.toList()

/**
 * Asserts the newest snack bar reads [expected], letting animations run: one that answers a
 * request shows once the answer has come. Then lets it time out, as a person reading it would: a
 * snack bar asked for while another shows waits behind it, held only weakly, and may be lost.
 */
fun Activity.assertSnackbar(expected: String) {
    val seen = LinkedHashSet<String>()
    val until = System.currentTimeMillis() + 10000
    // Records the newest snack bar after each 100 ms of looper time, so a message soon replaced by
    // a later one is still seen; the loop ends once expected is seen or after ten seconds.
    while (expected !in seen && System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        snackbars().lastOrNull()?.let { seen.add(it) }
        Thread.sleep(10)
    }
    // On a timeout this fails with every text seen in the message.
    assertEquals("snack bars seen: $seen", expected, seen.lastOrNull())
    // Shares the ten-second deadline with the wait above, so time spent there shortens this one.
    while (snackbars().isNotEmpty() && System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
