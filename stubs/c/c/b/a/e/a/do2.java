// Stand-in for Google Mobile Ads (not served by any registry): an ad request built from go2.
package c.c.b.a.e.a;

public class do2 {

    public do2(go2 builder) {
    }
}
