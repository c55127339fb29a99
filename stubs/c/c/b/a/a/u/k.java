// Stand-in for Google Mobile Ads (not served by any registry): a unified native ad and its loaded
// listener a_2. No ad is ever loaded, so the listener is never called.
package c.c.b.a.a.u;

import c.c.b.a.a.r;

public abstract class k {

    /** Destroys the ad. */
    public abstract void a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract String f();

    public abstract Double g();

    public abstract String h();

    public abstract r i();

    public interface a_2 {
        void l(k ad);
    }
}
