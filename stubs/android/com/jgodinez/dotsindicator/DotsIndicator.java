/*
 * Stand-in for com.jgodinez.dotsindicator.DotsIndicator: no package registry serves that library,
 * so this small view, written from the app's use of it, takes its place. It shows one dot per page
 * of the attached ViewPager and marks the current page's dot.
 */
package com.jgodinez.dotsindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class DotsIndicator extends LinearLayout {

    private static final int DOT_SIZE_DP = 8;
    private static final int DOT_MARGIN_DP = 4;
    private static final int SELECTED_COLOR = Color.DKGRAY;
    private static final int UNSELECTED_COLOR = Color.LTGRAY;

    @Nullable
    private ViewPager viewPager;

    private final ViewPager.OnPageChangeListener pageChangeListener =
            new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    selectDot(position);
                }
            };

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshDots();
        }
    };

    @Nullable
    private PagerAdapter observedAdapter;

    public DotsIndicator(@NonNull Context context) {
        this(context, null);
    }

    public DotsIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotsIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows one dot per page of viewPager's adapter (none while it has no adapter) and follows its
     * page changes. Attaching again replaces the previous pager.
     */
    public void attachViewPager(@NonNull ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataSetObserver);
            observedAdapter = null;
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageChangeListener);
        observedAdapter = viewPager.getAdapter();
        if (observedAdapter != null) {
            observedAdapter.registerDataSetObserver(dataSetObserver);
        }
        refreshDots();
    }

    private void refreshDots() {
        removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        int size = dpToPx(DOT_SIZE_DP);
        int margin = dpToPx(DOT_MARGIN_DP);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(params);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            dot.setBackground(circle);
            addView(dot);
        }
        selectDot(viewPager.getCurrentItem());
    }

    private void selectDot(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            ((GradientDrawable) dot.getBackground())
                    .setColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
            dot.setSelected(i == position);
        }
    }

    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
