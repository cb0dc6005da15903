package com.dradara.repaircamry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page that can still pan in the drag's direction keeps the drag; at its edge the pager turns. */
@RunWith(RobolectricTestRunner.class)
public class WebViewPagerTest {

    private final ViewerActivity viewer = Robolectric.setupActivity(ViewerActivity.class);
    private final WebViewPager pager = viewer.findViewById(R.id.viewpager);

    /** A page 320 wide showing content range + 320 wide, scrolled to offset. */
    private ExtendedWebView page(final int offset, final int range) {
        return new ExtendedWebView(viewer) {
            @Override
            protected int computeHorizontalScrollOffset() {
                return offset;
            }

            @Override
            protected int computeHorizontalScrollRange() {
                return range + 320;
            }

            @Override
            protected int computeHorizontalScrollExtent() {
                return 320;
            }
        };
    }

    @Test
    public void pageKeepsTheDragUntilItsEdge() {
        // A drag to the right (dx > 0) pans toward the left edge.
        assertFalse(pager.canScroll(page(0, 1000), false, 10, 0, 0));
        assertTrue(pager.canScroll(page(0, 1000), false, -10, 0, 0));
        assertTrue(pager.canScroll(page(500, 1000), false, 10, 0, 0));
        // The right edge counts as reached one pixel early.
        assertFalse(pager.canScroll(page(999, 1000), false, -10, 0, 0));
    }

    @Test
    public void pageNoWiderThanTheScreenNeverKeepsTheDrag() {
        assertFalse(pager.canScroll(page(0, 0), false, 10, 0, 0));
        assertFalse(pager.canScroll(page(0, 0), false, -10, 0, 0));
    }
}
