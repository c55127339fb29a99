package app.res.util;

import android.graphics.BitmapFactory;

/**
 * The size a photo is decoded toward: its own size, shrunk to fit the app's 1080x1440 frame
 * with the aspect ratio kept.
 */
public class DecodeSize
{
    public static final int MAX_WIDTH = 1080;
    public static final int MAX_HEIGHT = 1440;

    public int width;
    public int height;

    public DecodeSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header into outWidth and outHeight; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        width = options.outWidth;
        height = options.outHeight;
        if (width <= 0 || height <= 0) {
            // unreadable: the frame size
            width = MAX_WIDTH;
            height = MAX_HEIGHT;
            return;
        }
        // Never scales up. A 4000x3000 photo gives min(0.27, 0.48) = 0.27 and becomes 1080x810. A
        // 800x600 photo keeps its size.
        float scale = Math.min(1.0f, Math.min((float) MAX_WIDTH / width, (float) MAX_HEIGHT / height));
        // At least 1, so a very thin photo never rounds to a zero side.
        width = Math.max(1, Math.round(width * scale));
        height = Math.max(1, Math.round(height * scale));
    }

    /** Target width. */
    public int getWidth() {
        return width;
    }

    /** Target height. */
    public int getHeight() {
        return height;
    }
}
