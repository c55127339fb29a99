/*
 * Shows one category's effects in a ViewPager and turns the chosen page into a downloaded effect
 * folder. onCreate resolves the category index from the Cat_ID extra, or keeps Act_Main's current
 * index, and sets TalleViaApp.prefix, which the download task later reads. The choose button
 * branches on TalleViaApp.flag. With it set, EffectDownloadTask runs at once; without it, a photo
 * is picked, decoded and cut out by the segmentation analyzer, and the task runs only after that,
 * with the foreground kept in a static field. One progress dialog stays up from the photo's return
 * through the download and is dismissed on every failure and at the end.
 */
package com.welvira.neon.drips.tallevia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.gallery.CategoryItem;
import app.gallery.CategorySection;
import app.gallery.ViewPagerAdapter;
import app.res.util.FileUtils;
import app.tallevia.TalleViaApp;

import com.eldarel.gallery.Act_Select_Image;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * One category's effects in a pager. Opened from the editor (TalleViaApp.flag) the chosen effect is
 * downloaded and its folder returned; otherwise a photo is picked and cut out, the effect downloaded
 * and the editor opened.
 */
public class Activity_Viewpager extends Activity {
    /**
     * Static, so the cut-out stays set after this screen finishes; each successful segmentation
     * overwrites it.
     */
    public static Bitmap foregroundBitmap;
    public static String categoryName;
    /**
     * Request code matched in onActivityResult; results for any other code are ignored.
     */
    public int requestSelectImage = 2020;
    public ViewPager viewPager;
    public ViewPagerAdapter adapter;
    /**
     * Index into TalleViaApp.categories, forwarded to the editor as Position_Category.
     */
    public int categoryPosition;
    /**
     * Page chosen when the button was pressed; its name is what the download task receives.
     */
    public CategoryItem selectedItem;
    /**
     * Photo path from the picker's imgUrl extra, forwarded to the editor as Selected_Path.
     */
    public String selectedPath;
    public ProgressDialog progressDialog;
    public MLImageSegmentationAnalyzer segmentationAnalyzer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_viewpager);

        Intent intent = getIntent();
        String catId = intent.getStringExtra("Cat_ID");
        int position = intent.getIntExtra("position", 0);
        // Opened from the editor without extras: the editor's current category.
        categoryPosition = Act_Main.categoryPosition;
        // Example: with Cat_ID "neon", the first section whose first item has categoryId "neon"
        // wins. Sections with no items are skipped, and with no extra or no match the editor's
        // index stays.
        for (int i = 0; i < TalleViaApp.categories.size(); i++) {
            CategorySection section = (CategorySection) TalleViaApp.categories.get(i);
            if (catId != null && !section.items.isEmpty() && catId.equals(section.items.get(0).categoryId)) {
                categoryPosition = i;
                break;
            }
        }
        // TalleViaApp.categories must already be filled, as the home screen does, and must hold
        // this index, or get throws.
        CategorySection category = (CategorySection) TalleViaApp.categories.get(categoryPosition);
        categoryName = category.title;
        ((TextView) findViewById(R.id.txt_category)).setText(categoryName);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        adapter = new ViewPagerAdapter(this, category.items);
        // Set before any download so EffectDownloadTask finds its target folder in
        // TalleViaApp.prefix.
        TalleViaApp.prefix = TalleViaApp.dripEffectDir.getAbsolutePath();
        viewPager.setAdapter(adapter);
        // The position extra, 0 when absent, opens the pager on the tapped effect.
        viewPager.setCurrentItem(position);

        findViewById(R.id.btn_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item follows the page visible at the click, not the one first opened.
                selectedItem = adapter.items.get(viewPager.getCurrentItem());
                if (TalleViaApp.flag) {
                    new EffectDownloadTask().execute(selectedItem.name);
                } else {
                    startActivityForResult(new Intent(Activity_Viewpager.this, Act_Select_Image.class), requestSelectImage);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with data continues; a cancelled picker leaves the screen as it
        // was, with no dialog shown.
        if (requestCode != requestSelectImage || resultCode != RESULT_OK || data == null) {
            return;
        }
        selectedPath = data.getStringExtra("imgUrl");
        showProgress();
        // Decoded with 1080x1440 bounds; null means the file could not be read, and nothing
        // further runs.
        Bitmap photo = FileUtils.decodeSampled(this, Uri.fromFile(new File(selectedPath)), 1080, 1440);
        if (photo == null) {
            dismissProgress();
            Toast.makeText(getApplicationContext(), R.string.pls_bg, Toast.LENGTH_SHORT).show();
            return;
        }
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory().setAnalyzerType(0).setExact(true).create();
        segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
        MLFrame frame = new MLFrame.Creator().setBitmap(photo).create();
        // Analysis is asynchronous; each listener path ends either in the download or in
        // dismissing the dialog.
        segmentationAnalyzer.asyncAnalyseFrame(frame).addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
            @Override
            public void onSuccess(MLImageSegmentation imageSegmentation) {
                // A result without a foreground counts as a failure, the same as the failure
                // listener.
                if (imageSegmentation != null && imageSegmentation.getForeground() != null) {
                    foregroundBitmap = imageSegmentation.getForeground();
                    // onPreExecute calls showProgress again, which does nothing here because the
                    // dialog is still showing.
                    new EffectDownloadTask().execute(selectedItem.name);
                } else {
                    dismissProgress();
                    Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                dismissProgress();
                Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Left without a choice: the next pager, opened from home, picks a photo again. */
    @Override
    public void onBackPressed() {
        TalleViaApp.flag = false;
        super.onBackPressed();
    }

    /**
     * Creates the dialog once and reuses it; the user cannot cancel it, so it stays until
     * dismissProgress runs.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait ...");
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        // Does nothing when the dialog was never created or is already hidden, so every failure
        // path can call it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Downloads the effect zip into TalleViaApp.prefix and unzips it next to itself; the result is
     * the unzipped folder, or null when the download failed.
     */
    public class EffectDownloadTask extends AsyncTask<String, Void, String> {
        /**
         * Kept from params[0] so onPostExecute can pass it to the editor as pathlink.
         */
        public String zipLink;

        @Override
        public void onPreExecute() {
            showProgress();
        }

        @Override
        public String doInBackground(String... params) {
            zipLink = params[0];
            try {
                // params[0] is used as the zip's URL; a malformed value throws here and ends in
                // the null result.
                URL url = new URL(zipLink);
                File dir = new File(TalleViaApp.prefix);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File zipFile = new File(dir, TalleViaApp.getFileNameFromUrl(url));
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                OutputStream output = new FileOutputStream(zipFile);
                // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
                byte[] data = new byte[8192];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.close();
                input.close();
                // Example: .../neon_blue.zip gives the folder .../neon_blue, which unzip then
                // fills.
                String folder = zipFile.getAbsolutePath().replace(".zip", "");
                FileUtils.unzip(zipFile.getAbsolutePath(), folder + "/");
                // The zip is removed once extracted, and success is judged only by the folder
                // existing afterwards.
                zipFile.delete();
                return new File(folder).isDirectory() ? folder : null;
            } catch (Exception e) {
                // Any exception, from the network or the file system, is logged and turns into the
                // null result.
                Log.e("Error: ", "" + e.getMessage());
            }
            return null;
        }

        @Override
        public void onPostExecute(String folder) {
            dismissProgress();
            // On failure the screen stays open so the user can choose again.
            if (folder == null) {
                Toast.makeText(getApplicationContext(), "Download failed, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TalleViaApp.flag) {
                // The unzipped folder goes back as the result under the path extra, and this
                // screen closes.
                setResult(RESULT_OK, new Intent().putExtra("path", folder));
                finish();
            } else {
                // The editor is started with the zip address, photo path and category index; this
                // screen is not finished, so Back returns here.
                Intent intent = new Intent(Activity_Viewpager.this, Act_Main.class);
                intent.putExtra("pathlink", zipLink);
                intent.putExtra("Selected_Path", selectedPath);
                intent.putExtra("Position_Category", categoryPosition);
                startActivity(intent);
            }
        }
    }
}
