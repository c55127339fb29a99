// Stand-in for Google Mobile Ads (not served by any registry): a banner size; a(context, widthDp) is
// the adaptive banner size for that width.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    public final int widthDp;

    public AdSize(int widthDp) {
        this.widthDp = widthDp;
    }

    public static AdSize a(Context context, int widthDp) {
        return new AdSize(widthDp);
    }
}
