package app.tallevia;

import android.app.Activity;

import app.ads.CustomAlertDialog;

import com.welvira.neon.drips.tallevia.Act_Main;

public class MainProgressDialog extends CustomAlertDialog
{
	public MainProgressDialog(Act_Main main, Activity activity, String s, String s1, boolean flag)
	{
		super(activity, s, s1, flag);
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
