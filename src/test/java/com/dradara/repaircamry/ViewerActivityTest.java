/*
 * Opens the reader before each test and drives it through its toolbar menu, the shadow dialog and
 * shadow intents. Robolectric does not launch what the reader starts, so each test takes the
 * queued intent, builds the target activity itself and feeds results back with receiveResult.
 */
package com.dradara.repaircamry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ViewerActivityTest {

    private ViewerActivity viewer;
    private ViewPager pager;
    private Menu menu;

    @Before
    public void openReader() {
        viewer = Robolectric.setupActivity(ViewerActivity.class);
        pager = viewer.findViewById(R.id.viewpager);
        // Menu actions are invoked straight on the toolbar's menu, so no popup has to be opened.
        menu = ((Toolbar) viewer.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    private String pageHtml(int item) {
        // Instantiating the item builds its page view; the HTML is then read from the shadow
        // WebView's last loadDataWithBaseURL call, and null means no such call was made.
        View page = (View) pager.getAdapter().instantiateItem(pager, item);
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL();
        return loaded == null ? null : loaded.data;
    }

    @Test
    public void pagesAreAssetsScaledToTheScreen() {
        assertEquals(507, pager.getAdapter().getCount());
        int width = viewer.getWindowManager().getDefaultDisplay().getWidth();
        // Expected zoom is the screen width over the 1280 px page width, to two decimals, e.g. a
        // 320 px display gives 0.25.
        String scale = String.format(Locale.ROOT, "%.2f", width / 1280.0);
        String html = pageHtml(0);
        assertTrue(html, html.contains("width=1280px, initial-scale=" + scale + ", minimum-scale=" + scale));
        // The cast makes the width print as a float, e.g. 320.0.
        assertTrue(html, html.contains("min-width:" + (float) width + "px"));
        assertTrue(html, html.contains("src=\"file:///android_asset/pag/001.jpg\""));
        assertTrue(html, !html.contains("#"));
        // Item 9 produced no loadDataWithBaseURL call.
        assertNull(pageHtml(9));
    }

    @Test
    public void pagesAndThumbnailsLoadInALocaleWithOtherDigits() {
        Locale locale = Locale.getDefault();
        // This locale formats numbers with other digits than Locale.ROOT, so any formatting that
        // follows the default locale would not match the expected strings.
        Locale.setDefault(new Locale("fa"));
        try {
            int width = viewer.getWindowManager().getDefaultDisplay().getWidth();
            String html = pageHtml(0);
            assertTrue(html, html.contains("initial-scale=" + String.format(Locale.ROOT, "%.2f", width / 1280.0)));
            menu.performIdentifierAction(R.id.page_grid, 0);
            PageThumbActivity thumbs = Robolectric.buildActivity(PageThumbActivity.class, shadowOf(viewer).getNextStartedActivity()).setup().get();
            assertNotNull(thumbnail(thumbs.findViewById(R.id.gridview), 0));
        } finally {
            // Restores the default so later tests are unaffected.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void sectionsDialogMovesToTheSectionsFirstPage() {
        assertNotNull(menu.findItem(R.id.sessions).getIcon());
        assertTrue(menu.performIdentifierAction(R.id.sessions, 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] names = shadowOf(dialog).getItems();
        // Each of the 18 names must equal its string resource session_01 to session_18, looked up
        // by name.
        assertEquals(18, names.length);
        for (int i = 0; i < names.length; i++) {
            String name = String.format("session_%02d", i + 1);
            assertEquals(viewer.getString(viewer.getResources().getIdentifier(name, "string", viewer.getPackageName())), names[i]);
        }
        shadowOf(dialog).clickOnItem(2);
        // Choosing the third entry moves to item 56, which is page 57 in 1-based terms.
        assertEquals(56, pager.getCurrentItem());
    }

    private static Bitmap thumbnail(GridView grid, int position) {
        // A null convertView makes the adapter build a fresh cell; the cell must be an ImageView
        // holding a BitmapDrawable, whose bitmap may be null.
        return ((BitmapDrawable) ((ImageView) grid.getAdapter().getView(position, null, grid)).getDrawable()).getBitmap();
    }

    @Test
    public void thumbnailPickerMovesToTheChosenPage() {
        menu.performIdentifierAction(R.id.page_grid, 0);
        Intent pick = shadowOf(viewer).getNextStartedActivity();
        PageThumbActivity thumbs = Robolectric.buildActivity(PageThumbActivity.class, pick).setup().get();
        GridView grid = thumbs.findViewById(R.id.gridview);
        assertNotNull(thumbnail(grid, 2));
        // Position 2 has a thumbnail but position 3 does not.
        assertNull(thumbnail(grid, 3));
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        assertTrue(thumbs.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(thumbs).getResultCode());

        // Passing the picker's own result back moves the reader to the chosen item.
        shadowOf(viewer).receiveResult(pick, Activity.RESULT_OK, shadowOf(thumbs).getResultIntent());
        assertEquals(2, pager.getCurrentItem());
        // Neither a cancel with no data nor an OK result without the expected extra may move the
        // pager.
        shadowOf(viewer).receiveResult(pick, Activity.RESULT_CANCELED, null);
        shadowOf(viewer).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("other", 9));
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void aboutShowsItsText() {
        menu.performIdentifierAction(R.id.about, 0);
        Intent about = shadowOf(viewer).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // The about text is the first child of the content frame.
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertEquals(viewer.getString(R.string.about_text), ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void moreAppsOpensTheLink() {
        menu.performIdentifierAction(R.id.more_app, 0);
        Intent view = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The link opened is exactly the string resource.
        assertEquals(viewer.getString(R.string.link_more_appoli), view.getDataString());
    }

    @Test
    public void interstitialShowsOnEveryFourthPageAndReloads() {
        // Setup loads the banner once, which logs under this tag.
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
        for (int item = 1; item <= 8; item++) {
            pager.setCurrentItem(item);
            int shown = ShadowLog.getLogsForTag("InterstitialAd").size();
            // Expected shows after item n are (n + 1) / 4: none at items 1 and 2, one from item 3
            // and two from item 7, i.e. one per four pages viewed including the first.
            assertEquals("item " + item, (item + 1) / 4, shown);
        }
    }
}
