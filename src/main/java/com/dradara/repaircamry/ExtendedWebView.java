/*
 * Extends the web view with a horizontal scroll test that the page pager consults, so a zoomed
 * page can pan sideways before a swipe turns the page.
 */
package com.dradara.repaircamry;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ExtendedWebView extends WebView {

    public ExtendedWebView(Context context) {
        super(context);
    }

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean canScrollHor(int direction) {

        final int offset = computeHorizontalScrollOffset();
        final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();

        // Zero range means the content fits the view, so neither direction can scroll.
        if (range == 0) {
        	return false;
        }

        if (direction < 0) {

            return offset > 0;

        } else {

            // An offset of 99 with a range of 100 already counts as the right edge and answers
            // false.
            return offset < range -1;
        }
    }
}
