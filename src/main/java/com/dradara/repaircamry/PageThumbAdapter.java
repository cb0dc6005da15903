/*
 * Supplies the thumbnail grid with one image cell per page, with the page count taken from an
 * integer resource. All thumbnails are decoded from "tmb/NNN.jpg" assets in the constructor and
 * kept in a map keyed by 1-based page, so getView only looks them up.
 */
package com.dradara.repaircamry;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PageThumbAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * A page whose image could not be decoded maps to null, and its cell shows no image.
     */
    private Map<Integer, Bitmap> cache = new HashMap<>();

    public PageThumbAdapter(Context c) {

        mContext = c;

        // The try wraps the whole loop, so a failure to open one asset ends loading and leaves
        // that page and all later pages absent from the map.
        try {
            /* Load all bitmaps into memory! */
            for(int i=1; i<=getCount(); i++) {
                // Page 7 opens "tmb/007.jpg"; the three-digit, zero-padded name uses US digits in
                // every locale.
                cache.put(i, ImageUtils.decodeFile(mContext.getAssets().open("tmb" + File.separator + String.format(Locale.US, "%03d", i) + ".jpg")));
            }

        } catch(Exception e){
            e.printStackTrace();
        }
    }

    public int getCount() {
        // The reader's pager adapter reads the same resource, so grid cells and pages stay in
        // step.
        return mContext.getResources().getInteger(R.integer.number_of_pages);
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is built on every call instead of reusing convertView.
        ImageView imageView = new ImageView(mContext);

        try {

            int page = position + 1 ;

            imageView.setImageBitmap(cache.get(page));

            // Cells are 180 by 262 pixels with 3-pixel padding below Honeycomb, and 320 by 440
            // with 8-pixel padding from Honeycomb on.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
                imageView.setLayoutParams(new AbsListView.LayoutParams(180, 262));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setPadding(3, 3, 3, 3);
            }else{
                imageView.setLayoutParams(new AbsListView.LayoutParams(320, 440));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setPadding(8, 8, 8, 8);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return imageView;
    }

}
