// Stand-in for Google Mobile Ads (not served by any registry): native ad options and their builder
// (e = video options).
package c.c.b.a.a.u;

import c.c.b.a.a.s;

public class d_2 {

    public final s a;

    public d_2(a_2 builder) {
        this.a = builder.e;
    }

    public static class a_2 {

        public s e;

        public d_2 a() {
            return new d_2(this);
        }
    }
}
