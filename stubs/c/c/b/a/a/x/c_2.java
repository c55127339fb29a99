// Stand-in for Google Mobile Ads (not served by any registry): the initialization-complete listener.
package c.c.b.a.a.x;

public interface c_2 {
    void a(b_2 status);
}
