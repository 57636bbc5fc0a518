// Stands in for the Kotlin Android Extensions' generated view accessors (no such plugin for Maven).
package kotlinx.android.synthetic.main.activity_vault_questions

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.yarn.R

/**
 * These getters work on whatever Activity calls them and do not check that its layout is
 * activity_vault_questions, so a lookup succeeds only where the id exists in the current content.
 */
val Activity.ivBack: ImageView
    get() = findViewById<ImageView>(R.id.ivBack)

val Activity.llNoVaultQuestion: LinearLayout
    get() = findViewById<LinearLayout>(R.id.llNoVaultQuestion)

val Activity.pbMainVaultQuestion: ProgressBar
    get() = findViewById<ProgressBar>(R.id.pbMainVaultQuestion)

val Activity.rlVaultQuestion: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rlVaultQuestion)

/**
 * Typed as the androidx RecyclerView, so the cast holds only for that class or a subclass of it.
 */
val Activity.rvVaultQuestion: RecyclerView
    get() = findViewById<RecyclerView>(R.id.rvVaultQuestion)

val Activity.tvStartGame: TextView
    get() = findViewById<TextView>(R.id.tvStartGame)

val Activity.tvTitle: TextView
    get() = findViewById<TextView>(R.id.tvTitle)
