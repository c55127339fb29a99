package app.ads;

import android.view.View;

import com.eldarel.eraser.Act_Eraser;
import com.eldarel.gallery.GlobalAppData;

public class SaveClickListener implements View.OnClickListener
{
    public final Act_Eraser activity;

    public SaveClickListener(Act_Eraser activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // With ads on, saving waits for the user to confirm in a dialog; without them it starts at
        // once.
        if (GlobalAppData.showAds) {
            {
                try {
                    // The dialog is stored on the activity so its own button handlers can dismiss
                    // it.
                    activity.resultHandler = new ConfirmDialog(this.activity, "YES", "NO,THANKS", true) {
                        @Override
                        public void onLeftClick() {

                            // Dismissed before the save task starts, so the dialog does not stay
                            // open while saving.
                            if (activity.resultHandler.isShowing()) {
                                activity.resultHandler.dismiss();
                            }
                            try {
                                // Any exception from starting the task is swallowed, so a failed
                                // start shows nothing to the user.
                                activity.new ConfirmedSaveTask().execute();
                            } catch (Exception e) {
                            }

                        }

                        @Override
                        public void onRightClick() {
                            if (activity.resultHandler.isShowing()) {
                                activity.resultHandler.dismiss();
                            }
                        }
                    };
                    activity.resultHandler.show();
                }
                catch (Exception e) {

                }

            }
        } else {
            activity.new SaveTask().execute();
        }
    }
}
