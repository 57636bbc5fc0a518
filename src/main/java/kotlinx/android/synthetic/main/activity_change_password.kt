// Stands in for the Kotlin Android Extensions' generated view accessors (no such plugin for Maven).
package kotlinx.android.synthetic.main.activity_change_password

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.app.yarn.R

/**
 * Each property runs findViewById on the activity again every time it is read and caches nothing,
 * so it finds the view only after a layout with that id has been set as content.
 */
val Activity.edConfirmPassword: EditText
    get() = findViewById<EditText>(R.id.edConfirmPassword)

val Activity.edNewPassword: EditText
    get() = findViewById<EditText>(R.id.edNewPassword)

val Activity.edOldPassword: EditText
    get() = findViewById<EditText>(R.id.edOldPassword)

/**
 * Uses the same R.id.ivBack as the ivBack in the other screen packages, so either import finds the
 * same view.
 */
val Activity.ivBack: ImageView
    get() = findViewById<ImageView>(R.id.ivBack)

val Activity.rlChangePassword: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rlChangePassword)

val Activity.rlMainChangePassword: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rlMainChangePassword)

val Activity.tvSubmit: TextView
    get() = findViewById<TextView>(R.id.tvSubmit)
