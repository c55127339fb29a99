// Stand-in for the Huawei ML Kit segmentation settings (the library is not served from a registry).
// The stand-in segmenter has one mode, so the chosen values are accepted and not used.
package com.huawei.hms.mlsdk.imgseg;

public class MLImageSegmentationSetting {
    private MLImageSegmentationSetting() {
    }

    public static class Factory {
        public Factory setExact(boolean exact) {
            return this;
        }

        public Factory setAnalyzerType(int analyzerType) {
            return this;
        }

        public Factory setScene(int scene) {
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting();
        }
    }
}
