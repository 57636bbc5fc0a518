/*
 * Lists GetCountryModel entries in the same list_design_row layout that the city list uses, and
 * sends taps to OnClick. The constructor takes the starting list and the callback, and setList
 * replaces the list and redraws every row. For each position, bind puts the country name into
 * tvItem and ties the row click to that position's model.
 */
package com.ap.yarn.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ap.yarn.model.GetCountryModel
import com.app.yarn.R
import com.app.yarn.databinding.ListDesignRowBinding
import java.util.ArrayList

class CountryAdapter(val context: Context, var countryList: ArrayList<GetCountryModel>, val onItemClick: OnClick) : RecyclerView.Adapter<CountryAdapter.CustomView>() {

    interface OnClick {
        fun linearClick(model: GetCountryModel)
    }

    class CustomView(val listDesignRowBinding: ListDesignRowBinding) : RecyclerView.ViewHolder(listDesignRowBinding.root) {
        fun setClickListener(clickListener: View.OnClickListener) {
            listDesignRowBinding.root.setOnClickListener(clickListener)
        }

    }

    inner class MainViewHolder(val binding: ListDesignRowBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomView {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate(layoutInflater, R.layout.list_design_row, parent, false) as ListDesignRowBinding
        return CustomView(binding)
    }

    /**
     * Keeps the passed list by reference, so its later contents show after the next notify.
     */
    fun setList(list: ArrayList<GetCountryModel>) {
        this.countryList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return countryList.size
    }

    /**
     * Reused holders reach this method again, so the listener is replaced here to capture the
     * model now at this position.
     */
    override fun onBindViewHolder(holder: CustomView, position: Int) {
        val model = countryList[position]

        holder.listDesignRowBinding.rlList.setOnClickListener {
            onItemClick.linearClick(model)
        }

        if (model.vName.isNotEmpty()) {
            holder.listDesignRowBinding.tvItem.text = model.vName

        }

    }

}
