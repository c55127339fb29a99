/*
 * Robolectric tests for Act_Select_Image, the photo picker, using Device helpers that lay out test
 * data and register photo folders. They check the launch from the editor's button and the imgUrl
 * result, folder ordering and GIF filtering, the one-photo limit with its tray, and the
 * empty-gallery view. tap waits for a row's thumbnail before clicking. folders and checks read
 * names and checkbox states from the rows currently laid out in the folder list. The selection
 * lives in appData, which a later picker instance shares and clears.
 */
package com.eldarel.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvira.neon.drips.tallevia.Act_Main;
import com.welvira.neon.drips.tallevia.Act_Select_Theme;
import com.welvira.neon.drips.tallevia.Device;
import com.welvira.neon.drips.tallevia.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.picker.ImageData;
import app.res.util.FileUtils;
import app.tallevia.TalleViaApp;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** The editor's pick-photo button opens the picker; a folder tap shows its photo; Done returns it. */
    @Test
    public void pickPhotoFromEditor() throws Exception {
        Device.grantStorage();
        Device.validateNetwork(true);
        Device.layData();
        Device.registerPhotos(new File(Device.DATA, "photos"));
        // Building the home screen parses the laid-out data file into TalleViaApp.categories.
        Robolectric.buildActivity(Act_Select_Theme.class).setup();
        TalleViaApp.prefix = TalleViaApp.dripEffectDir.getAbsolutePath();
        // Unzips the effect into prefix/neon_blue, the folder Activity_Viewpager's download task
        // leaves for neon_blue.zip.
        FileUtils.unzip(new File(Device.DATA, "effects/neon_blue.zip").getAbsolutePath(), TalleViaApp.prefix + "/neon_blue");
        Intent effect = new Intent().putExtra("pathlink", Device.base + "effects/neon_blue.zip")
                .putExtra("Selected_Path", new File(Device.DATA, "photos/Camera/photo_red.jpg").getAbsolutePath());
        Act_Main main = Robolectric.buildActivity(Act_Main.class, effect).setup().get();
        // The pulsator button starts the picker, and its started intent builds the picker
        // activity.
        main.findViewById(R.id.pulsator).performClick();
        Act_Select_Image picker = Robolectric.buildActivity(Act_Select_Image.class, shadowOf(main).getNextStartedActivity()).setup().get();

        picker.findViewById(R.id.folder_bar).performClick();
        idle();
        // Two photo folders, listed by name.
        assertEquals(Arrays.asList("Camera", "Portraits"), folders(picker));
        // Picking the second folder collapses the panel and shows its name as the title.
        tap(picker.findViewById(R.id.rv_folders), 1);
        idle();
        assertFalse(picker.folderPanel.isExpanded());
        assertEquals("Portraits", picker.folderTitle.getText().toString());
        // Selects the first photo in Portraits.
        tap(picker.imageRecyclerView, 0);
        picker.findViewById(R.id.folder_bar).performClick();
        idle();
        // Only the Portraits row is checked.
        assertEquals("[false, true]", checks(picker).toString());
        Device.screenshot(picker, "picker");
        // Done with one photo chosen finishes with RESULT_OK and the photo's absolute path under
        // imgUrl.
        picker.findViewById(R.id.btn_done).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(new File(Device.DATA, "photos/Portraits/portrait_green.jpg").getAbsolutePath(),
                shadowOf(picker).getResultIntent().getStringExtra("imgUrl"));
    }

    /** GIFs are left out (a folder of GIFs only is not listed, though it is the newest); folders sort by name. */
    @Test
    public void foldersSortedByNameWithoutGifs() throws Exception {
        File photo = new File(Device.DATA, "photos/Camera/photo_red.jpg");
        // Five folders, each with one copy of the red photo; Anim gets its copy only as a .gif.
        for (String folder : new String[]{"zoo", "Camera", "beach", "Portraits", "Anim"}) {
            new File(temp.getRoot(), folder).mkdir();
            Files.copy(photo.toPath(), new File(temp.getRoot(), folder + "/" + folder + (folder.equals("Anim") ? ".gif" : ".jpg")).toPath());
        }
        // Camera also gets a GIF beside its JPEG.
        Files.copy(photo.toPath(), new File(temp.getRoot(), "Camera/moving.gif").toPath());
        // Anim's only file is made a minute newer than the rest, so it would come first if recency
        // counted.
        new File(temp.getRoot(), "Anim/Anim.gif").setLastModified(System.currentTimeMillis() + 60000);
        Device.registerPhotos(temp.getRoot());
        Act_Select_Image picker = Robolectric.buildActivity(Act_Select_Image.class).setup().get();
        picker.findViewById(R.id.folder_bar).performClick();
        idle();

        // Anim is missing, and beach sorts before Camera: the order ignores case, unlike plain
        // String ordering, which puts capitals first.
        assertEquals(Arrays.asList("beach", "Camera", "Portraits", "zoo"), folders(picker));
        // Only the first row, beach, is checked.
        assertEquals("[true, false, false, false]", checks(picker).toString());
        assertEquals(1, Act_Select_Image.imageList.size());
        // No bucket keeps a GIF, including Camera's moving.gif.
        for (List<ImageData> images : picker.appData.imagesByBucket.values()) {
            for (ImageData image : images) assertFalse(image.imagePath, image.imagePath.endsWith(".gif"));
        }
    }

    /** One photo at most: a second is refused, remove frees the tray, Done with none stays, a new picker starts empty. */
    @Test
    public void onePhotoLimitAndRemove() throws Exception {
        Device.registerPhotos(new File(Device.DATA, "photos"));
        Act_Select_Image picker = Robolectric.buildActivity(Act_Select_Image.class).setup().get();
        // Done with nothing chosen only toasts, and the picker stays open.
        picker.findViewById(R.id.btn_done).performClick();
        assertEquals("Please select a photo", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        tap(picker.imageRecyclerView, 0);
        // A second photo is refused with a toast, and the selection keeps the first.
        tap(picker.imageRecyclerView, 1);
        assertEquals("Only One Photo Allow!", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(Act_Select_Image.imageList.get(0)), picker.appData.images);
        idle();
        RecyclerView tray = picker.findViewById(R.id.rv_selected);
        // Removing from the tray empties the selection; the tray slot turns INVISIBLE rather than
        // going away.
        tray.getChildAt(0).findViewById(R.id.img_remove_pic).performClick();
        assertTrue(picker.appData.images.isEmpty());
        idle();
        assertEquals(View.INVISIBLE, tray.getChildAt(0).getVisibility());
        // With the tray free, another photo is accepted.
        tap(picker.imageRecyclerView, 1);
        assertEquals(Arrays.asList(Act_Select_Image.imageList.get(1)), picker.appData.images);

        // Building a new picker clears the selection the old one sees, so appData is shared
        // between them.
        Robolectric.buildActivity(Act_Select_Image.class).setup();
        assertTrue(picker.appData.images.isEmpty());
    }

    @Test
    public void emptyGalleryShowsEmptyView() {
        Device.registerPhotos(temp.getRoot());
        Act_Select_Image picker = Robolectric.buildActivity(Act_Select_Image.class).setup().get();
        // An empty folder tree shows the empty view and hides the photo list.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.list_empty).getVisibility());
        assertEquals(View.GONE, picker.imageRecyclerView.getVisibility());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a photo or folder row, once Glide has shown its thumbnail (the picker refuses a photo without one). */
    static void tap(RecyclerView list, int row) throws InterruptedException {
        View item = list.getChildAt(row);
        // Waits up to 1000 rounds of 10 ms, about 10 s, for the thumbnail; after that the click
        // happens anyway.
        for (int i = 0; i < 1000 && ((ImageView) item.findViewById(R.id.img_folders_main)).getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        item.findViewById(R.id.viewclikers).performClick();
    }

    static List<String> folders(Act_Select_Image picker) {
        List<String> names = new ArrayList<>();
        RecyclerView list = picker.findViewById(R.id.rv_folders);
        // Only rows currently laid out are read, so a longer list would come back cut short.
        for (int i = 0; i < list.getChildCount(); i++) names.add(((TextView) list.getChildAt(i).findViewById(R.id.folders_txt_main)).getText().toString());
        return names;
    }

    static List<Boolean> checks(Act_Select_Image picker) {
        List<Boolean> checks = new ArrayList<>();
        RecyclerView list = picker.findViewById(R.id.rv_folders);
        for (int i = 0; i < list.getChildCount(); i++) checks.add(((CheckBox) list.getChildAt(i).findViewById(R.id.folder_checkbox_select)).isChecked());
        return checks;
    }
}
