/*
 * Listener subclass whose constructor ignores its manager and whose a() does nothing.
 */
package app.ads;

public class VideoLifecycleListener extends c.c.b.a.a.r.a_2 {
        public VideoLifecycleListener(AdManager manager) {
        }

        @Override
        public void a() {
        }
    }
