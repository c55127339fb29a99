/*
 * Base class for a two-button dialog that can also show an ad. The constructor only stores the
 * labels and the ad flag. onCreate then inflates the layout, fills the ad slot if requested, sets
 * the button texts, and sends each button's click to the matching abstract method that subclasses
 * supply.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvira.neon.drips.tallevia.R;

public abstract class CustomAlertDialog extends AlertDialog
{
    /**
     * Activity passed to the ad manager as context when the ad slot is filled.
     */
    public Activity owner;

    public String logTag = "CustomDialog";
    public String rightLabel;

    public String leftLabel;

    public TextView rightText;

    public TextView leftText;

    /**
     * Decides in onCreate whether the ad placeholder gets populated.
     */
    public boolean showAd;

    public View leftButton;

    public View rightButton;

    /**
     * Runs when the left button is clicked; the dialog does not dismiss itself, so subclasses must
     * do so.
     */
    public abstract void onLeftClick();

    public abstract void onRightClick();

    /**
     * No views exist yet, so labels are kept until onCreate can apply them.
     */
    public CustomAlertDialog(Activity context, String left_button_text, String right_button_text, boolean adPlaceholder) {
        super(context);
        owner = context;
        leftLabel = left_button_text;
        rightLabel = right_button_text;
        showAd = adPlaceholder;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, or they would find nothing.
        this.setContentView(R.layout.custom_alert_with_ad);
        // fill the ad placeholder only when requested
        if (showAd) {
            // The placeholder is cast to FrameLayout, so the layout must declare it as one.
            AdManager.getInstance().populateAd((FrameLayout) findViewById(R.id.fl_adplaceholder), owner);
        }
        leftText = (TextView) findViewById(R.id.tv_left_button);
        rightText = (TextView) findViewById(R.id.tv_right_button);

        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);
        // Applies the labels given to the constructor to the button texts.
        leftText.setText(leftLabel);
        rightText.setText(rightLabel);
        leftButton.setOnClickListener(new View.OnClickListener() {
            /**
             *Called when a view has been clicked.
             *
             *@param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                Log.i(logTag, " left button clicked");
                onLeftClick();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            /**
             *Called when a view has been clicked.
             *
             *@param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                Log.i(logTag, " right button clicked");
                onRightClick();
            }
        });
    }
}
