package app.permissions;

import android.content.DialogInterface;

import com.nabinbhandari.android.permissions.PermissionsActivity;

/**
 * A DialogInterface.OnClickListener which re-initiates the permission request on the positive
 * button and otherwise passes the click on to the permission activity.
 */
public class RetryClickListener implements DialogInterface.OnClickListener
{
	public RetryClickListener(PermissionsActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final PermissionsActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Only the positive button retries, with request code 6937. Negative, neutral and any
		// other button end through PermissionsActivity.a instead.
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			activity.requestPermissions(activity.c(activity.b), 6937);
		}
		else
		{
			PermissionsActivity.a(activity);
		}
	}
}
