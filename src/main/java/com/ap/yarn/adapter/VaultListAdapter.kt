/*
 * Lists vaults with a name and a question count per row and routes taps on a row's edit, delete
 * and view areas to the matching OnClick method with that row's model. setList replaces the held
 * list by reference and rebinds every row. All three listeners are reset on each bind, so a
 * recycled holder always reports the model at its current position.
 */
package com.ap.yarn.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ap.yarn.model.GetVaultListModel
import com.app.yarn.R
import com.app.yarn.databinding.VaultItemDesignBinding

class VaultListAdapter(
    val context: Context,
    var vaultList: ArrayList<GetVaultListModel>,
    var onEditClick: OnClick,
) : RecyclerView.Adapter<VaultListAdapter.CustomView>() {

    inner class MainViewHolder(val binding: VaultItemDesignBinding) :
        RecyclerView.ViewHolder(binding.root) {}

    class CustomView(val vaultItemDesignBinding: VaultItemDesignBinding) :
        RecyclerView.ViewHolder(vaultItemDesignBinding.root) {
        fun setClickListener(clickListener: View.OnClickListener) {
            vaultItemDesignBinding.root.setOnClickListener(clickListener)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: ArrayList<GetVaultListModel>) {
        // Keeps the caller's list itself rather than a copy; the full notify rebinds every visible
        // row.
        this.vaultList = list
        notifyDataSetChanged()
    }

    /**
     * Each method receives the model of the row whose area was tapped; the adapter does nothing
     * else on these taps.
     */
    interface OnClick {
        fun onEditClick(model: GetVaultListModel)
        fun onDeleteClick(model: GetVaultListModel)
        fun onViewClick(model: GetVaultListModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomView {
        return CustomView(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.vault_item_design,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return vaultList.size
    }

    override fun onBindViewHolder(holder: CustomView, position: Int) {

        val model = vaultList[position]

        holder.vaultItemDesignBinding.rlEdit.setOnClickListener { onEditClick.onEditClick(model) }

        holder.vaultItemDesignBinding.rlDelete.setOnClickListener { onEditClick.onDeleteClick(model) }

        holder.vaultItemDesignBinding.rlView.setOnClickListener { onEditClick.onViewClick(model) }

        // A null or empty name or count clears its text, so a recycled holder shows nothing of the
        // vault it showed before.
        if (model.vVaultName != null && model.vVaultName.isNotEmpty()) {
            holder.vaultItemDesignBinding.tvVaultName.text = model.vVaultName
        } else {
            holder.vaultItemDesignBinding.tvVaultName.text = ""
        }

        if (model.vault_questions_count != null && model.vault_questions_count.isNotEmpty()) {
            // The count is shown as given after a label, so a count of "12" displays as
            // "Questions: 12".
            val count = "Questions: " + model.vault_questions_count
            holder.vaultItemDesignBinding.tvVaultQuestionCount.text = count
        } else {
            holder.vaultItemDesignBinding.tvVaultQuestionCount.text = ""
        }

    }
}
