/*
 * Robolectric tests for the editor, Act_Main: saving the composed frame, cropping a cutout, the
 * sketch bar's alpha on the blend mask, tabs and list kept in step, and switching effects from its
 * list. setUp runs AsyncTask work inline, grants storage, marks the network as validated and lays
 * the data file. openEditor then rebuilds the state that home and the pager would leave (parsed
 * categories and an unzipped effect) and launches the editor with the same extras the pager sends.
 * Much of what the tests check sits in static fields of Act_Main and TalleViaApp, which each test
 * sets up again through openEditor.
 */
package com.welvira.neon.drips.tallevia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import app.res.util.FileUtils;
import app.tallevia.TalleViaApp;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    @Before
    public void setUp() throws Exception {
        // With Runnable::run, an AsyncTask's background work runs on the calling thread during
        // execute, so only the results posted to the main looper are left; idling the looper then
        // finishes each load.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Device.grantStorage();
        Device.validateNetwork(true);
        Device.layData();
    }

    /** Categories as the home reads them, the effect unzipped as the pager does, then the editor on it. */
    private static Act_Main openEditor(String effect, int category) throws Exception {
        // Fresh lists, so categories parsed here are not mixed with whatever an earlier test left
        // in these static fields.
        TalleViaApp.categories = new ArrayList<>();
        TalleViaApp.categoryTitles = new ArrayList<>();
        Act_Select_Theme.loadCategories(TalleViaApp.readFileText(null, TalleViaApp.appFile.getPath()));
        // The editor's effect folders live under prefix; the gallery test checks projectPath
        // against folders built from it.
        TalleViaApp.prefix = TalleViaApp.dripEffectDir.getAbsolutePath();
        File zip = new File(TalleViaApp.prefix, effect + ".zip");
        zip.getParentFile().mkdirs();
        // REPLACE_EXISTING because an earlier test may have left the same zip behind; the unzip
        // target drops ".zip" and adds "/", so ".../neon_blue.zip" unpacks into ".../neon_blue/".
        Files.copy(new File(Device.DATA, "effects/" + effect + ".zip").toPath(), zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        FileUtils.unzip(zip.getPath(), zip.getPath().replace(".zip", "") + "/");
        // Cleared so no cutout from an earlier pager test is sitting in this static field when the
        // editor starts.
        Activity_Viewpager.foregroundBitmap = null;
        Intent intent = new Intent().putExtra("pathlink", Device.base + "effects/" + effect + ".zip")
                .putExtra("Selected_Path", new File(Device.DATA, "photos/Camera/photo_red.jpg").getPath())
                .putExtra("Position_Category", category);
        Act_Main main = Robolectric.buildActivity(Act_Main.class, intent).setup().get();
        // Only one of the two main image views is shown, depending on the effect, so the wait
        // checks whichever is visible along with the background and neon layers.
        Device.waitFor(() -> Act_Main.bgImageView.getDrawable() != null && Act_Main.neonImageView.getDrawable() != null
                && (Act_Main.mainImageView.isShown() ? Act_Main.mainImageView : Act_Main.mainImageView1).getDrawable() != null);
        return main;
    }

    /**
     * inJustDecodeBounds reads only the header, giving width, height and MIME type without
     * decoding pixels; the assert also requires the file to be a JPEG.
     */
    private static int[] size(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        assertEquals("image/jpeg", options.outMimeType);
        return new int[]{options.outWidth, options.outHeight};
    }

    @Test
    public void saveWritesTheFramesContentAsJpegAndOpensShare() throws Exception {
        Act_Main main = openEditor("neon_blue", 0);
        Bitmap frame = Act_Main.captureLayout(main);
        Device.screenshot(main, "editor");

        // Empties and removes the save folder, then puts a plain file at its path so the first
        // save cannot create the folder; that attempt must show the error toast and start no
        // activity.
        File folder = new File(Environment.getExternalStorageDirectory(), "WelviRa_Editor/saved");
        // listFiles returns null when the path is not a folder, hence the empty array in that
        // case.
        for (File old : folder.isDirectory() ? folder.listFiles() : new File[0]) old.delete();
        folder.delete();
        assertTrue(folder.createNewFile());
        main.findViewById(R.id.btnSave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Couldn't save photo, error", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Removing the blocking file lets the second save create the folder and succeed.
        folder.delete();

        main.findViewById(R.id.btnSave).performClick();
        // The confirm dialog's visible texts in view order; btn_left is the button that goes on
        // with the save.
        assertEquals("[Save, YES, NO,THANKS]", Device.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        shadowOf(getMainLooper()).idle();

        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_Share.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "WelviRa_Editor/saved"), saved.getParentFile());
        int[] box = size(saved.getPath());
        // The saved JPEG must have exactly the frame's size before its pixels are compared.
        assertEquals(frame.getWidth() + "x" + frame.getHeight(), box[0] + "x" + box[1]);
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        long diff = 0;
        for (int y = 0; y < frame.getHeight(); y++) {
            for (int x = 0; x < frame.getWidth(); x++) {
                int a = frame.getPixel(x, y), b = jpeg.getPixel(x, y);
                // Sums the absolute red, green and blue differences over every pixel, so a 100x100
                // frame adds up 30000 channel values.
                diff += Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b));
            }
        }
        // Passes while the mean channel difference is below 4, leaving room for JPEG loss: for
        // 100x100 the limit is 3*100*100*4 = 120000; the message prints the mean.
        assertTrue("mean difference " + diff / (3.0 * frame.getWidth() * frame.getHeight()), diff < 3L * frame.getWidth() * frame.getHeight() * 4);
    }

    @Test
    public void saveCutoutCropsToTheNonTransparentPixels() throws Exception {
        Act_Main main = openEditor("neon_pink", 0);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // A transparent 40x30 bitmap with a red rect from (5,7) to (15,22), right and bottom
        // exclusive, so the cropped cutout must be 10x15.
        main.sourceBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        new Canvas(main.sourceBitmap).drawRect(5, 7, 15, 22, red);
        int[] box = size(Act_Main.saveCutout(main));
        assertEquals("10x15", box[0] + "x" + box[1]);

        main.sourceBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A one-pixel column from x 3 to 4 and y 2 to 10 crops to 1x8, which checks the bounds are
        // not off by one.
        new Canvas(main.sourceBitmap).drawRect(3, 2, 4, 10, red);
        int[] column = size(Act_Main.saveCutout(main));
        assertEquals("1x8", column[0] + "x" + column[1]);

        main.sourceBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // With no opaque pixel at all the test expects the whole 40x30 bitmap, not an empty crop.
        int[] empty = size(Act_Main.saveCutout(main));
        assertEquals("40x30", empty[0] + "x" + empty[1]);
    }

    @Test
    public void releasingTheSketchBarReappliesItsAlphaToTheBlendMask() throws Exception {
        Act_Main main = openEditor("neon_blue", 0);
        // neon_blue carries a blend mask, so the mask frame shows and mainImageView is gone.
        assertEquals(View.VISIBLE, Act_Main.maskFrame.getVisibility());
        assertEquals(View.GONE, Act_Main.mainImageView.getVisibility());
        // blend.webp is opaque over its lower part
        assertEquals(Act_Main.sketchAlpha, Color.alpha(Act_Main.maskBitmap.getPixel(270, 700)));

        SeekBar bar = Act_Main.sketchSeekBar;
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // While the thumb is held, the pixel reads 200 even at progress 60; only
        // onStopTrackingTouch writes the bar's value into the mask, and the upper pixel stays at 0
        // because blend.webp is transparent there.
        listener.onStartTrackingTouch(bar);
        bar.setProgress(60);
        assertEquals(200, Color.alpha(Act_Main.maskBitmap.getPixel(270, 700)));
        listener.onStopTrackingTouch(bar);
        assertEquals(60, Color.alpha(Act_Main.maskBitmap.getPixel(270, 700)));
        assertEquals(0, Color.alpha(Act_Main.maskBitmap.getPixel(270, 100)));

        // withAlpha scales each pixel's alpha by value/255: opaque green 255*100/255 gives 100
        // (0x64) with the colour kept, and the 0x80 pixel gives 128*100/255, about 50, hence the
        // delta of 1.
        Bitmap two = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        two.setPixel(0, 0, 0xff00ff00);
        two.setPixel(1, 0, 0x80ff0000);
        Bitmap faded = Act_Main.withAlpha(two, 100);
        assertEquals(0x6400ff00, faded.getPixel(0, 0));
        assertEquals(50, Color.alpha(faded.getPixel(1, 0)), 1);
    }

    @Test
    @Config(qualifiers = "w160dp")
    public void tabsAndListFollowEachOthersSections() throws Exception {
        Act_Main main = openEditor("drip_green", 1);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        assertEquals("Neon", tabs.getTabAt(0).getText());
        assertEquals("Drip", tabs.getTabAt(1).getText());
        // opened on the second category: the list starts at its section
        assertEquals(2, layout.findFirstVisibleItemPosition());
        assertEquals(1, tabs.getSelectedTabPosition());

        // Selecting a tab scrolls the list to the start of that tab's section.
        tabs.getTabAt(0).select();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, layout.findFirstVisibleItemPosition());

        int item = list.getChildAt(0).getWidth();
        // One item width forward lands on position 1, still in Neon so the tab stays at 0; one
        // more reaches position 2 and the tab follows to Drip.
        list.scrollBy(item, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, layout.findFirstVisibleItemPosition());
        assertEquals(0, tabs.getSelectedTabPosition());
        list.scrollBy(item, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, layout.findFirstVisibleItemPosition());
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void galleryTapDownloadsUnzipsAndAppliesTheEffect() throws Exception {
        Act_Main main = openEditor("neon_blue", 0);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Position 2 is drip_gold; the click shows the loading dialog, and idling runs the
        // download and unzip inline because of setUp's executor.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(Act_Main.loadingDialog.isShowing());
        shadowOf(getMainLooper()).idle();

        File folder = new File(TalleViaApp.prefix, "drip_gold");
        assertEquals(folder.getPath(), Act_Main.projectPath);
        // After unpacking, the zip is gone and only the effect's folder remains under prefix.
        assertFalse(new File(TalleViaApp.prefix, "drip_gold.zip").exists());
        assertTrue(new File(folder, "bg.webp").isFile() && new File(folder, "top.webp").isFile() && new File(folder, "cut.webp").isFile());
        assertFalse(Act_Main.loadingDialog.isShowing());
        // drip_gold has no blend mask, so the mask frame and sketch bar are hidden and
        // mainImageView is shown.
        assertEquals(View.GONE, Act_Main.maskFrame.getVisibility());
        assertEquals(View.GONE, Act_Main.sketchSeekBar.getVisibility());
        assertEquals(View.VISIBLE, Act_Main.mainImageView.getVisibility());
        Bitmap bg = BitmapFactory.decodeFile(new File(folder, "bg.webp").getPath());
        // the frame's bottom left corner shows only the background layer
        Device.waitFor(() -> Act_Main.captureLayout(main).getPixel(2, Act_Main.bgImageView.getHeight() - 3) == bg.getPixel(2, bg.getHeight() - 3)
                && Act_Main.mainImageView.getDrawable() != null);
        Device.screenshot(main, "editor_gallery");

        // Position 3 is drip_green, whose folder holds blend.webp, so the mask frame and sketch
        // bar come back.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(new File(TalleViaApp.prefix, "drip_green").getPath(), Act_Main.projectPath);
        assertEquals(View.VISIBLE, Act_Main.maskFrame.getVisibility());
        assertEquals(View.VISIBLE, Act_Main.sketchSeekBar.getVisibility());
    }
}
