/*
 * Drives the splash screen under Robolectric by polling real time until it finishes. It then
 * builds the reader from the intent the splash started and checks which page that reader shows
 * first.
 */
package com.dradara.repaircamry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: the launcher waits, opens the reader at page 1 and closes. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashWaitsThenOpensTheReaderAtPageOne() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertTrue(((ProgressBar) splash.findViewById(R.id.progressbar_splash)).isIndeterminate());
        // Nothing may have started yet: the reader is launched only after the wait.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // Polls in 100 ms steps at most 60 times, so the test waits about six seconds at most and
        // stops early once the splash is finishing.
        for (int i = 0; i < 60 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
        }
        assertTrue(splash.isFinishing());
        // Unlike the peek above, this takes the queued intent off the queue.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ViewerActivity.class.getName(), next.getComponent().getClassName());

        // Building the reader from the captured intent passes along whatever the splash put in it.
        ViewerActivity reader = Robolectric.buildActivity(ViewerActivity.class, next).setup().get();
        ViewPager pager = reader.findViewById(R.id.viewpager);
        // Pager items are 0-based, so item 0 is page 1.
        assertEquals(0, pager.getCurrentItem());
        System.out.println("Reader open at page " + (pager.getCurrentItem() + 1) + " of " + pager.getAdapter().getCount());
    }
}
