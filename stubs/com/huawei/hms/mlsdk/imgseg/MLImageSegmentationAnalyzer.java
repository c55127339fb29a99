// Stand-in for the Huawei ML Kit image segmentation analyzer (the library is not served from a
// registry). It cuts out the subject from the frame's own pixels: the background colour is the
// median of the border pixels, and every pixel close to it that is connected to the border
// becomes transparent; the rest is kept as the foreground.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

public class MLImageSegmentationAnalyzer {
    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
    }

    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        Bitmap bitmap = frame == null ? null : frame.getBitmap();
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return new Task<>(null, new IllegalArgumentException("The frame holds no bitmap"));
        }
        try {
            return new Task<>(new MLImageSegmentation(cutOut(bitmap)), null);
        } catch (RuntimeException e) {
            return new Task<>(null, e);
        }
    }

    public void stop() throws IOException {
    }

    private static Bitmap cutOut(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);

        // Border pixels, each once.
        int borderCount = h <= 1 || w <= 1 ? w * h : 2 * w + 2 * (h - 2);
        int[] border = new int[borderCount];
        int n = 0;
        for (int i = 0; i < w * h; i++) {
            int x = i % w, y = i / w;
            if (x == 0 || y == 0 || x == w - 1 || y == h - 1) border[n++] = i;
        }

        // Background colour: per-channel median of the border.
        int[][] hist = new int[3][256];
        for (int i : border) {
            int c = px[i];
            hist[0][(c >> 16) & 0xff]++;
            hist[1][(c >> 8) & 0xff]++;
            hist[2][c & 0xff]++;
        }
        int[] bg = new int[3];
        for (int ch = 0; ch < 3; ch++) {
            int sum = 0, v = 0;
            while (v < 255 && (sum += hist[ch][v]) * 2 < n) v++;
            bg[ch] = v;
        }
        long dev = 0;
        for (int i : border) dev += distance(px[i], bg);
        int tolerance = (int) Math.min(120, 48 + 2 * dev / n);

        // Flood fill from the border through pixels near the background colour.
        boolean[] background = new boolean[w * h];
        int[] queue = new int[w * h];
        int head = 0, tail = 0;
        for (int i : border) {
            if (distance(px[i], bg) <= tolerance) {
                background[i] = true;
                queue[tail++] = i;
            }
        }
        while (head < tail) {
            int i = queue[head++];
            int x = i % w;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, i - w, i + w};
            for (int j : next) {
                if (j >= 0 && j < w * h && !background[j] && distance(px[j], bg) <= tolerance) {
                    background[j] = true;
                    queue[tail++] = j;
                }
            }
        }

        for (int i = 0; i < w * h; i++) {
            if (background[i]) px[i] = 0;
        }
        Bitmap foreground = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        foreground.setPixels(px, 0, w, 0, 0, w, h);
        return foreground;
    }

    private static int distance(int c, int[] bg) {
        return Math.abs(((c >> 16) & 0xff) - bg[0]) + Math.abs(((c >> 8) & 0xff) - bg[1]) + Math.abs((c & 0xff) - bg[2]);
    }
}
