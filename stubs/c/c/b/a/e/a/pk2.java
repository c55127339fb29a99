// Stand-in for Google Mobile Ads (not served by any registry): wraps an ad listener (a).
package c.c.b.a.e.a;

import c.c.b.a.a.c_2;

public class pk2 {

    public final c_2 a;

    public pk2(c_2 listener) {
        this.a = listener;
    }
}
