// Stand-in for Google Mobile Ads (not served by any registry): an interstitial ad request and its builder.
package c.c.b.a.a;

public class e_2 {

    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
