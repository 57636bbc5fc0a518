package com.ap.yarn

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

fun View.all(): Sequence<View> =
    sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.all() } ?: emptySequence())

/** A request is under way: a progress bar shows. */
fun View.busy() = all().any { it is ProgressBar && it.isShown }

/** The texts of the snack bars on the screen, oldest first. */
fun Activity.snackbars(): List<String> =
    window.decorView.all().filter { it.id == R.id.snackbar_text }.map { (it as TextView).text.toString() }.toList()

/**
 * Asserts the newest snack bar reads [expected], letting animations run (up to 3 s): a snack bar
 * shows only once the one before it has gone.
 */
fun Activity.assertSnackbar(expected: String) {
    var shown: String? = null
    for (step in 1..30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shown = snackbars().lastOrNull()
        if (shown == expected) break
    }
    assertEquals(expected, shown)
}
