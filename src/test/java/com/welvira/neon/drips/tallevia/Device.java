/*
 * Test helpers that drive Robolectric's simulated device: they grant the storage permissions, set
 * whether the active network counts as validated, serve stubs/data over loopback, write the app's
 * data file, register a media provider, read the visible texts of a view tree, take screenshots
 * and poll the main looper. The server and its base URL are static and outlive a single call, so
 * every test in the run shares the same served address.
 */
package com.welvira.neon.drips.tallevia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.tallevia.TalleViaApp;
import host.FileServer;
import host.MediaStoreProvider;

/** Plays the device under Robolectric for the start example and the tests. */
public final class Device {
    public static final File DATA = new File("stubs/data");
    /**
     * Started lazily by layData and then kept, so base stays the same for every data file written
     * during the run.
     */
    static FileServer server;
    /**
     * URL prefix returned by the server's start; layData writes it in place of each {base}
     * placeholder in app.txt.
     */
    public static String base;

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Act_Loader.storagePermissions);
    }

    /**
     * With validated false the network still gets a capabilities object, just one without
     * NET_CAPABILITY_VALIDATED; LoaderTest expects isNetworkAvailable to report false in that
     * case.
     */
    public static void validateNetwork(boolean validated) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (validated) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /** Serves stubs/data on loopback and lays Data/app.txt as a finished download would. */
    public static void layData() throws IOException {
        // Only the first call starts the server, so URLs written by earlier calls keep pointing at
        // a live server.
        if (server == null) {
            server = new FileServer();
            base = server.start(DATA);
        }
        // The stub app.txt holds {base} placeholders, and swapping them for the loopback prefix
        // makes every link in it resolve against the local server.
        String text = new String(Files.readAllBytes(new File(DATA, "Data/app.txt").toPath()), StandardCharsets.UTF_8);
        // Files.write does not create parent folders, so the data folder is made first.
        TalleViaApp.dataDir.mkdirs();
        Files.write(TalleViaApp.appFile.toPath(), text.replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    public static void registerPhotos(File root) {
        ContentProviderController.of(new MediaStoreProvider(root)).create("media");
    }

    /**
     * Walks depth-first in child order and returns the texts in that order, which the tests
     * compare as exact lists; a view that is not VISIBLE drops its whole subtree, and empty
     * TextViews are left out.
     */
    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; createBitmap throws on a width or height of zero,
        // so the activity must already be set up and measured.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working folder, so the target folder must already exist
        // there.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Glide decodes off the main thread and sizes its views on a frame: run frames until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds, each advancing the paused main looper by 20 ms and also sleeping 20
        // ms of real time so background decoding threads can finish, which is about 5 seconds of
        // each at most.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a condition that never becomes true fails the test
        // here instead of passing without a word.
        assertTrue(condition.getAsBoolean());
    }
}
