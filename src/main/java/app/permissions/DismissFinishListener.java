package app.permissions;

import android.content.DialogInterface;

import com.nabinbhandari.android.permissions.PermissionsActivity;

/**
 * A DialogInterface.OnCancelListener that passes the dialog's cancellation on to the permission activity.
 */
public class DismissFinishListener implements DialogInterface.OnCancelListener
{
	public DismissFinishListener(PermissionsActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final PermissionsActivity activity;

	@Override
	public void onCancel(DialogInterface dialog)
	{
		// The dialog argument is ignored, so any cancelled dialog this listener is attached to
		// ends in the same call.
		PermissionsActivity.a(activity);
	}
}
