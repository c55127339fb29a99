// Stand-in for the permissions library's entry point (not served from a registry): calls the
// callback at once when every permission is held, otherwise asks through PermissionsActivity.
package c.d.a.a;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.nabinbhandari.android.permissions.PermissionsActivity;

import java.util.ArrayList;

public class b_2 {
    // options: the callers pass null, and the stand-in has none.
    public static void a(Context context, String[] permissions, String rationale, Object options, a_2 handler) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.onPermissionsDone();
            return;
        }
        PermissionsActivity.handler = handler;
        PermissionsActivity.rationale = rationale;
        context.startActivity(new Intent(context, PermissionsActivity.class).putStringArrayListExtra("permissions", missing));
    }
}
