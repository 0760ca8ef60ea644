// Stand-in for the Facebook Audience Network NativeAd: it never has an ad, and nothing listens for
// one, so loadAd() does nothing.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {

    public NativeAd(Context context, String placementId) {
    }

    public void loadAd() {
    }
}
