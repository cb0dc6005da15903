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
public class SplasheroliActinicareoliTest {

    @Test
    public void splashWaitsThenOpensTheReaderAtPageOne() throws Exception {
        SplasheroliActinicareoli splash = Robolectric.setupActivity(SplasheroliActinicareoli.class);
        assertTrue(((ProgressBar) splash.findViewById(R.id.progressbar_splash)).isIndeterminate());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        for (int i = 0; i < 60 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
        }
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(VieweroliActivinicareoli.class.getName(), next.getComponent().getClassName());

        VieweroliActivinicareoli reader = Robolectric.buildActivity(VieweroliActivinicareoli.class, next).setup().get();
        ViewPager pager = reader.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        System.out.println("Reader open at page " + (pager.getCurrentItem() + 1) + " of " + pager.getAdapter().getCount());
    }
}
