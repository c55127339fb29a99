// Stand-in for Google Mobile Ads (not served by any registry): the native ad loader (context a, loader b_4).
package c.c.b.a.a;

import android.content.Context;

import c.c.b.a.e.a.hm2;

public class d_2 {

    public final Context a;
    public final hm2 b_4;

    public d_2(Context context, hm2 loader) {
        this.a = context;
        this.b_4 = loader;
    }
}
