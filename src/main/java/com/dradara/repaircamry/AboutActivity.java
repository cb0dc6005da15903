package com.dradara.repaircamry;

import android.app.Activity;
import android.os.Bundle;

/**
 * About screen: the app's name as its title and a short text.
 */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
