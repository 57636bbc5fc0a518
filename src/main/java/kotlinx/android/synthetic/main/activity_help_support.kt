// Stands in for the Kotlin Android Extensions' generated view accessors (no such plugin for Maven).
package kotlinx.android.synthetic.main.activity_help_support

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.app.yarn.R

/**
 * Getters hold no state: two reads return the same view only while the hierarchy is unchanged, and
 * after a new setContentView they search the new layout.
 */
val Activity.edMessage: EditText
    get() = findViewById<EditText>(R.id.edMessage)

val Activity.edSubject: EditText
    get() = findViewById<EditText>(R.id.edSubject)

val Activity.ivBack: ImageView
    get() = findViewById<ImageView>(R.id.ivBack)

val Activity.rlHelpSupport: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rlHelpSupport)

val Activity.rlMainHelpSupport: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rlMainHelpSupport)

/**
 * tvSubmit exists in three screen packages, and all of them resolve R.id.tvSubmit.
 */
val Activity.tvSubmit: TextView
    get() = findViewById<TextView>(R.id.tvSubmit)
