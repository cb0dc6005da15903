// Stand-in for the GDPR consent library (not served here): no consent service is asked.
package com.ixidev.gdpr;

import android.content.Context;

public class GDPRChecker {

    public GDPRChecker withContext(Context context) {
        return this;
    }

    public GDPRChecker withPrivacyUrl(String url) {
        return this;
    }

    public GDPRChecker withPublisherIds(String... ids) {
        return this;
    }

    public void check() {
    }
}
