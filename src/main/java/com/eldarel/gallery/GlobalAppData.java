/*
 * Application class that installs multidex support, records a first-launch timestamp and holds
 * process-wide state reachable through the static instance. loadAlbums reads image rows from the
 * MediaStore, newest first, and groups them by bucket id into imagesByBucket, while bucketIds
 * keeps the buckets in first-seen order. getImagesForBucket then serves one bucket's list from
 * that map, so loadAlbums has to run first.
 */
package com.eldarel.gallery;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.picker.ImageData;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class GlobalAppData extends MultiDexApplication {

    public static int loadedCount;
    public static Boolean trueValue = true, falseValue = false;

    /**
     * Assigned in onCreate, so it stays null until the application has been created.
     */
    public static GlobalAppData instance;
    public static Bitmap placeholderBitmap, resultBitmap;
    public static boolean retouchMode, cropToContent, saveMode;
    public int lowestIndex = Integer.MAX_VALUE;
    public HashMap<String, ArrayList<ImageData>> imagesByBucket;
    public ArrayList<String> bucketIds;

    public void loadAlbums() {
        bucketIds = new ArrayList<>();
        imagesByBucket = new HashMap<>();

        final String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.ORIENTATION};

        // Sorting by DATE_TAKEN descending puts the newest image first in every bucket list and
        // also decides the bucket order in bucketIds.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor.moveToFirst()) {
            int folderColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int bucketColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            final int imageIdColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            final int orientationColumn = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);

            // The bucket of the newest row becomes the selected one; it is read before the gif
            // filter, so it can be a bucket that holds only gifs.
            selectedBucketId = cursor.getString(bucketColumn);
            do {
                final ImageData imageData = new ImageData();
                imageData.imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

                // Inside a do-while, continue jumps to the moveToNext condition, so the gif row is
                // skipped and the cursor still advances.
                if (imageData.imagePath.endsWith(".gif")) continue;

                final String bucketName = cursor.getString(folderColumn);
                final String bucketId = cursor.getString(bucketColumn);

                // contains is a linear scan; it keeps each id once, in first-seen order.
                if (!bucketIds.contains(bucketId)) bucketIds.add(bucketId);

                ArrayList<ImageData> bucketImages = imagesByBucket.get(bucketId);

                // The first image of a bucket creates its list; the put below stores it, and for
                // later images it stores the same list again.
                if (bucketImages == null)
                    bucketImages = new ArrayList<>();

                final long imageId = cursor.getLong(imageIdColumn);
                final int orientation = cursor.getInt(orientationColumn);
                imageData.folderName = bucketName;

                bucketImages.add(imageData);
                imagesByBucket.put(bucketId, bucketImages);
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Unknown ids yield a fresh empty list that is not stored; known ids yield the stored list
     * itself, so changes made by the caller show up in imagesByBucket.
     */
    public ArrayList<Object> getImagesForBucket(String bucketId) {
        ArrayList<ImageData> bucketImages = imagesByBucket.get(bucketId);
        if (bucketImages == null) bucketImages = new ArrayList<>();

        // The raw-type double cast hands back the same list object typed as ArrayList<Object>
        // without copying it.
        return (ArrayList<Object>) (ArrayList) bucketImages;
    }

    public final ArrayList<ImageData> images = new ArrayList<>();
    public String selectedBucketId = "";

    @Override
    public void onCreate() {
        super.onCreate();

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Stored only once, as milliseconds since the epoch, so later launches keep the first
        // value.
        if (!preferences.contains("FIRST_LAUNCH"))
            preferences.edit().putLong("FIRST_LAUNCH", new Date().getTime()).apply();

        instance = this;
    }

    public static void storeReferrerDate(final Context context, final long date) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Only the first call stores a date; later calls leave it unchanged.
        if (!preferences.contains("REFERRER_DATE"))
            preferences.edit().putLong("REFERRER_DATE", date).apply();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before other app code needs their classes.
        MultiDex.install(this);
    }

    public void removeImage(int index) {
        // Only the upper bound is checked; a negative index makes remove throw.
        if (index < images.size()) {
            ImageData removed = images.remove(index);
            // Decrements the count kept on the removed item itself.
            removed.imageCount--;
        }
    }
}
