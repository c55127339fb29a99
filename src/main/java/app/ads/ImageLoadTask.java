/*
 * Loads the activity's image and starts background segmentation. It decodes the file at a
 * power-of-two sample size near the target size, rotates it by its EXIF orientation, and stores it
 * as originalBitmap. Then on the UI thread it either cancels the activity when decoding failed or
 * starts an asynchronous segmentation whose success and failure listeners finish the editor setup.
 */
package app.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;
import android.widget.Toast;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.eldarel.eraser.Act_Eraser;

import app.res.util.DecodeSize;

import java.io.File;

public class ImageLoadTask implements Runnable
{
    public final Act_Eraser activity;

    public ImageLoadTask(Act_Eraser activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        // The target width and height come from DecodeSize for this path.
        DecodeSize targetSize = new DecodeSize(this.activity.imagePath);
        String path = this.activity.imagePath;
        int targetW = targetSize.getWidth();
        int targetH = targetSize.getHeight();

        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // Get the dimensions of the bitmap
        bmOptions.inJustDecodeBounds = true;

        // With inJustDecodeBounds set, no pixels are loaded; only outWidth and outHeight are
        // filled in.
        BitmapFactory.decodeFile(path, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = 1;
        // The sample size doubles while both halved sides still reach the target: a 4000x3000
        // photo with a 1000x750 target halves to 2000x1500, which passes at 1 and 2 and fails at
        // 4, giving 4 and a 1000x750 decode.
        if (photoW > targetW || photoH > targetH) {
            final int halfPhotoW = photoW / 2;
            final int halfPhotoH = photoH / 2;
            while ((halfPhotoW / scaleFactor) >= targetW
                    && (halfPhotoH / scaleFactor) >= targetH) {
                scaleFactor *= 2;
            }
        }
        // Decode the image file into a Bitmap sized to fill the view
        bmOptions.inSampleSize = scaleFactor;
        // Turns bounds-only mode off so the next decode returns real pixels.
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bmOptions.inDither = true;
        Bitmap resizedBitmap = null;
        int rotate = 0;
        // If the EXIF data cannot be read, the exception is printed and rotate stays 0, so the
        // image loads unrotated.
        try {
            File imageFile = new File(path);

            ExifInterface exif = new ExifInterface(
                    imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only the three rotation values set rotate; normal, flipped and unknown orientations
            // keep it at 0.
            switch (orientation)
            {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

            Log.i("RotateImage", "Exif orientation: " + orientation);
            Log.i("RotateImage", "Rotate value: " + rotate);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // A rotated copy is made with filtering on; the unrotated path keeps the decoded bitmap as
        // is.
        if (rotate > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);

            Bitmap bitmap = BitmapFactory.decodeFile(path, bmOptions);
            // an unreadable file decodes to null; leave it null for the check below
            if (bitmap != null) {
                resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        } else {
            resizedBitmap = BitmapFactory.decodeFile(path, bmOptions);
        }
        // originalBitmap is null here when the file could not be decoded.
        this.activity.originalBitmap = resizedBitmap;
        if (this.activity.originalBitmap != null) {
            Log.d("resizedBitmap", "resizedBitmap : w" + this.activity.originalBitmap.getWidth() + " h " + this.activity.originalBitmap.getHeight());
        }

        // The toast, finish and analyzer start run on the UI thread, and they read originalBitmap
        // only after it has been assigned.
        this.activity.runOnUiThread(new Runnable()
        {
            public void run() {

                // A failed decode cancels the activity with RESULT_CANCELED rather than opening
                // the editor.
                if (activity.originalBitmap == null) {
                    Toast.makeText(activity, "Image may be corrupted", Toast.LENGTH_SHORT).show();
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                } else {

                    final Bitmap originalBitmap = activity.originalBitmap;
                    MLImageSegmentationSetting setting =
                            new MLImageSegmentationSetting.Factory()
                                    // Set whether to use the fine segmentation result.
                                    // True: Use the fine segmentation result. Such a result is returned slowly.
                                    // False: Use the standard segmentation result. Such a result is returned quickly.
                                    .setExact(true)
                                    .setAnalyzerType(0)
                                    .setScene(2)
                                    .create();
                    // The analyzer is kept on the activity so both result listeners can stop it.
                    activity.segmentationAnalyzer = MLAnalyzerFactory
                            .getInstance()
                            .getImageSegmentationAnalyzer(setting);
                    MLFrame frame = MLFrame.fromBitmap(originalBitmap);

                    Task<MLImageSegmentation> task = activity.segmentationAnalyzer.asyncAnalyseFrame(frame);
                    // Both listeners get the same unsegmented bitmap to copy as the pattern.
                    task.addOnSuccessListener(new SegmentationSuccessListener(activity, originalBitmap)).addOnFailureListener(new SegmentationFailureListener(activity, originalBitmap));

                }
            }
        });
    }
}
