// Stands in for the Kotlin Android Extensions' generated view accessors (no such plugin for Maven).
package kotlinx.android.synthetic.main.add_question_to_vault_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.yarn.R

/**
 * The View receiver limits the search to that view and its descendants, so call these on the
 * inflated add_question_to_vault_layout root rather than on an activity.
 */
val View.ivClose: ImageView
    get() = findViewById<ImageView>(R.id.ivClose)

val View.rvVaultCategory: RecyclerView
    get() = findViewById<RecyclerView>(R.id.rvVaultCategory)

val View.tvCreateToVault: TextView
    get() = findViewById<TextView>(R.id.tvCreateToVault)
