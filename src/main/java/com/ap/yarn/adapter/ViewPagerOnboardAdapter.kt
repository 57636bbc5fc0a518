/*
 * Builds the onboarding pages of a ViewPager, one per drawable id in images. Each page pairs its
 * image with one of eight description strings chosen by position. Each page view is inflated,
 * attached to the container and returned as its own key. The pager therefore identifies and
 * removes pages by comparing and casting that same LinearLayout root.
 */
package com.ap.yarn.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.app.yarn.R

class ViewPagerOnboardAdapter(val context: Context, val images: ArrayList<Int>) :
    PagerAdapter() {
    var layoutInflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return images.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The cast runs before the comparison, so the root of viewpager_onboard_item must be a
        // LinearLayout or this throws.
        return view === `object` as LinearLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View = layoutInflater.inflate(R.layout.viewpager_onboard_item, container, false)
        val imageView = view.findViewById<ImageView>(R.id.imageViewMain)
        val tvDescription = view.findViewById<TextView>(R.id.tvDescription)
        imageView.setImageResource(images[position])
        // With more than eight images, pages from position 8 on show only their image and the
        // layout's default text. With fewer images, the later captions are never reached.
        when (position) {
            0 -> {
                tvDescription.text = context.getText(R.string.str_desc_onboard_one)
            }
            1 -> {
                tvDescription.text = context.getText(R.string.str_desc_onboard_two)
            }
            2 -> {
                tvDescription.text = context.getText(R.string.str_desc_onboard_three)
            }
            3 -> {
                tvDescription.text = context.getText(R.string.str_desc_onboard_four)
            }
            4 -> {
                tvDescription.text = context.getText(R.string.str_desc_onboard_five)
            }
            5 -> {
                tvDescription.text = context.getText(R.string.str_desc_onboard_six)
            }
            6 -> {
                tvDescription.text = context.getText(R.string.str_desc_onboard_seven)
            }
            7 -> {
                tvDescription.text = context.getText(R.string.str_desc_onboard_eight)
            }
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes exactly the view that instantiateItem added, so the container holds only the
        // pages the pager still tracks.
        container.removeView(`object` as LinearLayout)
    }

}
