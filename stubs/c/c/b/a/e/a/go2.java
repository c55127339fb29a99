// Stand-in for Google Mobile Ads (not served by any registry): the ad request builder (d = test device ids).
package c.c.b.a.e.a;

import java.util.HashSet;

public class go2 {

    public final HashSet<String> d = new HashSet<>();
}
