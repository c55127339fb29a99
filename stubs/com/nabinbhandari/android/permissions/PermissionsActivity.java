// Stand-in for the permissions library's request screen (not served from a registry). It asks for
// the permissions it is started with; when some are denied it shows a dialog wired to the
// app.permissions listeners (retry, or the app's settings once the system no longer asks) and
// reports the denial through the pending callback's showDenied.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.permissions.CancelFinishListener;
import app.permissions.DismissFinishListener;
import app.permissions.NegativeFinishListener;
import app.permissions.RetryClickListener;
import app.permissions.SettingsClickListener;

import java.util.ArrayList;

public class PermissionsActivity extends Activity {
    // The callback of the pending request, set by c.d.a.a.b_2.a.
    public static c.d.a.a.a_2 handler;
    public static String rationale;
    // The permissions not granted yet.
    public ArrayList<String> b;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = getIntent().getStringArrayListExtra("permissions");
        requestPermissions(c(b), 6937);
    }

    public String[] c(ArrayList<String> permissions) {
        return permissions.toArray(new String[0]);
    }

    // Denied: reports the permissions still missing and closes.
    public static void a(PermissionsActivity activity) {
        c.d.a.a.a_2 pending = handler;
        handler = null;
        if (pending != null) {
            pending.showDenied(activity, activity.b);
        }
        activity.finish();
    }

    private boolean stillDenied() {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : b) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        b = denied;
        if (denied.isEmpty()) {
            c.d.a.a.a_2 pending = handler;
            handler = null;
            finish();
            if (pending != null) {
                pending.onPermissionsDone();
            }
        }
        return !denied.isEmpty();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 6937 || !stillDenied()) {
            return;
        }
        boolean canAskAgain = false;
        for (String permission : b) {
            canAskAgain |= shouldShowRequestPermissionRationale(permission);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("Permissions Required");
        if (canAskAgain) {
            builder.setMessage(rationale != null ? rationale : "The app needs these permissions to work.")
                    .setPositiveButton("Retry", new RetryClickListener(this))
                    .setNegativeButton("Cancel", new RetryClickListener(this))
                    .setOnCancelListener(new CancelFinishListener(this));
        } else {
            builder.setMessage("The permissions are turned off. Please allow them in the app's settings.")
                    .setPositiveButton("Settings", new SettingsClickListener(this))
                    .setNegativeButton("Cancel", new NegativeFinishListener(this))
                    .setOnCancelListener(new DismissFinishListener(this));
        }
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 6739 && stillDenied()) {
            a(this);
        }
    }
}
