/*
 * Holds an image's path, its folder name and how many times it has been added to the selection.
 */
package app.picker;

import android.text.TextUtils;

public class ImageData {
    public String imagePath;
    public String folderName;
    public int imageCount = 0;

    @Override
    public String toString() {
        // With a null or empty path, falls back to Object's default string.
        if (TextUtils.isEmpty(imagePath)) {
            return super.toString();
        }
        return new StringBuilder("ImageData { imagePath=").append(imagePath).append(",folderName=").append(folderName)
                .append(",imageCount=").append(imageCount).append(" }").toString();
    }
}
