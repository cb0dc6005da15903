/*
 * Feeds the pager one web view per page, built from the "pag/NNN.html" asset each time an item is
 * created and removed when it is destroyed. Pages are laid out at a fixed CSS width of 1280 px and
 * scaled to the screen width, both through the web view's initial scale and by rewriting the
 * page's viewport values and placeholder tokens before loading.
 */
package com.dradara.repaircamry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ViewerAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    public ViewerAdapter(Context c) {
        mContext = c;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mContext.getResources().getInteger(R.integer.number_of_pages);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The view itself serves as the page key that instantiateItem returns.
        return view.equals(object);
    }

    @SuppressWarnings("deprecation")
    public int getDeviceScreenWidth() {
        // Size is read fresh on each call, so pages created after a rotation use the new width and
        // height.
        return ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    @SuppressWarnings("deprecation")
    public int getDeviceScreenHeight() {
        return ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // No parent is given because the view is added to the container explicitly below.
        View view = mInflater.inflate(R.layout.page, null);

        ExtendedWebView webview = view.findViewById(R.id.webview);

        float width = getDeviceScreenWidth();
        float height = getDeviceScreenHeight();

        // Position 0 loads "pag/001.html"; if the asset cannot be read, the view is still added
        // but stays empty.
        String html = FileUtils.readFileFromAssetsToString(mContext, "pag" + File.separator + String.format(Locale.US, "%03d", (position + 1)) + ".html");
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setAppCacheEnabled(false);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.setWebChromeClient(new WebChromeClient());
        webview.getSettings().setBuiltInZoomControls(true);


        // A screen width of 720 gives a 56 percent initial scale, matching the 0.56 written into
        // the viewport below.
        webview.setInitialScale(getScale());
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);


        if (html != null) {

            // Width 720 gives 0.5625, formatted as "0.56" with US digits and decimal point in
            // every locale.
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            double result = width/1280.0F;
            String initialScale = "initial-scale=" + df.format(result).replaceAll(",", ".");
            String minimumScale = "minimum-scale=" + df.format(result).replaceAll(",", ".");

            webview.loadDataWithBaseURL(null, html
                            .replaceAll("initial-scale=1", initialScale)
                            .replaceAll("minimum-scale=1", minimumScale)
                            .replaceAll("width=device-width", "width=1280px")
                            .replaceAll("#width#", "" + width)
                            .replaceAll("#height#", "" + height)
                            .replaceAll("#path#", "file:///android_asset/pag" + File.separator),
                    "text/html", "utf-8", null);
        }

        container.addView(view, 0);
        // Returning the view itself is what isViewFromObject compares against.
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // The object is the view that instantiateItem returned, so removing it drops the page from
        // the container.
        container.removeView(view);
    }

  
    private int getScale() {

        // A width of 1080 gives 1080 / 1280 * 100 = 84.375, which the cast truncates to 84
        // percent.
        double screenWidth = getDeviceScreenWidth();
        double actualWidth = 1280; // the CSS width that instantiateItem lays pages out at
        double val = (screenWidth / actualWidth) * 100;
        return (int) val;
    }

}
