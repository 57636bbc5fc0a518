/*
 * Shows subcategories as rows with a rounded-top image, a name and a lock icon, and passes the
 * tapped row's model back through OnClick. The list is held by reference and replaced by setList,
 * which rebinds every row. Each bind reads the item at its position and the global
 * Constants.IS_PREMIUM flag, so lock visibility follows that flag as it stood at the last bind.
 */
package com.ap.yarn.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ap.yarn.model.GetSubCategoryModel
import com.app.yarn.R
import com.app.yarn.databinding.SubcategoryRowItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import unnamed.Constants

class SubcategoryAdapter(
    val context: Context,
    var subCategoryList: ArrayList<GetSubCategoryModel>,
    val onItemClick: OnClick,
) : RecyclerView.Adapter<SubcategoryAdapter.CustomView>() {

    inner class MainViewHolder(val binding: SubcategoryRowItemBinding) :
        RecyclerView.ViewHolder(binding.root) {}

    class CustomView(val subcategoryRowItemBinding: SubcategoryRowItemBinding) :
        RecyclerView.ViewHolder(subcategoryRowItemBinding.root) {
        fun setClickListener(clickListener: View.OnClickListener) {
            subcategoryRowItemBinding.root.setOnClickListener(clickListener)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: ArrayList<GetSubCategoryModel>) {
        this.subCategoryList = list
        notifyDataSetChanged()
    }

    interface OnClick {
        fun linearClick(model: GetSubCategoryModel)
    }

    /**
     * Inflates with attachToRoot false because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomView {
        return CustomView(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.subcategory_row_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return subCategoryList.size
    }

    override fun onBindViewHolder(holder: CustomView, position: Int) {

        val model = subCategoryList[position]

        // Premium users never see the lock; others see it only on premium subcategories
        if (Constants.IS_PREMIUM) {
            holder.subcategoryRowItemBinding.ivLock.visibility = View.GONE
        } else if (model.isPremium == "1") {
            holder.subcategoryRowItemBinding.ivLock.visibility = View.VISIBLE
        } else {
            holder.subcategoryRowItemBinding.ivLock.visibility = View.GONE
        }

        // CenterCrop runs first, then the top-left and top-right corners are rounded by 50 pixels
        // while the bottom two stay square, so the image fills the view before its top edge is
        // curved.
        val requestOptions = RequestOptions().transforms(
            CenterCrop(),
            GranularRoundedCorners(50f, 50f, 0f, 0f)
        )
        if (model.vImagePath.isNotEmpty()) {
            Glide.with(context).load(model.vImagePath).placeholder(R.drawable.ic_placeholder_category)
                .error(R.drawable.ic_placeholder_category).apply(requestOptions)
                .into(holder.subcategoryRowItemBinding.ivCategory)
        }

        if (model.vName.isNotEmpty()) {
            holder.subcategoryRowItemBinding.tvCategoryName.text = model.vName
        }

        // Set on every bind, replacing a recycled holder's old listener so the callback gets this
        // position's model.
        holder.subcategoryRowItemBinding.rlCategory.setOnClickListener {
            onItemClick.linearClick(model)
        }
    }
}
