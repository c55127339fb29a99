/*
 * Tests for the home screen and the flows that leave it: the category list and exit prompt, the
 * effect pager through photo pick to the editor, the creations grid, the share screen, and parsing
 * of the data file. home() walks launcher to Start to home with storage granted, a validated
 * network and the data laid, and open() checks a started intent before building the activity it
 * names. The tests lean on static state in TalleViaApp, Act_Main and Activity_Viewpager (flag,
 * categories, prefix, foregroundBitmap) and on a saved photo under external storage.
 */
package com.welvira.neon.drips.tallevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import app.gallery.CategoryItem;
import app.gallery.CategorySection;
import app.tallevia.TalleViaApp;
import com.eldarel.gallery.Act_Select_Image;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The same red photo the editor tests load.
     */
    static final File PHOTO = new File(Device.DATA, "photos/Camera/photo_red.jpg");

    /**
     * The started intent is passed on so the new activity sees the same extras the caller put in.
     */
    static <T extends Activity> T open(Class<T> cls, Intent started) {
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** Launcher → Start → home, with the data laid as a finished download would. */
    static Act_Select_Theme home() throws Exception {
        Device.grantStorage();
        Device.validateNetwork(true);
        Device.layData();
        Act_Loader loader = Robolectric.buildActivity(Act_Loader.class).setup().get();
        loader.startButton.performClick();
        return open(Act_Select_Theme.class, shadowOf(loader).getNextStartedActivity());
    }

    /**
     * row picks a category row of the outer list and item a child of that row's own RecyclerView;
     * both must already be laid out, which is why callers wait first.
     */
    static ImageView thumb(Act_Select_Theme home, int row, int item) {
        RecyclerView child = home.recyclerView.getChildAt(row).findViewById(R.id.child_recyclerview);
        return child.getChildAt(item).findViewById(R.id.img_grid_item);
    }

    @Test
    public void homeListsCategoriesOpensCreationsAndAsksOnBack() throws Exception {
        Act_Select_Theme home = home();
        // Both thumbnails are polled because Glide fills them asynchronously.
        Device.waitFor(() -> thumb(home, 1, 1).getDrawable() != null && thumb(home, 0, 0).getDrawable() != null);
        assertEquals(Arrays.asList("Neon", "Drip"), TalleViaApp.categoryTitles);
        assertTrue(Device.visibleTexts(home.getWindow().getDecorView()).containsAll(Arrays.asList("My Creations", "Neon", "Drip")));
        Device.screenshot(home, "home");

        home.findViewById(R.id.btn_creation).performClick();
        assertEquals(Act_Pic_Creation.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Back shows the exit prompt; btn_right closes it and home stays open, while btn_left
        // finishes home.
        home.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("Are you sure want to exit ?", "YES", "NO,THANKS"), Device.visibleTexts(prompt.getWindow().getDecorView()));
        prompt.findViewById(R.id.btn_right).performClick();
        assertFalse(prompt.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void effectFromHomePicksPhotoCutsItOutAndOpensEditor() throws Exception {
        // flag false marks a pager opened from home, whose choose button goes to the photo picker;
        // the editor-mode case is in pagerFromEditorDownloadsAndReturnsPath.
        TalleViaApp.flag = false;
        Act_Select_Theme home = home();
        Device.waitFor(() -> home.recyclerView.getChildCount() == 2);
        ((View) thumb(home, 1, 1).getParent()).findViewById(R.id.click).performClick();
        Activity_Viewpager pager = open(Activity_Viewpager.class, shadowOf(home).getNextStartedActivity());
        assertEquals("Drip", ((TextView) pager.findViewById(R.id.txt_category)).getText().toString());
        assertEquals(1, pager.viewPager.getCurrentItem());
        Device.waitFor(() -> ((ImageView) pager.viewPager.getChildAt(1)).getDrawable() != null);
        Device.screenshot(pager, "pager");

        pager.findViewById(R.id.btn_choose).performClick();
        Intent pick = shadowOf(pager).getNextStartedActivity();
        assertEquals(Act_Select_Image.class.getName(), pick.getComponent().getClassName());
        // Returns the picked photo as the picker would, through its imgUrl extra; the pager then
        // prepares the cutout asynchronously before starting the editor, hence the wait.
        shadowOf(pager).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("imgUrl", PHOTO.getAbsolutePath()));
        Device.waitFor(() -> shadowOf(pager).peekNextStartedActivity() != null);

        Intent editor = shadowOf(pager).getNextStartedActivity();
        assertEquals(Act_Main.class.getName(), editor.getComponent().getClassName());
        assertEquals(Device.base + "effects/drip_green.zip", editor.getStringExtra("pathlink"));
        assertEquals(PHOTO.getAbsolutePath(), editor.getStringExtra("Selected_Path"));
        assertEquals(1, editor.getIntExtra("Position_Category", -1));
        // The cutout must be transparent at its corner and opaque at its centre; >>> 24 takes the
        // alpha byte unsigned.
        Bitmap cut = Activity_Viewpager.foregroundBitmap;
        assertEquals(0, cut.getPixel(0, 0) >>> 24);
        assertEquals(0xff, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2) >>> 24);
        // blend.webp in the unzipped folder shows the pager unpacked drip_green under prefix.
        assertTrue(new File(TalleViaApp.prefix, "drip_green/blend.webp").isFile());
    }

    /**
     * The first saved image name that the creations grid and share screen read.
     */
    static File saved() {
        return new File(Environment.getExternalStorageDirectory(), "WelviRa_Editor/saved/Photo_1.jpg");
    }

    @Test
    public void creationsListSavedImagesAndOpenShare() throws Exception {
        Act_Select_Theme home = home();
        home.findViewById(R.id.btn_creation).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        ActivityController<Act_Pic_Creation> controller = Robolectric.buildActivity(Act_Pic_Creation.class, started).setup();
        Act_Pic_Creation creations = controller.get();
        RecyclerView grid = creations.findViewById(R.id.recyclerView_creation);
        shadowOf(Looper.getMainLooper()).idle();
        // No saved image yet, so the grid is empty after its first load.
        assertEquals(0, grid.getChildCount());

        saved().getParentFile().mkdirs();
        Files.copy(PHOTO.toPath(), saved().toPath());
        // The test expects pause then resume to load the grid again and pick up the copied file.
        controller.pause().resume();
        Device.waitFor(() -> grid.getChildCount() == 1 && ((ImageView) grid.getChildAt(0).findViewById(R.id.imgItemBorder)).getDrawable() != null);
        Device.screenshot(creations, "creations");
        grid.getChildAt(0).findViewById(R.id.click).performClick();
        Intent share = shadowOf(creations).getNextStartedActivity();
        assertEquals(Act_Share.class.getName(), share.getComponent().getClassName());
        // The share intent carries the saved file's path as its data.
        assertEquals(saved().getAbsolutePath(), share.getData().getPath());
    }

    @Test
    public void shareShowsImageAndSendsIt() throws Exception {
        saved().getParentFile().mkdirs();
        Files.copy(PHOTO.toPath(), saved().toPath());
        // Uri.parse of a plain absolute path keeps it as the URI's path, which the share screen
        // loads.
        Act_Share share = open(Act_Share.class, new Intent(RuntimeEnvironment.getApplication(), Act_Share.class).setData(Uri.parse(saved().getAbsolutePath())));
        Bitmap shown = ((BitmapDrawable) share.imageView.getDrawable()).getBitmap();
        assertEquals(400, shown.getWidth());
        Device.screenshot(share, "share");

        share.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The send intent is wrapped in a chooser and carries the saved file as a file URI stream
        // of type image/jpeg.
        assertEquals(Uri.fromFile(saved()), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void dataFileParsesIntoSections() throws Exception {
        TalleViaApp.categories = new ArrayList<>();
        TalleViaApp.categoryTitles = new ArrayList<>();
        // The first item sets every field; the second gives only name and imageUrl, so isPro and
        // type must come back as false and 0; section B has an empty items array.
        Act_Select_Theme.loadCategories("{\"categories\":[{\"title\":\"A\",\"items\":[{\"name\":\"z1.zip\",\"imageUrl\":\"t1.png\","
                + "\"description\":\"One\",\"isPro\":true,\"categoryId\":\"7\",\"sortOrder\":3,\"type\":1},"
                + "{\"name\":\"z2.zip\",\"imageUrl\":\"t2.png\"}]},{\"title\":\"B\",\"items\":[]}]}");
        assertEquals(Arrays.asList("A", "B"), TalleViaApp.categoryTitles);
        CategorySection a = (CategorySection) TalleViaApp.categories.get(0);
        assertEquals("A", a.title);
        assertEquals(2, a.items.size());
        CategoryItem one = a.items.get(0);
        assertEquals(Arrays.asList("z1.zip", "t1.png", "One", true, "7", 3, 1),
                Arrays.asList(one.name, one.imageUrl, one.description, one.isPro, one.categoryId, one.sortOrder, one.type));
        CategoryItem two = a.items.get(1);
        assertEquals(Arrays.asList("z2.zip", "t2.png", false, 0), Arrays.asList(two.name, two.imageUrl, two.isPro, two.type));
        // An empty items array still yields a section, just with no items.
        assertTrue(((CategorySection) TalleViaApp.categories.get(1)).items.isEmpty());
    }

    /**
     * Opened from the editor (flag, no extras): the editor's category; the chosen effect's folder returns.
     * Left with Back instead, the next pager opened from home picks a photo again.
     */
    @Test
    public void pagerFromEditorDownloadsAndReturnsPath() throws Exception {
        Act_Select_Theme home = home();
        // flag true with categoryPosition 0 stands in for the editor opening the pager without
        // extras, so it must take its category from there: Neon.
        TalleViaApp.flag = true;
        Act_Main.categoryPosition = 0;
        Activity_Viewpager pager = Robolectric.buildActivity(Activity_Viewpager.class).setup().get();
        assertEquals("Neon", Activity_Viewpager.categoryName);

        // Points page 0 at a file the server does not have, so its download fails with a toast and
        // the pager stays open.
        pager.adapter.items.get(0).name = Device.base + "effects/missing.zip";
        pager.findViewById(R.id.btn_choose).performClick();
        Device.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Download failed, please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(pager.isFinishing());

        // Page 1 is neon_pink; it downloads into tempDir/Neon/neon_pink and the pager finishes
        // with RESULT_OK, giving that folder as path and starting no activity.
        pager.viewPager.setCurrentItem(1);
        pager.findViewById(R.id.btn_choose).performClick();
        Device.waitFor(pager::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pager).getResultCode());
        File folder = new File(shadowOf(pager).getResultIntent().getStringExtra("path"));
        assertEquals(new File(TalleViaApp.tempDir, "Neon/neon_pink"), folder);
        String[] files = folder.list();
        Arrays.sort(files);
        // list() has no set order, so the names are sorted before comparing.
        assertEquals(Arrays.asList("bg.webp", "cut.webp", "top.webp"), Arrays.asList(files));
        assertNull(shadowOf(pager).getNextStartedActivity());

        // Editor mode again, then left with Back: flag is not set false here, yet the next pager
        // from home must go to the photo picker.
        TalleViaApp.flag = true;
        Activity_Viewpager left = Robolectric.buildActivity(Activity_Viewpager.class).setup().get();
        left.onBackPressed();
        assertTrue(left.isFinishing());
        Device.waitFor(() -> home.recyclerView.getChildCount() == 2);
        ((View) thumb(home, 0, 0).getParent()).findViewById(R.id.click).performClick();
        Activity_Viewpager fromHome = open(Activity_Viewpager.class, shadowOf(home).getNextStartedActivity());
        fromHome.findViewById(R.id.btn_choose).performClick();
        assertEquals(Act_Select_Image.class.getName(), shadowOf(fromHome).getNextStartedActivity().getComponent().getClassName());
    }
}
