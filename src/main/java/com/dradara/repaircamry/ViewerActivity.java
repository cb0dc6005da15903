/*
 * Hosts the page reader: a swipeable pager of HTML pages with a banner ad, an interstitial tried
 * on every fourth page, and an action bar offering a session list, a thumbnail grid, an about
 * screen and a more-apps link. Jumps from the session dialog and from the grid's returned result
 * both go through navigateToPage, which turns a 1-based page number into the pager's 0-based item.
 * The session table maps each session to its first page and is built once in onCreate, so the menu
 * handlers depend on onCreate having run.
 */
package com.dradara.repaircamry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixidev.gdpr.GDPRChecker;

import java.util.ArrayList;

public class ViewerActivity extends AppCompatActivity {

    /**
     * The selected position is 0-based, so the interstitial is tried on positions 3, 7, 11…, which
     * are pages 4, 8, 12….
     */
    public static final int PAGES_BEFORE_INTERSTITIALAD = 4;
    /**
     * Custom pager that lets a zoomed page pan sideways before a swipe changes the page.
     */
    private WebViewPager mViewPager;
    /**
     * Holds the 18 sessions in order of their first page, from page 1 up to page 507.
     */
    private ArrayList<Session> sessions;
    private AlertDialog mAlertSessions;

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);

        // The consent check runs before any ad request is built below.
        setupGDPR();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial));

        // The first interstitial is requested at once so one may be loaded by the time the fourth
        // page is reached.
        mInterstitialAd.loadAd(AdRequests.getAdRequest());


        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                displayInterstitial();
            }
        });

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Each closed interstitial triggers a fresh request, so a later fourth page can
                // show another.
                mInterstitialAd.loadAd(AdRequests.getAdRequest());
            }
        });

        mViewPager = findViewById(R.id.viewpager);
        // The adapter builds each page's web view from its HTML asset as the pager needs it.
        mViewPager.setAdapter(new ViewerAdapter(this));

        mAdView = findViewById(R.id.adView2);
        mAdView.loadAd(AdRequests.getAdRequest());
        sessions = new ArrayList<Session>();
        // Session numbers and first pages are fixed here, so changing the book's page numbering
        // means updating these values.
        sessions.add(new Session(1, getResources().getString(R.string.session_01), 1));
        sessions.add(new Session(2, getResources().getString(R.string.session_02), 22));
        sessions.add(new Session(3, getResources().getString(R.string.session_03), 57));
        sessions.add(new Session(4, getResources().getString(R.string.session_04), 82));
        sessions.add(new Session(5, getResources().getString(R.string.session_05), 254));
        sessions.add(new Session(6, getResources().getString(R.string.session_06), 269));
        sessions.add(new Session(7, getResources().getString(R.string.session_07), 302));
        sessions.add(new Session(8, getResources().getString(R.string.session_08), 313));
        sessions.add(new Session(9, getResources().getString(R.string.session_09), 317));
        sessions.add(new Session(10, getResources().getString(R.string.session_10), 339));
        sessions.add(new Session(11, getResources().getString(R.string.session_11), 355));
        sessions.add(new Session(12, getResources().getString(R.string.session_12), 380));
        sessions.add(new Session(13, getResources().getString(R.string.session_13), 416));
        sessions.add(new Session(14, getResources().getString(R.string.session_14), 439));
        sessions.add(new Session(15, getResources().getString(R.string.session_15), 444));
        sessions.add(new Session(16, getResources().getString(R.string.session_16), 489));
        sessions.add(new Session(17, getResources().getString(R.string.session_17), 501));
        sessions.add(new Session(18, getResources().getString(R.string.session_18), 507));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                if ( (position + 1) % PAGES_BEFORE_INTERSTITIALAD == 0) {
                    // If no interstitial has finished loading yet, the page simply turns and that
                    // chance is skipped.
                    if (mInterstitialAd.isLoaded()) {

                        mInterstitialAd.show();
                    }
                }
            }

        });
    }

    private void setupGDPR() {
        // The privacy link and publisher id both come from string resources.
        new GDPRChecker()
                .withContext(this)
                .withPrivacyUrl(getString(R.string.link_privacyoli))
                .withPublisherIds(getString(R.string.admob_pub_id))
                .check();
    }

    public void displayInterstitial() {

        if (mInterstitialAd.isLoaded()) {
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
    }


    private void pickPage() {

        System.gc();
        // Request code 0 is not checked in onActivityResult, which treats any OK result carrying a
        // page as a jump.
        startActivityForResult(new Intent(this, PageThumbActivity.class), 0);
    }

    private void navigateToPage(int pageNumber) {

        // Page 22 selects item 21.
        mViewPager.setCurrentItem(pageNumber - 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.viewer_menu, menu);

        // The sessions entry is added in code after the inflated menu and, from Honeycomb on, is
        // shown in the bar when there is room.
        MenuItem item = menu.add(0, R.id.sessions, 0, getResources().getString(R.string.sessions));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }

        item.setIcon(R.drawable.ic_class_white_24dp);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            finish();
            System.gc();
            return true;
        }

        if (item.getItemId() == R.id.sessions) {

            // The dialog is rebuilt on every tap from the current session list.
            AlertDialog.Builder build = new AlertDialog.Builder(this);

            build.setTitle(getResources().getString(R.string.sessions));

            // Row index i holds sessions.get(i), and navigateToSession relies on that.
            CharSequence[] sessionNames = new CharSequence[sessions.size()];

            for (int i = 0; i < sessions.size(); i++) {
                sessionNames[i] = sessions.get(i).getName();
            }

            build.setItems(sessionNames, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    // which is the tapped row index, passed straight through as the session index.
                    navigateToSession(which);
                }
            });

            mAlertSessions = build.create();

            mAlertSessions.show();

            return true;
        }

        if (item.getItemId() == R.id.page_grid) {

            // The chosen page comes back later through onActivityResult.
            pickPage();
            return true;
        }

        if (item.getItemId() == R.id.about) {

            startActivity(new Intent(this, AboutActivity.class));

            return true;
        }

        if (item.getItemId() == R.id.more_app) {

            // Opens the more-apps link from resources with whatever app handles a view intent for
            // it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_more_appoli))));

            return true;
        }

        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Back or home in the grid finishes without a result, giving RESULT_CANCELED and null
        // data, so the OK test must come first; the current page then stays.
        if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {

            // getInt returns 0 when "page" is absent, which the check below ignores.
            int result = data.getExtras().getInt("page");

            if (result > 0) {
                navigateToPage(result);
            }

        }

    }

    /**
     * id is the dialog row index into sessions and must be within its size.
     */
    private boolean navigateToSession(int id) {

        // Row 1 in the dialog is the second session, whose first page is 22, so the pager moves to
        // item 21.
        Session session = sessions.get(id);

        // The first page is compared to null, so it is a boxed value and is checked before it is
        // unboxed for navigateToPage.
        if (session != null && session.getInitialPage() != null) {

            navigateToPage(session.getInitialPage());
            return true;

        } else {

            return false;
        }


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
