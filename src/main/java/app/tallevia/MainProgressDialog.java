/*
 * Back-confirmation dialog for Act_Main: the left button dismisses main.backDialog if it is
 * showing and finishes the activity, while the right button only dismisses it, keeping the user on
 * the screen.
 */
package app.tallevia;

import android.app.Activity;

import app.ads.CustomAlertDialog;

import com.welvira.neon.drips.tallevia.Act_Main;

public class MainProgressDialog extends CustomAlertDialog
{
	public MainProgressDialog(Act_Main main, Activity activity, String leftLabel, String rightLabel, boolean showAd)
	{
		super(activity, leftLabel, rightLabel, showAd);
		this.main = main;
	}

	public final Act_Main main;

	@Override
	public void onLeftClick()
	{
		if (main.backDialog.isShowing())
		{
			main.backDialog.dismiss();
		}
		main.finish();
	}

	@Override
	public void onRightClick()
	{
		if (main.backDialog.isShowing())
		{
			main.backDialog.dismiss();
		}
	}
}
