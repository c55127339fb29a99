// Stand-in for Google Mobile Ads (not served by any registry): the native ad implementation (c_4 = icon).
// Never instantiated: no ad is ever loaded.
package c.c.b.a.e.a;

import c.c.b.a.a.u.k;

public abstract class d5 extends k {

    public c3 c_4;
}
