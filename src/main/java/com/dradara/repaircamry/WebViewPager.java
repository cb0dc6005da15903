/*
 * A pager that asks an ExtendedWebView whether it can still pan horizontally, so a zoomed page
 * scrolls sideways before a swipe turns the page.
 */
package com.dradara.repaircamry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WebViewPager extends ViewPager{


    public WebViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {

        if (v instanceof ExtendedWebView) {

            // dx is positive for a rightward drag, which scrolls content toward its left edge,
            // hence the negated direction.
            return ((ExtendedWebView) v).canScrollHor(-dx);

        } else {

            return super.canScroll(v, checkV, dx, x, y);
        }
    }
}
