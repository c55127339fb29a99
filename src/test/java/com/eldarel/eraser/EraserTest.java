/*
 * Robolectric tests for Act_Eraser, driven through its views and touch events. open builds the
 * activity and polls the main looper until the photo has loaded and been cut out, stroke turns a
 * bitmap row into a finger drag across the whole view, and alpha reads one pixel's opacity. Most
 * checks are therefore pixel alphas at the head and body points of the blue test photo. AsyncTask
 * work runs inline, and the static GlobalAppData modes that select crop and save behaviour are
 * reset after every test.
 */
package com.eldarel.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.eldarel.gallery.GlobalAppData;
import com.welvira.neon.drips.tallevia.Act_Main;
import com.welvira.neon.drips.tallevia.Act_Share;
import com.welvira.neon.drips.tallevia.Device;
import com.welvira.neon.drips.tallevia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import app.ads.ConfirmDialog;
import app.ads.CustomAlertDialog;
import app.tallevia.TalleViaApp;

@RunWith(RobolectricTestRunner.class)
public class EraserTest {
    /**
     * Relative path, resolved against the test run's working directory.
     */
    static final String BLUE = new File("stubs/data/photos/Camera/photo_blue.jpg").getAbsolutePath();
    // photo_blue: the head's centre and a body pixel, in bitmap pixels
    static final int HEAD_X = 200, HEAD_Y = 170, BODY_Y = 350;

    @Before
    public void runTasksInline() {
        // Every AsyncTask's background work runs synchronously on the thread that executes it, so
        // it needs no waiting.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void clearFlags() {
        // These fields are static, so a mode set by one test would otherwise carry into the next.
        GlobalAppData.saveMode = false;
        GlobalAppData.cropToContent = false;
    }

    static Act_Eraser open(Intent intent) throws InterruptedException {
        Act_Eraser eraser = Robolectric.buildActivity(Act_Eraser.class, intent).setup().get();
        // the photo loads on a worker thread, then segments on the main one
        for (int i = 0; i < 500 && eraser.editBitmap == null && !eraser.isFinishing(); i++) {
            // At most 500 rounds of 10 ms, about 5 s, stopping once editBitmap is set or the
            // activity is finishing, as it does for a corrupt file.
            Thread.sleep(10);
            // Idling the main looper runs the callbacks the worker posted.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return eraser;
    }

    static Act_Eraser open(String path) throws InterruptedException {
        return open(new Intent().putExtra("path", path));
    }

    static void touch(Act_Eraser eraser, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Single-pointer event at view coordinates with no meta state, recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(t, t, action, x, y, 0);
        eraser.imageView.dispatchTouchEvent(event);
        event.recycle();
    }

    /** One finger across the whole view, painting along bitmap row y (the brush lands above the finger). */
    static void stroke(Act_Eraser eraser, float y) {
        // Maps bitmap row y to view space as the image translation plus y times zoom, then adds
        // touchOffsetY because the brush paints that far above the finger. Example: translation 0,
        // zoom 1 and offset 161 put row 170 at finger y 331.
        float fingerY = eraser.imageView.getTransForm().y + y * eraser.imageView.getCurrentZoom() + eraser.touchOffsetY;
        touch(eraser, MotionEvent.ACTION_DOWN, 1, fingerY);
        // Moves every 10 px from x 10 to the view's width, so the stroke spans the whole row.
        for (int x = 10; x < eraser.imageView.getWidth(); x += 10) touch(eraser, MotionEvent.ACTION_MOVE, x, fingerY);
        touch(eraser, MotionEvent.ACTION_UP, eraser.imageView.getWidth() - 1, fingerY);
        // Flushes work the touch handling posted before the test reads pixels.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int alpha(Bitmap bitmap, int x, int y) {
        return Color.alpha(bitmap.getPixel(x, y));
    }

    @Test
    public void retouchStrokeUndoRedoDoneShowsCutOutInEditor() throws Exception {
        TalleViaApp.categories = new ArrayList<>();
        TalleViaApp.categoryTitles = new ArrayList<>();
        Intent editorIntent = new Intent().putExtra("pathlink", "http://127.0.0.1/effect.zip").putExtra("Selected_Path", BLUE);
        Act_Main editor = Robolectric.buildActivity(Act_Main.class, editorIntent).setup().get();
        editor.retouchButton.performClick();
        // Keeping the started intent lets the eraser's result be delivered back to the editor
        // under the same request.
        ShadowActivity.IntentForResult retouch = shadowOf(editor).getNextStartedActivityForResult();
        Act_Eraser eraser = open(retouch.intent);
        // Before any stroke the head is opaque and the corner is transparent, as the cut-out left
        // them.
        assertEquals(255, alpha(eraser.editBitmap, HEAD_X, HEAD_Y));
        assertEquals(0, alpha(eraser.editBitmap, 10, 10));

        stroke(eraser, HEAD_Y);
        Device.screenshot(eraser, "eraser_stroke");
        assertEquals(0, alpha(eraser.editBitmap, HEAD_X, HEAD_Y));
        // One stroke counts as one undo step.
        assertEquals("1", eraser.undoCountText.getText().toString());

        eraser.undoButton.performClick();
        assertEquals(255, alpha(eraser.editBitmap, HEAD_X, HEAD_Y));
        // A count of zero shows as blank text, not 0.
        assertEquals("", eraser.undoCountText.getText().toString());
        assertEquals("1", eraser.redoCountText.getText().toString());
        eraser.redoButton.performClick();
        assertEquals(0, alpha(eraser.editBitmap, HEAD_X, HEAD_Y));
        assertEquals("1", eraser.undoCountText.getText().toString());
        assertEquals("", eraser.redoCountText.getText().toString());

        // Without saveMode the button reads Done and returns a result instead of saving.
        assertEquals("Done", eraser.saveText.getText().toString());
        eraser.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        // Delivers the eraser's result to the editor by hand; the test then reads the editor's
        // static mainImageView.
        shadowOf(editor).receiveResult(retouch.intent, shadowOf(eraser).getResultCode(), shadowOf(eraser).getResultIntent());
        Bitmap shown = ((BitmapDrawable) Act_Main.mainImageView.getDrawable()).getBitmap();
        assertEquals(0, alpha(shown, HEAD_X, HEAD_Y));
        // The stroke followed row HEAD_Y only, so the body at row BODY_Y stays opaque.
        assertEquals(255, alpha(shown, HEAD_X, BODY_Y));
    }

    @Test
    public void opensRotatedAndSampledOrLeavesCanceled() throws Exception {
        File dir = Files.createTempDirectory("eraser").toFile();
        File big = new File(dir, "big.jpg");
        try (FileOutputStream out = new FileOutputStream(big)) {
            // A 2400x3600 copy of the blue photo, then tagged as turned 90 degrees.
            Bitmap.createScaledBitmap(BitmapFactory.decodeFile(BLUE), 2400, 3600, true).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ExifInterface exif = new ExifInterface(big.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // toward 960x1440: sampled by 2, then turned a quarter
        Act_Eraser eraser = open(big.getAbsolutePath());
        // 2400x3600 halved gives 1200x1800, and the quarter turn swaps that to width 1800 and
        // height 1200.
        assertEquals(1800, eraser.editBitmap.getWidth());
        assertEquals(1200, eraser.editBitmap.getHeight());

        File bad = new File(dir, "bad.jpg");
        // Bytes that are no image make the eraser toast, finish and report RESULT_CANCELED;
        // finishing is also what stops open's polling.
        Files.write(bad.toPath(), "not a photo".getBytes());
        Act_Eraser corrupt = open(bad.getAbsolutePath());
        assertEquals("Image may be corrupted", ShadowToast.getTextOfLatestToast());
        assertTrue(corrupt.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(corrupt).getResultCode());

        // Back asks for confirmation, and the dialog's left button leaves with RESULT_CANCELED.
        eraser.onBackPressed();
        ((CustomAlertDialog) ShadowDialog.getLatestDialog()).leftButton.performClick();
        assertTrue(eraser.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(eraser).getResultCode());
    }

    @Test
    public void restoreShowsErasedPixelsFadedAndPaintsThemBack() throws Exception {
        Act_Eraser eraser = open(BLUE);
        stroke(eraser, HEAD_Y);
        // The unedited colour at the head, read from patternBitmap.
        int original = eraser.patternBitmap.getPixel(HEAD_X, HEAD_Y);

        eraser.findViewById(R.id.lin_Restore).performClick();
        // In the restore tab every erased pixel shows at alpha 150: the stroke's pixels and the
        // background the cut-out removed alike.
        assertEquals(150, alpha(eraser.editBitmap, HEAD_X, HEAD_Y));
        assertEquals(150, alpha(eraser.editBitmap, 10, 10));
        // The faded pixel keeps the original blue to within 2.
        assertTrue(Math.abs(Color.blue(original) - Color.blue(eraser.editBitmap.getPixel(HEAD_X, HEAD_Y))) <= 2);
        // holding the show-original button hides the faded pixels
        long t = SystemClock.uptimeMillis();
        eraser.showOriginalButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(0, alpha(eraser.editBitmap, 10, 10));
        // Releasing the button brings the faded pixels back at 150.
        eraser.showOriginalButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(150, alpha(eraser.editBitmap, 10, 10));

        stroke(eraser, HEAD_Y);
        // A restore stroke paints the exact original colour back, and along the row it also makes
        // the cut-out's background at x 10 opaque.
        assertEquals(original, eraser.editBitmap.getPixel(HEAD_X, HEAD_Y));
        assertEquals(255, alpha(eraser.editBitmap, 10, HEAD_Y));
        // Done from the restore tab leaves the faded pixels out
        eraser.saveButton.performClick();
        // The saved result leaves out pixels that are still only faded, so the corner stays at
        // alpha 0 while the restored head keeps its colour.
        assertEquals(0, alpha(GlobalAppData.resultBitmap, 10, 10));
        assertEquals(original, GlobalAppData.resultBitmap.getPixel(HEAD_X, HEAD_Y));

        eraser.findViewById(R.id.lin_Erase).performClick();
        // Back in the erase tab the faded pixels vanish, while the row restored earlier stays
        // opaque.
        assertEquals(0, alpha(eraser.editBitmap, 10, 10));
        assertEquals(255, alpha(eraser.editBitmap, 10, HEAD_Y));
    }

    @Test
    public void onlyErasingAndRestoringTabsPaintAndUndoKeepsThirty() throws Exception {
        Act_Eraser eraser = open(BLUE);
        // The Zoom and Background tabs let the finger drag without painting.
        eraser.findViewById(R.id.lin_Zoom).performClick();
        stroke(eraser, BODY_Y);
        eraser.findViewById(R.id.lin_Background).performClick();
        // 0 is View.VISIBLE, so the background tab shows the colour picker.
        assertEquals(0, eraser.colorPickerContainer.getVisibility());
        stroke(eraser, BODY_Y);
        assertEquals(255, alpha(eraser.editBitmap, HEAD_X, BODY_Y));
        // Strokes that paint nothing add no undo step.
        assertEquals(0, eraser.undoStack.size());

        eraser.findViewById(R.id.lin_Erase).performClick();
        // 31 erasing strokes on rows 100 to 400; the stack keeps only 30 steps, and the counter
        // shows 30.
        for (int i = 0; i < 31; i++) stroke(eraser, 100 + 10 * i);
        assertEquals(30, eraser.undoStack.size());
        assertEquals("30", eraser.undoCountText.getText().toString());
        // a stroke wholly beside the image pushes nothing
        stroke(eraser, -200);
        // Row -200 maps to a finger above the image, so nothing changes and the stack stays at 30.
        assertEquals(30, eraser.undoStack.size());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void brushSizeAndOffsetFollowTheSeekBars() throws Exception {
        Act_Eraser eraser = open(BLUE);
        // 10 dp at density 2, then (130 / 180) * size * density + 50
        assertEquals(20, eraser.brushSizeSeekBar.getProgress());
        // Worked: 130/180 × 20 × 2 + 50 ≈ 78.89 pixels at progress 20, and 130/180 × 60 × 2 + 50 ≈
        // 136.67 at progress 60.
        assertEquals(130f / 180 * 20 * 2 + 50, eraser.currentBrushSize, 0.01);
        eraser.brushSizeSeekBar.setProgress(60);
        assertEquals(130f / 180 * 60 * 2 + 50, eraser.currentBrushSize, 0.01);
        // The brush outline's radius is half the brush size.
        assertEquals(eraser.currentBrushSize / 2, eraser.brushView.radius, 0.01);
        // The offset is progress × density + 1: 80 × 2 + 1 = 161 at start and 30 × 2 + 1 = 61
        // after the change, and the brush view follows it.
        assertEquals(80 * 2 + 1, eraser.touchOffsetY);
        eraser.offsetSeekBar.setProgress(30);
        assertEquals(61, eraser.touchOffsetY);
        assertEquals(61, eraser.brushView.offset, 0);
    }

    @Test
    public void cropToContentKeepsTheWholeContent() throws Exception {
        GlobalAppData.cropToContent = true;
        Act_Eraser eraser = open(BLUE);
        // Clearing the canvas leaves nothing opaque to crop to, and the result keeps the photo's
        // full 400-pixel width.
        eraser.drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        eraser.saveButton.performClick();
        assertEquals(400, GlobalAppData.resultBitmap.getWidth());

        eraser = open(BLUE);
        eraser.drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        eraser.editBitmap.setPixel(50, 60, Color.RED);
        // Opaque pixels at (50,60) and (149,179) bound the content: x 50..149 and y 60..179 give
        // 100×120, and the second pixel lands at (99,119).
        eraser.editBitmap.setPixel(149, 179, Color.RED);
        eraser.saveButton.performClick();
        assertEquals(100, GlobalAppData.resultBitmap.getWidth());
        assertEquals(120, GlobalAppData.resultBitmap.getHeight());
        assertEquals(Color.RED, GlobalAppData.resultBitmap.getPixel(99, 119));
    }

    @Test
    public void saveModeConfirmsWritesPngAndShares() throws Exception {
        GlobalAppData.saveMode = true;
        Act_Eraser eraser = open(BLUE);
        assertEquals("Save", eraser.saveText.getText().toString());
        stroke(eraser, HEAD_Y);
        // A plain file placed where the output folder belongs makes the save fail.
        File folder = new File(Environment.getExternalStorageDirectory(), "WelviRa_Editor/.erased");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        // Save asks for confirmation first, and the dialog's left button confirms.
        eraser.saveButton.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).leftButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The failed save shows an error toast and starts no share screen.
        assertEquals("Couldn't save photo, error", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(eraser).getNextStartedActivity());
        // With the blocking file gone, the same save goes through.
        folder.delete();

        eraser.saveButton.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).leftButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share screen receives the PNG's file path as its intent data.
        Intent share = shadowOf(eraser).getNextStartedActivity();
        assertEquals(Act_Share.class.getName(), share.getComponent().getClassName());
        File png = new File(share.getData().toString());
        assertEquals(".erased", png.getParentFile().getName());
        assertEquals("WelviRa_Editor", png.getParentFile().getParentFile().getName());
        Bitmap saved = BitmapFactory.decodeFile(png.getPath());
        // The written PNG has the head erased by the stroke, while the body keeps its opacity.
        assertEquals(0, alpha(saved, HEAD_X, HEAD_Y));
        assertNotEquals(0, alpha(saved, HEAD_X, BODY_Y));
        // The eraser finishes after handing the file to the share screen.
        assertTrue(eraser.isFinishing());
    }
}
