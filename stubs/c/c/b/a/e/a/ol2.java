// Stand-in for Google Mobile Ads (not served by any registry): makes a native ad loader builder.
package c.c.b.a.e.a;

import android.content.Context;

public class ol2 {

    public ol2(il2 client, Context context, String adUnitId, xa adapterCreator) {
    }

    public hm2 b(Context context, boolean remote) {
        return new hm2();
    }
}
