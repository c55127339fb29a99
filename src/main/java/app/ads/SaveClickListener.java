/*
 * Starts saving the edited image from the save button. When the global save mode flag is set, a
 * confirmation dialog comes first and saving starts only on its YES button; otherwise the mask
 * task starts at once.
 */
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
        // In save mode, saving waits for the user to confirm in a dialog; otherwise it starts at
        // once.
        if (GlobalAppData.saveMode) {
            {
                try {
                    // The dialog is stored on the activity so its own button callbacks can reach
                    // it through the activity field.
                    activity.confirmDialog = new ConfirmDialog(this.activity, "YES", "NO,THANKS", true) {
                        @Override
                        public void onLeftClick() {

                            // Checks isShowing before dismissing, so a dialog that is already
                            // closed is not dismissed again.
                            if (SaveClickListener.this.activity.confirmDialog.isShowing()) {
                                SaveClickListener.this.activity.confirmDialog.dismiss();
                            }
                            try {
                                // SaveImageTask is an inner class of the activity, so it is
                                // created through that instance; exceptions from creating or
                                // starting it are caught and dropped.
                                SaveClickListener.this.activity.new SaveImageTask().execute();
                            } catch (Exception e) {
                            }

                        }

                        @Override
                        public void onRightClick() {
                            if (SaveClickListener.this.activity.confirmDialog.isShowing()) {
                                SaveClickListener.this.activity.confirmDialog.dismiss();
                            }
                        }
                    };
                    // Exceptions from building or showing the dialog are also dropped, leaving the
                    // click with no effect.
                    activity.confirmDialog.show();
                }
                catch (Exception e) {

                }

            }
        } else {
            // With save mode off, ApplyMaskTask runs directly and no dialog is shown.
            activity.new ApplyMaskTask().execute();
        }
    }
}
