/*
 * Two-button dialog with the same layout and optional ad slot as ConfirmDialog, but with a fixed
 * exit message and fixed button behaviour. Both click handlers cast the dialog to
 * Act_Select_Theme.ExitPrompt and act on its outer activity and on that activity's dialog field.
 * Any instance that is not an ExitPrompt would therefore throw ClassCastException on either click.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvira.neon.drips.tallevia.Act_Select_Theme;
import com.welvira.neon.drips.tallevia.R;

public abstract class ExitDialog extends AlertDialog{

    public TextView leftText;
    public TextView rightText;
    public TextView messageText;
    public View leftButton;
    public View rightButton;

    public String leftLabel;
    public String rightLabel;
    public Activity activity;
    public boolean showAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_alert_with_ad);
        // Fills fl_adplaceholder from the shared AdManager only when showAd is set. With no stored
        // ad, the slot keeps its inflated content.
        if (showAd){
            AdManager.getInstance().populateAd((FrameLayout) findViewById(R.id.fl_adplaceholder),activity);
        }
        leftText = (TextView) findViewById(R.id.tv_left_button);
        rightText = (TextView) findViewById(R.id.tv_right_button);
        messageText = (TextView) findViewById(R.id.tv_message);
        messageText.setText("Are you sure want to exit ?");
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);
        leftText.setText(leftLabel);
        rightText.setText(rightLabel);
        // Left button: dismisses the outer dialog if it is showing, then finishes the outer
        // activity, so the dialog is closed before the screen goes away.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This dialog is always the theme screen's exit prompt
                Act_Select_Theme.ExitPrompt prompt = (Act_Select_Theme.ExitPrompt) ExitDialog.this;
                if(prompt.outer.dialog.isShowing()) {
                    prompt.outer.dialog.dismiss();
                }
                prompt.outer.finish();


            }
        });
        // Right button: only dismisses the outer dialog if it is showing, and leaves the activity
        // running.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Act_Select_Theme.ExitPrompt prompt = (Act_Select_Theme.ExitPrompt) ExitDialog.this;
                if(prompt.outer.dialog.isShowing()) {
                    prompt.outer.dialog.dismiss();
                }
            }
        });
    }

    public ExitDialog(Activity activity, String leftLabel, String rightLabel, boolean showAd) {
                super(activity);
                this.activity = activity;
                this.leftLabel = leftLabel;
                this.rightLabel = rightLabel;
                this.showAd = showAd;

    }

}
