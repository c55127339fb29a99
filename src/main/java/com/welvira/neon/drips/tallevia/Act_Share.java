package com.welvira.neon.drips.tallevia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;

import app.res.util.FileUtils;

import java.io.File;

/**
 * Shows the saved image named by the intent data (a file path) and shares it.
 */
public class Act_Share extends Activity {
    public String imagePath;
    public ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.act_share);

        // The intent data must be a Uri whose path is the image file on disk.
        imagePath = getIntent().getData().getPath();
        imageView = (ImageView) findViewById(R.id.img_share);
        imageView.setImageBitmap(FileUtils.decodeFile(imagePath));

        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is shared by its file:// address, which needs the VM policy that
                // allows it from API 24 on.
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                Intent share = new Intent(Intent.ACTION_SEND);
                // The check is case-sensitive, so "x.PNG" and any other name are sent as
                // image/jpeg.
                share.setType(imagePath.endsWith(".png") ? "image/png" : "image/jpeg");
                // The chooser gets a plain file Uri, not a content Uri; the policy reset above is
                // what allows that.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                startActivity(Intent.createChooser(share, "Share"));
            }
        });
    }
}
