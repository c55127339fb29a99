package com.welvira.neon.drips.tallevia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The start example (README): plays the device, launches the launcher Act_Loader, presses nothing,
 * prints the visible texts and writes a PNG of the screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        Device.grantStorage();
        Device.validateNetwork(true);
        Device.layData();
        Device.registerPhotos(new File(Device.DATA, "photos"));
        // setup() runs create, start and resume and makes the window visible.
        Act_Loader loader = Robolectric.buildActivity(Act_Loader.class).setup().get();
        // Runs work posted during start-up before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Visible texts: " + Device.visibleTexts(loader.getWindow().getDecorView()));
        System.out.println("Screenshot: " + Device.screenshot(loader, "start").getAbsolutePath());
    }
}
