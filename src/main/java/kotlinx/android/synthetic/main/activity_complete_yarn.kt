// Stands in for the Kotlin Android Extensions' generated view accessors (no such plugin for Maven).
package kotlinx.android.synthetic.main.activity_complete_yarn

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import com.app.yarn.R

/**
 * Every access is a fresh lookup, so keeping the result in a local avoids repeated searches of the
 * tree.
 */
val Activity.ivBackground1: ImageView
    get() = findViewById<ImageView>(R.id.ivBackground1)

val Activity.tvLetsGoHome: TextView
    get() = findViewById<TextView>(R.id.tvLetsGoHome)

val Activity.tvYarnAgain: TextView
    get() = findViewById<TextView>(R.id.tvYarnAgain)
