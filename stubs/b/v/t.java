// Stand-in for Google Mobile Ads (not served by any registry): the SDK's static helpers
// (null check, logging, initialize, request configuration). Nothing is ever initialized or served.
package b.v;

import android.content.Context;
import android.util.Log;

public class t {

    public static <T> T l(T value, Object message) {
        if (value == null) throw new NullPointerException(String.valueOf(message));
        return value;
    }

    public static void p3(String message, Throwable e) {
        Log.w("Ads", message, e);
    }

    public static void k3(String message, Throwable e) {
        Log.e("Ads", message, e);
    }

    /** Initialization never completes here, so the listener is not called. */
    public static void W(Context context, c.c.b.a.a.x.c_2 listener) {
    }

    public static void w0(c.c.b.a.a.p configuration) {
    }
}
