/*
 * Shows GetCategoryModel items as category_row_item rows in a RecyclerView, with a Glide-loaded
 * image, a name and a description. The host passes in the list and an OnClick callback, and
 * setList can replace the list later. onCreateViewHolder inflates one data-bound row per holder.
 * onBindViewHolder then fills that row for each position and links its tap to the callback with
 * that position's model.
 */
package com.ap.yarn.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ap.yarn.model.GetCategoryModel
import com.app.yarn.R
import com.app.yarn.databinding.CategoryRowItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.util.ArrayList

/**
 * categoryList holds the caller's list itself, and setList replaces only that reference.
 */
class CategoryAdapter(val context: Context, var categoryList: ArrayList<GetCategoryModel>, val onItemClick: OnClick) : RecyclerView.Adapter<CategoryAdapter.CustomView>() {

    interface OnClick {
        fun linearClick(model: GetCategoryModel)
    }

    class CustomView(val categoryRowItemBinding: CategoryRowItemBinding) : RecyclerView.ViewHolder(categoryRowItemBinding.root) {
        fun setClickListener(clickListener: View.OnClickListener) {
            categoryRowItemBinding.root.setOnClickListener(clickListener)
        }

    }

    inner class MainViewHolder(val binding: CategoryRowItemBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomView {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate(layoutInflater, R.layout.category_row_item, parent, false) as CategoryRowItemBinding
        return CustomView(binding)
    }

    /**
     * Because no per-item diff is computed, notifyDataSetChanged rebinds every visible row.
     */
    fun setList(list: ArrayList<GetCategoryModel>) {
        this.categoryList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(holder: CustomView, position: Int) {
        val model = categoryList[position]

        // Holders are recycled, so the listener is set again on each bind and captures the model
        // for the current position.
        holder.categoryRowItemBinding.rlCategory.setOnClickListener {
            onItemClick.linearClick(model)
        }
        var requestOptions = RequestOptions()
        // CenterInside first scales the image to fit, and RoundedCorners then rounds that result
        // with a 32-pixel radius.
        requestOptions = requestOptions.transforms(CenterInside(), RoundedCorners(32))
        // An empty path skips Glide entirely, so neither the image nor the placeholder is applied
        // on that bind.
        if (model.vImagePath.isNotEmpty()) {
            Glide.with(context)
                    .load(model.vImagePath)
                    .placeholder(R.drawable.ic_placeholder_category)
                    .error(R.drawable.ic_placeholder_category)
                    .apply(requestOptions)
                    .into(holder.categoryRowItemBinding.ivCategory)
        }

        if (model.vName.isNotEmpty()) {
            holder.categoryRowItemBinding.tvCategoryName.text = model.vName

        }

        if (model.tDescription.isNotEmpty()) {
            holder.categoryRowItemBinding.tvCategoryDiscription.text = model.tDescription
        }


    }

}
