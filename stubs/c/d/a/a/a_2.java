// Stand-in for the permissions library's callback (not served from a registry). It is the same
// callback as app.permissions.PermissionDeniedHandler: b() (all granted) is its
// onPermissionsDone(), and a denial reaches its showDenied().
package c.d.a.a;

import app.permissions.PermissionDeniedHandler;

public abstract class a_2 extends PermissionDeniedHandler {
    public abstract void b();

    @Override
    public void onPermissionsDone() {
        b();
    }
}
