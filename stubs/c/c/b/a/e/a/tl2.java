// Stand-in for Google Mobile Ads (not served by any registry): holder of the shared ad client (j.b).
package c.c.b.a.e.a;

public class tl2 {

    public static final tl2 j = new tl2();

    public final il2 b = new il2();
}
