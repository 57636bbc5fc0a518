/*
 * Supplies ViewPager pages from a list of drawable ids, one page per id, with a fixed caption for
 * each of the first four positions. instantiateItem inflates a page, attaches it to the container
 * and returns the view itself as the page key. isViewFromObject and destroyItem then rely on that
 * key.
 */
package com.ap.yarn.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.app.yarn.R

class ViewPagerAdapter(val context: Context, val images: ArrayList<Int>) :
    PagerAdapter() {
    var layoutInflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return images.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The cast expects the root of viewpager_item to be a RelativeLayout, and any other root
        // type throws here.
        return view === `object` as RelativeLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View = layoutInflater.inflate(R.layout.viewpager_item, container, false)
        val imageView = view.findViewById<ImageView>(R.id.imageViewMain)
        val tvDescription = view.findViewById<TextView>(R.id.tvDescription)
        imageView.setImageResource(images[position])
        // Positions 4 and up get their image but keep whatever text the layout gives
        // tvDescription.
        when (position) {
            0 -> {
                tvDescription.text = context.getText(R.string.str_title_one)
            }
            1 -> {
                tvDescription.text = context.getText(R.string.str_title_two)
            }
            2 -> {
                tvDescription.text = context.getText(R.string.str_title_three)
            }
            3 -> {
                tvDescription.text = context.getText(R.string.str_title_four)
            }
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the same view that instantiateItem added.
        container.removeView(`object` as RelativeLayout)
    }

}
