// Stands in for the Kotlin Android Extensions' generated view accessors (no such plugin for Maven).
package kotlinx.android.synthetic.main.activity_forgot_password

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.app.yarn.R

/**
 * etEmailId is also declared in the login package with the same id; either import looks up
 * R.id.etEmailId in whichever activity it is called on.
 */
val Activity.etEmailId: EditText
    get() = findViewById<EditText>(R.id.etEmailId)

val Activity.ivBack: ImageView
    get() = findViewById<ImageView>(R.id.ivBack)

val Activity.rlForgotPassword: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rlForgotPassword)

val Activity.rlMainForgotPassword: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rlMainForgotPassword)

/**
 * The type argument acts as a cast, so a view with this id that is not a TextView fails here.
 */
val Activity.tvSubmit: TextView
    get() = findViewById<TextView>(R.id.tvSubmit)
