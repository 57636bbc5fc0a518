// Stands in for the Kotlin Android Extensions' generated view accessors (no such plugin for Maven).
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.app.yarn.R

/**
 * Every getter here searches the activity's hierarchy on each read; calling one before
 * setContentView, or on an activity whose layout lacks the id, finds no view.
 */
val Activity.etEmailId: EditText
    get() = findViewById<EditText>(R.id.etEmailId)

val Activity.etPassword: EditText
    get() = findViewById<EditText>(R.id.etPassword)

val Activity.ivBack: ImageView
    get() = findViewById<ImageView>(R.id.ivBack)

val Activity.ivEye: ImageView
    get() = findViewById<ImageView>(R.id.ivEye)

val Activity.rlMain: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rlMain)

val Activity.tvForgotPassword: TextView
    get() = findViewById<TextView>(R.id.tvForgotPassword)

val Activity.tvSignUp: TextView
    get() = findViewById<TextView>(R.id.tvSignUp)

/**
 * tvSignin and tvSignUp differ in spelling and case; they map to the distinct ids R.id.tvSignin
 * and R.id.tvSignUp.
 */
val Activity.tvSignin: TextView
    get() = findViewById<TextView>(R.id.tvSignin)
