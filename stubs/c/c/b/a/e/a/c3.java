// Stand-in for Google Mobile Ads (not served by any registry): a native ad image (b_4 = its drawable).
package c.c.b.a.e.a;

import android.graphics.drawable.Drawable;

public class c3 {

    public Drawable b_4;
}
