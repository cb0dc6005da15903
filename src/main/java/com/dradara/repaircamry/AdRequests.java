package com.dradara.repaircamry;

import com.google.android.gms.ads.AdRequest;

public class AdRequests {

    /**
     * A new request for each load, shared by the banner and the interstitial.
     */
    public static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }
}
