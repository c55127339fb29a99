/*
 * Dialog cancel listener that calls the static PermissionsActivity.a with the activity given to
 * its constructor, whichever dialog fired.
 */
package app.permissions;

import android.content.DialogInterface;

import com.nabinbhandari.android.permissions.PermissionsActivity;

public class CancelFinishListener implements DialogInterface.OnCancelListener
{
	public CancelFinishListener(PermissionsActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final PermissionsActivity activity;

	@Override
	public void onCancel(DialogInterface dialog)
	{
		PermissionsActivity.a(activity);
	}
}
