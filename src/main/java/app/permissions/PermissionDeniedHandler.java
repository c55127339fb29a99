/*
 * Base for permission callbacks. Subclasses supply onPermissionsDone, and showDenied logs the
 * denied permissions and shows a short generic toast. For example, a list [A, B] logs "Denied: A
 * B", and an empty list logs "Denied:" alone.
 */
package app.permissions;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import app.util.StringUtils;

public abstract class PermissionDeniedHandler
{
	public abstract void onPermissionsDone();

	public void showDenied(Context context, ArrayList<String> denied)
	{
		StringBuilder deniedStr = StringUtils.newBuilder("Denied:");
		for (String permission : denied)
		{
			deniedStr.append(" ").append(permission);
		}

		Log.d("Permissions", deniedStr.toString());
		Toast.makeText(context, "Permission Denied.", Toast.LENGTH_SHORT).show();
	}
}
