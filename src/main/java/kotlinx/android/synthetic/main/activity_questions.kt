// Stands in for the Kotlin Android Extensions' generated view accessors (no such plugin for Maven).
package kotlinx.android.synthetic.main.activity_questions

import android.app.Activity
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.app.yarn.R

/**
 * This ivClose takes an Activity receiver; the View-receiver ivClose in
 * add_question_to_vault_layout.view searches only the subtree of the view it is given.
 */
val Activity.ivClose: ImageView
    get() = findViewById<ImageView>(R.id.ivClose)

val Activity.ivVaultLock: ImageView
    get() = findViewById<ImageView>(R.id.ivVaultLock)

/**
 * Every read is a new search of the window's hierarchy.
 */
val Activity.pbMainQuestion: ProgressBar
    get() = findViewById<ProgressBar>(R.id.pbMainQuestion)

val Activity.rlQuestion: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rlQuestion)

val Activity.rlVault: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rlVault)

/**
 * The SeekBar is returned as found; its range and progress come from the layout and from callers,
 * not from this getter.
 */
val Activity.seekBar: SeekBar
    get() = findViewById<SeekBar>(R.id.seekBar)

val Activity.tvAskThisQuestion: TextView
    get() = findViewById<TextView>(R.id.tvAskThisQuestion)

val Activity.tvEndTurn: TextView
    get() = findViewById<TextView>(R.id.tvEndTurn)

val Activity.tvProgressValue: TextView
    get() = findViewById<TextView>(R.id.tvProgressValue)

val Activity.tvQuestion: TextView
    get() = findViewById<TextView>(R.id.tvQuestion)

/**
 * tvSkip shares its name and id with the onboarding screen's getter.
 */
val Activity.tvSkip: TextView
    get() = findViewById<TextView>(R.id.tvSkip)
