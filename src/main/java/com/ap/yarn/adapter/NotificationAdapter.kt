/*
 * Fills notification_row_item rows in a RecyclerView with the title, message and creation date of
 * each GetNotificationModel. Unlike the other adapters here, it takes no click callback, so its
 * rows have no tap handling. The list comes in through the constructor and can be replaced with
 * setList, which redraws every row.
 */
package com.ap.yarn.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ap.yarn.model.GetNotificationModel
import com.app.yarn.R
import com.app.yarn.databinding.CategoryRowItemBinding
import com.app.yarn.databinding.NotificationRowItemBinding
import java.util.ArrayList
import unnamed.Constants

class NotificationAdapter(val context: Context, var notificationList: ArrayList<GetNotificationModel>) : RecyclerView.Adapter<NotificationAdapter.CustomView>() {

    interface OnClick {
        fun linearClick(model: Int)
    }

    class CustomView(val notificationRowItemBinding: NotificationRowItemBinding) : RecyclerView.ViewHolder(notificationRowItemBinding.root) {
        fun setClickListener(clickListener: View.OnClickListener) {
            notificationRowItemBinding.root.setOnClickListener(clickListener)
        }

    }

    inner class MainViewHolder(val binding: CategoryRowItemBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomView {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate(layoutInflater, R.layout.notification_row_item, parent, false) as NotificationRowItemBinding
        return CustomView(binding)
    }

    /**
     * Swaps the list reference and triggers a full rebind, since no item-level change is computed.
     */
    fun setList(list: ArrayList<GetNotificationModel>) {
        this.notificationList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return notificationList.size
    }

    /**
     * Each field is written only when its string is non-empty, and an empty field skips its view.
     */
    override fun onBindViewHolder(holder: CustomView, position: Int) {
        val model = notificationList[position]
        if (model.vTitle.length>0){
            holder.notificationRowItemBinding.tvTitle.text=model.vTitle
        }
        if (model.vMessage.length>0){
            holder.notificationRowItemBinding.tvDescription.text=model.vMessage
        }
        // The raw dCreatedDate string goes through Constants.changeDateFormat, and tvDateTime
        // shows whatever that call returns.
        if (model.dCreatedDate.length>0){
            holder.notificationRowItemBinding.tvDateTime.text=Constants.changeDateFormat(model.dCreatedDate)
        }
    }

}
