// Stand-in for Google Mobile Ads (not served by any registry): the native ad loader builder, which here is
// also the built loader (k7() returns it). X6 never fills: it reports failure (no fill) to the
// listener given by j6.
package c.c.b.a.e.a;

import android.os.RemoteException;

public class hm2 {

    public static final int ERROR_CODE_NO_FILL = 3;

    public pk2 listener;

    public void a7(l5 loadedListener) throws RemoteException {
    }

    public void x3(o2 options) throws RemoteException {
    }

    public void j6(pk2 listener) throws RemoteException {
        this.listener = listener;
    }

    public hm2 k7() throws RemoteException {
        return this;
    }

    public void X6(do2 request) throws RemoteException {
        // Fails synchronously; the SDK loads asynchronously.
        if (listener != null) listener.a.r(ERROR_CODE_NO_FILL);
    }
}
