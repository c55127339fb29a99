// Stand-in for Google Mobile Ads (not served by any registry): a banner ad request and its builder.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
