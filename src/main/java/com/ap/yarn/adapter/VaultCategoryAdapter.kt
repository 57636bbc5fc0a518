/*
 * Shows vaults as checkbox rows and reports a tap as an "ADD" or "REMOVE" request, with the
 * current questionModel, through OnClick. A row is drawn as checked when its model's id is in
 * vaultList. questionModel and vaultList are replaced together by setQuestionModl, and the rows by
 * setList or setAddNewVault; each of these rebinds all rows.
 */
package com.ap.yarn.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ap.yarn.model.GetQuestionsModel
import com.ap.yarn.model.GetVaultListModel
import com.app.yarn.R
import com.app.yarn.databinding.VaultListCategoryBottomsheetRowBinding

class VaultCategoryAdapter(
    val context: Context,
    var vaultModelList: ArrayList<GetVaultListModel>,
    var onDeleteClick: OnClick,
    var questionModel: GetQuestionsModel,
    var vaultList: List<String>,
) : RecyclerView.Adapter<VaultCategoryAdapter.CustomView>() {

    inner class MainViewHolder(val binding: VaultListCategoryBottomsheetRowBinding) :
        RecyclerView.ViewHolder(binding.root) {}

    class CustomView(val vaultListCategoryBottomsheetRowBinding: VaultListCategoryBottomsheetRowBinding) :
        RecyclerView.ViewHolder(vaultListCategoryBottomsheetRowBinding.root) {
        fun setClickListener(clickListener: View.OnClickListener) {
            vaultListCategoryBottomsheetRowBinding.root.setOnClickListener(clickListener)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: ArrayList<GetVaultListModel>) {
        this.vaultModelList = list
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAddNewVault(list: GetVaultListModel) {
        this.vaultModelList.add(list)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setQuestionModl(
        model: GetQuestionsModel,
        vaultList_: List<String>
    ) {
        this.questionModel = model
        this.vaultList = vaultList_
        notifyDataSetChanged()
    }

    interface OnClick {
        /**
         * action is the string "ADD" or "REMOVE", chosen from vaultList in onBindViewHolder.
         */
        fun onCheckboxClick(model: GetVaultListModel, id: GetQuestionsModel, action: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomView {
        return CustomView(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.vault_list_category_bottomsheet_row,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return vaultModelList.size
    }

    override fun onBindViewHolder(holder: CustomView, position: Int) {

        val model = vaultModelList[position]

        holder.vaultListCategoryBottomsheetRowBinding.tvVaultName.text = model.vVaultName

        // With vaultList holding "3" and "7", the vault whose id is "7" gets the checked drawable
        // and the one whose id is "5" gets the unchecked one.
        if (vaultList.contains(model.id)) {
            holder.vaultListCategoryBottomsheetRowBinding.cbVault
                .background = context.getDrawable(R.drawable.ic_checkbox_the_vault)
        } else {
            holder.vaultListCategoryBottomsheetRowBinding.cbVault
                .background = context.getDrawable(R.drawable.ic_checkbox_vault)
        }

        holder.vaultListCategoryBottomsheetRowBinding.rlCheckbox.setOnClickListener {
            // The drawable flips at once as feedback, but vaultList is not changed here, so each
            // tap still picks its action from vaultList until setQuestionModl replaces it.
            if (vaultList.contains(model.id)) {
                holder.vaultListCategoryBottomsheetRowBinding.cbVault
                    .background = context.getDrawable(R.drawable.ic_checkbox_vault)
                onDeleteClick.onCheckboxClick(model,questionModel,"REMOVE")
            } else {
                holder.vaultListCategoryBottomsheetRowBinding.cbVault
                    .background = context.getDrawable(R.drawable.ic_checkbox_the_vault)
                onDeleteClick.onCheckboxClick(model,questionModel,"ADD")
            }
        }
    }
}
