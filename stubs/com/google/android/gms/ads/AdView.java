// Stand-in for Google Mobile Ads (not served by any registry): the banner view. Nothing ever fills:
// loadAd shows nothing and reports failure (no fill) to the listener, if one is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.c.b.a.a.c_2;

public class AdView extends FrameLayout {

    public static final int ERROR_CODE_NO_FILL = 3;

    public String adUnitId;
    public AdSize adSize;
    public c_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Reports failure at once, unlike the SDK, which loads asynchronously.
        if (listener != null) listener.r(ERROR_CODE_NO_FILL);
    }
}
