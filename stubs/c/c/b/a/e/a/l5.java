// Stand-in for Google Mobile Ads (not served by any registry): wraps a native ad loaded listener.
package c.c.b.a.e.a;

import c.c.b.a.a.u.k;

public class l5 {

    public final k.a_2 a;

    public l5(k.a_2 listener) {
        this.a = listener;
    }
}
