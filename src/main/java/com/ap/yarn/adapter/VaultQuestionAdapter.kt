/*
 * Shows question models in a RecyclerView. Each row shows its category and subcategory path and
 * the question text, and has a delete icon that hands the row's model back through OnClick.
 * setList swaps the whole list, and onBindViewHolder fills each recycled CustomView by position.
 */
package com.ap.yarn.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ap.yarn.model.GetQuestionsModel
import com.app.yarn.R
import com.app.yarn.databinding.VaultQuestionRowItemBinding

class VaultQuestionAdapter(val context: Context, var questionList: ArrayList<GetQuestionsModel>, var onDeleteClick: OnClick):
    RecyclerView.Adapter<VaultQuestionAdapter.CustomView>() {
    /**
     * Keeps the caller's list reference instead of copying it, and redraws every row because no
     * diff is computed.
     */
    fun setList(list: ArrayList<GetQuestionsModel>) {
        questionList = list
        notifyDataSetChanged()
    }

    inner class MainViewHolder(val binding: VaultQuestionRowItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomView {
        val binding: VaultQuestionRowItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.vault_question_row_item,
            parent,
            false
        )
        return CustomView(binding)
    }

    override fun getItemCount(): Int {
        return questionList.size
    }

    override fun onBindViewHolder(holder: CustomView, position: Int) {
        val model = questionList[position]
        // For category "Knit" and subcategory "Yarn", the row reads "Knit > Yarn".
        holder.vaultQuestionRowItemBinding.tvCategory.text = model.category_name+" > "+model.subcategory_name
        holder.vaultQuestionRowItemBinding.tvQuestion.text = model.vQuestion
        // The listener is set again on each bind, so a recycled row reports the model it now
        // shows, not the one it held before.
        holder.vaultQuestionRowItemBinding.ivDelete.setOnClickListener {
            onDeleteClick.onDeleteClick(model)
        }


    }


    interface OnClick {
        fun onDeleteClick(data: GetQuestionsModel)
    }


    class CustomView(val vaultQuestionRowItemBinding: VaultQuestionRowItemBinding): RecyclerView.ViewHolder(vaultQuestionRowItemBinding.root) {

        fun setClickListener(clickListener: View.OnClickListener) {
            vaultQuestionRowItemBinding.root.setOnClickListener(clickListener)
        }
    }

}
