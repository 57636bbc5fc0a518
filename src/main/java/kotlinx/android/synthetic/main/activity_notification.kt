// Stands in for the Kotlin Android Extensions' generated view accessors (no such plugin for Maven).
package kotlinx.android.synthetic.main.activity_notification

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.app.yarn.R

val Activity.ivBack: ImageView
    get() = findViewById<ImageView>(R.id.ivBack)

/**
 * Each getter is a fresh findViewById call, so reading the same property twice searches the
 * hierarchy twice.
 */
val Activity.llNoNotifications: LinearLayout
    get() = findViewById<LinearLayout>(R.id.llNoNotifications)

val Activity.pbMainNotification: ProgressBar
    get() = findViewById<ProgressBar>(R.id.pbMainNotification)

val Activity.rlNotification: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rlNotification)

/**
 * Typed as the androidx RecyclerView, so the cast succeeds only if the view with this id is that
 * class or a subclass of it.
 */
val Activity.rvNotification: RecyclerView
    get() = findViewById<RecyclerView>(R.id.rvNotification)
