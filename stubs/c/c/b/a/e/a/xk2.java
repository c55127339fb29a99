// Stand-in for Google Mobile Ads (not served by any registry): turns an ad request into the form the
// loader takes (here the request itself).
package c.c.b.a.e.a;

import android.content.Context;

public class xk2 {

    public static do2 a(Context context, do2 request) {
        return request;
    }
}
