// Stand-in for Google Mobile Ads (not served by any registry): the request configuration.
package c.c.b.a.a;

import java.util.List;

public class p {

    public p(int childDirected, int underAge, String maxRating, List<String> testDeviceIds, String placement) {
    }
}
