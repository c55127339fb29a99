// Stand-in for Google Mobile Ads (not served by any registry): video options and their builder.
package c.c.b.a.a;

public class s {

    public final boolean a;

    public s(a_2 builder) {
        this.a = builder.a;
    }

    public static class a_2 {

        public boolean a;

        public s a() {
            return new s(this);
        }
    }
}
