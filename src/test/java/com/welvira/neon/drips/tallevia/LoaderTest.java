/*
 * Tests for the launcher, Act_Loader: the storage permission flow through the permissions
 * library's PermissionsActivity, the data download done by DataLoader, and the validated-network
 * check. Helpers build the pieces: deniedDialog launches the loader and denies its request, answer
 * feeds back the result the system would, assertClosedDenied checks the closing toast, servedData
 * builds a Data.zip to serve, and receivers reads LocalBroadcastManager's registered receivers by
 * reflection. Permission state, the data file, toasts and DataLoader's statics are shared, so each
 * test sets what it depends on itself.
 */
package com.welvira.neon.drips.tallevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nabinbhandari.android.permissions.PermissionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.sun.net.httpserver.HttpServer;

import app.tallevia.DataLoader;
import app.tallevia.TalleViaApp;
import host.FileServer;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {
    @Test
    public void startWithDataOpensHome() throws Exception {
        // With storage granted and the data file present, Start goes straight to home without
        // showing any dialog.
        Device.grantStorage();
        Device.layData();
        Act_Loader loader = Robolectric.buildActivity(Act_Loader.class).setup().get();
        loader.startButton.performClick();
        Intent next = shadowOf(loader).getNextStartedActivity();
        assertEquals(Act_Select_Theme.class.getName(), next.getComponent().getClassName());
        assertTrue(loader.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void launchAsksStorageThenLoadFailsQuietly() throws Exception {
        // No data file and a validated network: the launch load runs inline once storage is
        // granted.
        TalleViaApp.appFile.delete();
        Device.validateNetwork(true);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<Act_Loader> launch = Robolectric.buildActivity(Act_Loader.class).setup();
        Act_Loader loader = launch.get();
        // Setup registers the loader's update receiver; pausing the activity at the end must
        // remove it again.
        assertTrue(receivers(loader).containsKey(loader.updateReceiver));
        // The loader starts the library's PermissionsActivity, which is built from that intent so
        // it can be answered.
        PermissionsActivity ask = Robolectric.buildActivity(PermissionsActivity.class, shadowOf(loader).getNextStartedActivity()).setup().get();
        answer(ask, true);
        Dialog progress = ShadowDialog.getLatestDialog();
        // Granting shows a progress dialog for the launch load; idling ends it with no data file,
        // no toast and the loader still open.
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        assertFalse(TalleViaApp.appFile.exists());
        assertFalse(loader.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Without a validated network, Start shows the data-only message instead of downloading.
        Device.validateNetwork(false);
        loader.startButton.performClick();
        assertEquals(loader.getString(R.string.str_data_only), ShadowToast.getTextOfLatestToast());
        launch.pause();
        assertFalse(receivers(loader).containsKey(loader.updateReceiver));
    }

    @Test
    public void deniedRetryThenGrantRunsCallback() {
        // With rationale allowed the denied dialog offers Retry, which asks again without a toast;
        // granting then finishes the screen and the flow goes on to the same no-network toast
        // Start gives.
        Device.validateNetwork(false);
        PermissionsActivity ask = deniedDialog(true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        answer(ask, true);
        assertTrue(ask.isFinishing());
        assertEquals(ask.getString(R.string.str_data_only), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedCancelOrSettingsClosesWithToast() {
        PermissionsActivity ask = deniedDialog(false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Without rationale the dialog offers Settings, which opens this app's details page for a
        // result with request code 6739 and leaves the screen open until that result comes back.
        assertEquals("Settings", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(ask).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + ask.getPackageName(), settings.intent.getDataString());
        assertEquals(6739, settings.requestCode);
        assertFalse(ask.isFinishing());
        // Coming back from Settings with result 0 and no data still counts as denied.
        shadowOf(ask).receiveResult(settings.intent, 0, null);
        assertClosedDenied(ask);

        // For both rationale values, the negative button and cancelling the dialog each close the
        // screen with the denied toast.
        for (boolean rationale : new boolean[] {true, false}) {
            ask = deniedDialog(rationale);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            assertClosedDenied(ask);
            ask = deniedDialog(rationale);
            ShadowDialog.getLatestDialog().cancel();
            assertClosedDenied(ask);
        }
    }

    @Test
    public void startWithoutDataDownloadsItThenOpensHome() throws Exception {
        TalleViaApp.appFile.delete();
        Device.grantStorage();
        Device.validateNetwork(true);
        Act_Loader loader = Robolectric.buildActivity(Act_Loader.class).setup().get();
        Dialog launchLoad = ShadowDialog.getLatestDialog();
        // The launch load runs on its own here with no inline executor, so the test waits for its
        // dialog to close before pointing DataLoader at a local server.
        Device.waitFor(() -> !launchLoad.isShowing());
        FileServer server = new FileServer();
        DataLoader.zipLink = server.start(servedData()) + "Data.zip";
        DataLoader.packageName = "pack-1";
        loader.startButton.performClick();
        Device.waitFor(loader::isFinishing);
        server.stop();
        assertEquals(Act_Select_Theme.class.getName(), shadowOf(loader).getNextStartedActivity().getComponent().getClassName());
        // getString falls back to "AD" when the key is missing, so reading "pack-1" shows the
        // download stored the package name.
        assertEquals("pack-1", DataLoader.prefs.getString("AD", "AD"));
    }

    @Test
    public void zipDownloadUnpacksNestedFoldersBesideItself() throws Exception {
        File root = servedData();
        FileServer server = new FileServer();
        String base = server.start(root);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Creates DataLoader's instance before running the task; the asserts below then read
        // DataLoader.prefs.
        DataLoader.getInstance(RuntimeEnvironment.getApplication());
        DataLoader.packageName = "pack-2";
        new DataLoader.ZipDownloadTask().execute(base + "Data.zip");
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();

        // app.txt lands in the app file, the nested thumbnail is unpacked with its 3 bytes, and
        // the downloaded zip is removed from tempDir.
        assertEquals("{\"categories\":[]}", new String(Files.readAllBytes(TalleViaApp.appFile.toPath()), StandardCharsets.UTF_8));
        assertEquals(3, new File(TalleViaApp.dataDir, "thumbs/neon/blue/a.png").length());
        assertFalse(new File(TalleViaApp.tempDir, "Data.zip").exists());
        assertEquals("pack-2", DataLoader.prefs.getString("AD", "AD"));

        // a failed connect and a stream cut midway install nothing
        DataLoader.packageName = "pack-3";
        // The server is already stopped, so the connection fails and nothing is installed;
        // "pack-3" must never reach the prefs.
        new DataLoader.ZipDownloadTask().execute(base + "Data.zip"); // server stopped above
        shadowOf(Looper.getMainLooper()).idle();
        byte[] zip = Files.readAllBytes(new File(root, "Data.zip").toPath());
        HttpServer cut = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cut.createContext("/", exchange -> {
            // A length of 0 makes HttpServer send a chunked body of unknown length, so the client
            // cannot see that only half the zip arrives before the handler throws and drops the
            // connection.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(zip, 0, zip.length / 2);
            exchange.getResponseBody().flush();
            throw new IOException("connection lost");
        });
        cut.start();
        // With the inline executor the request finishes inside execute, so stopping the server
        // just after does not cut it short; idling then delivers the task's result, which must
        // leave "pack-2" stored.
        new DataLoader.ZipDownloadTask().execute("http://127.0.0.1:" + cut.getAddress().getPort() + "/Data.zip");
        cut.stop(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("pack-2", DataLoader.prefs.getString("AD", "AD"));
    }

    /** A folder holding Data.zip: app.txt and a nested thumbnail. */
    private static File servedData() throws Exception {
        // Data.zip holds app.txt, an explicit thumbs/ folder entry, and a file whose parents
        // thumbs/neon/blue have no entries of their own, so unpacking must create those folders.
        File root = Files.createTempDirectory("served").toFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(root, "Data.zip")))) {
            zip.putNextEntry(new ZipEntry("app.txt"));
            zip.write("{\"categories\":[]}".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("thumbs/"));
            zip.putNextEntry(new ZipEntry("thumbs/neon/blue/a.png"));
            zip.write(new byte[] {1, 2, 3});
        }
        return root;
    }

    @Test
    public void networkAvailableOnlyWhenValidated() {
        Device.validateNetwork(true);
        assertTrue(TalleViaApp.isNetworkAvailable(RuntimeEnvironment.getApplication()));
        Device.validateNetwork(false);
        assertFalse(TalleViaApp.isNetworkAvailable(RuntimeEnvironment.getApplication()));
    }

    /** Launches the launcher without the permissions and denies them on its permission screen. */
    private static PermissionsActivity deniedDialog(boolean canAskAgain) {
        // Whether the library may show a rationale picks which dialog follows a denial: Retry when
        // true, Settings when false.
        for (String permission : Act_Loader.storagePermissions) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, canAskAgain);
        }
        // Clears application-level started intents left from earlier rounds of the loop in
        // deniedCancelOrSettingsClosesWithToast.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Act_Loader loader = Robolectric.buildActivity(Act_Loader.class).setup().get();
        PermissionsActivity ask = Robolectric.buildActivity(PermissionsActivity.class, shadowOf(loader).getNextStartedActivity()).setup().get();
        answer(ask, false);
        return ask;
    }

    /** Answers the permission screen's pending system request for both storage permissions. */
    private static void answer(PermissionsActivity ask, boolean grant) {
        // The library asks through a startActivityForResult with ACTION_REQUEST_PERMISSIONS naming
        // both storage permissions.
        ShadowActivity.IntentForResult request = shadowOf(ask).getNextStartedActivityForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.intent.getAction());
        assertEquals(2, request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES).length);
        if (grant) Device.grantStorage();
        // new int[2] is two zeros, which is PERMISSION_GRANTED, and -1 is PERMISSION_DENIED; a
        // grant also marks the permissions granted in the shadow so later permission checks agree.
        Intent result = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, Act_Loader.storagePermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, grant ? new int[2] : new int[] {-1, -1});
        shadowOf(ask).receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    private static void assertClosedDenied(PermissionsActivity ask) {
        // Idling runs the posted dismissal and finish; resetting the toasts makes the next check
        // see only the toast that comes after it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ask.isFinishing());
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    private static Map<?, ?> receivers(Act_Loader loader) throws Exception {
        // LocalBroadcastManager offers no lookup of its receivers, so the private mReceivers map,
        // keyed by receiver, is read by reflection.
        Field field = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        field.setAccessible(true);
        return (Map<?, ?>) field.get(LocalBroadcastManager.getInstance(loader));
    }
}
