package app.permissions;

import android.content.DialogInterface;

import com.nabinbhandari.android.permissions.PermissionsActivity;

/**
 * A DialogInterface.OnClickListener that passes any click on to the permission activity.
 */
public class NegativeFinishListener implements DialogInterface.OnClickListener
{
	public NegativeFinishListener(PermissionsActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final PermissionsActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Every button reaches this call, not only the negative one, because the which argument is
		// never checked.
		PermissionsActivity.a(activity);
	}
}
