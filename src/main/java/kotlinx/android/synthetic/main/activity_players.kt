// Stands in for the Kotlin Android Extensions' generated view accessors (no such plugin for Maven).
package kotlinx.android.synthetic.main.activity_players

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.app.yarn.R

/**
 * As with every getter here, reading the property runs findViewById afresh on the activity;
 * nothing is cached between reads.
 */
val Activity.ivBack: ImageView
    get() = findViewById<ImageView>(R.id.ivBack)

val Activity.ivBackground1: ImageView
    get() = findViewById<ImageView>(R.id.ivBackground1)

/**
 * rlPlayer1 to rlPlayer6 are separate properties over six ids, so code that handles players by
 * number must pick the property itself; there is no indexed lookup.
 */
val Activity.rlPlayer1: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rlPlayer1)

val Activity.rlPlayer2: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rlPlayer2)

val Activity.rlPlayer3: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rlPlayer3)

val Activity.rlPlayer4: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rlPlayer4)

val Activity.rlPlayer5: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rlPlayer5)

val Activity.rlPlayer6: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rlPlayer6)

/**
 * rlQuestion also exists in the activity_questions package with the same id; only the getter from
 * the imported package is visible at the call site.
 */
val Activity.rlQuestion: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rlQuestion)

val Activity.tv2p: TextView
    get() = findViewById<TextView>(R.id.tv2p)

val Activity.tv3p: TextView
    get() = findViewById<TextView>(R.id.tv3p)

val Activity.tv4p: TextView
    get() = findViewById<TextView>(R.id.tv4p)

val Activity.tv5p: TextView
    get() = findViewById<TextView>(R.id.tv5p)

val Activity.tv6p: TextView
    get() = findViewById<TextView>(R.id.tv6p)

val Activity.tvStartGame: TextView
    get() = findViewById<TextView>(R.id.tvStartGame)

/**
 * tvTitle and tvStartGame are also declared in activity_vault_questions with the same ids.
 */
val Activity.tvTitle: TextView
    get() = findViewById<TextView>(R.id.tvTitle)

/**
 * These six are typed EditText, so getText() returns an Editable holding the current input.
 */
val Activity.tvp1name: EditText
    get() = findViewById<EditText>(R.id.tvp1name)

val Activity.tvp2name: EditText
    get() = findViewById<EditText>(R.id.tvp2name)

val Activity.tvp3name: EditText
    get() = findViewById<EditText>(R.id.tvp3name)

val Activity.tvp4name: EditText
    get() = findViewById<EditText>(R.id.tvp4name)

val Activity.tvp5name: EditText
    get() = findViewById<EditText>(R.id.tvp5name)

val Activity.tvp6name: EditText
    get() = findViewById<EditText>(R.id.tvp6name)
