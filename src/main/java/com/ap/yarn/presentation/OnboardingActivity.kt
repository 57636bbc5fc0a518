/*
 * Runs an eight-page image walkthrough in a ViewPager with a dots indicator. The pages come from a
 * fixed list of drawables, so index 7 is the last page, and both the label logic and the Next
 * button rely on that number. Next moves forward one page, or opens HomeActivity on the last page.
 * Skip opens HomeActivity from any page.
 */
package com.ap.yarn.presentation

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.ap.yarn.adapter.ViewPagerOnboardAdapter
import com.ap.yarn.base.BaseActivity
import com.app.yarn.R

import kotlinx.android.synthetic.main.activity_onboarding.*

class OnboardingActivity : BaseActivity(), View.OnClickListener {

    lateinit var viewPager: ViewPager
    lateinit var viewPagerAdapter: ViewPagerOnboardAdapter
    // Drawable resource ids, one per page, in display order.
    var images = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        viewPager = findViewById(R.id.viewPager1)
        images = ArrayList()
        images.add(R.drawable.intro_screen_one)
        images.add(R.drawable.intro_screen_two)
        images.add(R.drawable.intro_screen_three)
        images.add(R.drawable.intro_screen_four)
        images.add(R.drawable.intro_screen_five)
        images.add(R.drawable.intro_screen_six)
        images.add(R.drawable.intro_screen_seven)
        images.add(R.drawable.intro_screen_eight)
        viewPagerAdapter = ViewPagerOnboardAdapter(this, images)
        viewPager.adapter = viewPagerAdapter

        dots_indicator.attachViewPager(viewPager)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            // Reads currentItem rather than the position argument, so the label switches once the
            // pager reports page 7 as current.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                // The last page shows "done" instead of "next"
                if (viewPager.currentItem == 7) {
                    tvNext.text = getString(R.string.str_done)
                } else {
                    tvNext.text = getString(R.string.str_next)
                }
            }

            override fun onPageSelected(position: Int) {

            }

        })

        tvNext.setOnClickListener(this)
        tvSkip.setOnClickListener(this)


    }

    override fun onClick(v: View?) {

        when (v?.id) {

            R.id.tvNext -> {
                if (viewPager.currentItem == 7) {
                    val intent = Intent(this, HomeActivity::class.java)
                    // The clear-task flags leave HomeActivity as the only screen, so Back does not
                    // reopen the walkthrough.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    finish()
                } else {
                    viewPager.currentItem = viewPager.getCurrentItem() + 1
                }
            }

            // Goes straight to HomeActivity from any page, clearing the back stack the same way
            // Done does.
            R.id.tvSkip -> {

                val intent = Intent(this, HomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()

            }

        }
    }
}
