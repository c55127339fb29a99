// Stand-in for Google Mobile Ads (not served by any registry): the video controller of a native ad
// (a() has video content, b(callbacks)) and its lifecycle callbacks a_2 (a() = video ended).
package c.c.b.a.a;

public class r {

    public boolean a() {
        return false;
    }

    public void b(a_2 callbacks) {
    }

    public static abstract class a_2 {

        public void a() {
        }
    }
}
