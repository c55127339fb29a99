/*
 * Click listener that, for any button since which is ignored, opens the system app-details
 * settings screen for this app's own package.
 */
package app.permissions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.nabinbhandari.android.permissions.PermissionsActivity;

/**
 * A DialogInterface.OnClickListener which opens the app's settings details.
 */
public class SettingsClickListener implements DialogInterface.OnClickListener
{
	public SettingsClickListener(PermissionsActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final PermissionsActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", activity.getPackageName(), null));
		// The activity gets the return from settings through its result callback with request code
		// 6739.
		activity.startActivityForResult(intent, 6739);
	}
}
