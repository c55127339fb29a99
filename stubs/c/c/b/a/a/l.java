// Stand-in for Google Mobile Ads (not served by any registry): the interstitial ad. Nothing ever fills:
// a() (loaded) is always false and e() (show) does nothing.
package c.c.b.a.a;

import android.content.Context;

public class l {

    public String adUnitId;

    public l(Context context) {
    }

    public void c(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean a() {
        return false;
    }

    public void b(e_2 request) {
    }

    public void e() {
    }
}
