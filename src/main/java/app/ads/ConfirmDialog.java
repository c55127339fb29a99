/*
 * Abstract two-button dialog with an optional ad slot. The constructor stores the labels, the
 * activity and the ad flag, and onCreate reads them when the framework creates the dialog.
 * Subclasses supply what each button does through onLeftClick and onRightClick.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvira.neon.drips.tallevia.R;

public abstract class ConfirmDialog extends AlertDialog{

    /**
     * These view fields stay null until onCreate has run.
     */
    public TextView leftText;
    public TextView rightText;
    public TextView messageText;
    public View leftButton;
    public View rightButton;

    public String leftLabel;
    public String rightLabel;
    public Activity activity;
    public boolean showAd;


    /**
     * Called from the click listeners on btn_left and btn_right respectively.
     */
    public abstract void onLeftClick();
    public abstract void onRightClick();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_alert_with_ad);
        // When showAd is set, the placeholder is filled from the shared AdManager. If no ad has
        // been stored yet, populateAd leaves the placeholder as inflated.
        if (showAd){
            AdManager.getInstance().populateAd((FrameLayout) findViewById(R.id.fl_adplaceholder),activity);
        }
        leftText = (TextView) findViewById(R.id.tv_left_button);
        rightText = (TextView) findViewById(R.id.tv_right_button);
        messageText = (TextView) findViewById(R.id.tv_message);
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);
        leftText.setText(leftLabel);
        rightText.setText(rightLabel);
        // The message is always R.string.str_save, whatever labels are passed.
        messageText.setText(activity.getResources().getString(R.string.str_save));
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftClick();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightClick();
            }
        });
    }

    public ConfirmDialog(Activity activity, String leftLabel, String rightLabel, boolean showAd) {
                super(activity);
                this.activity = activity;
                this.leftLabel = leftLabel;
                this.rightLabel = rightLabel;
                this.showAd = showAd;
    }

}
