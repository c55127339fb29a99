// Stand-in for Google Mobile Ads (not served by any registry): wraps native ad options.
package c.c.b.a.e.a;

import c.c.b.a.a.u.d_2;

public class o2 {

    public final d_2 a;

    public o2(d_2 options) {
        this.a = options;
    }
}
