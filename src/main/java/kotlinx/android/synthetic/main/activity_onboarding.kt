// Stands in for the Kotlin Android Extensions' generated view accessors (no such plugin for Maven).
package kotlinx.android.synthetic.main.activity_onboarding

import android.app.Activity
import android.widget.TextView

import com.app.yarn.R
import com.jgodinez.dotsindicator.DotsIndicator

/**
 * The lookup expects a DotsIndicator, so a view of another class under R.id.dots_indicator fails
 * the cast.
 */
val Activity.dots_indicator: DotsIndicator
    get() = findViewById<DotsIndicator>(R.id.dots_indicator)

val Activity.tvNext: TextView
    get() = findViewById<TextView>(R.id.tvNext)

val Activity.tvSkip: TextView
    get() = findViewById<TextView>(R.id.tvSkip)
