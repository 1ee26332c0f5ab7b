// Stand-in for TakePhoto's CompressConfig (com.jph.takephoto.compress), which Maven Central
// doesn't serve: the limits an image is compressed to, in bytes and in pixels (longest side, or
// width and height for ofLuban), and whether the original file is kept.
package com.jph.takephoto.compress;

import com.jph.takephoto.model.LubanOptions;

import java.io.Serializable;

public class CompressConfig implements Serializable {

    private int maxSize = 100 * 1024;
    private int maxPixel = 1200;
    private LubanOptions lubanOptions;
    private boolean enableReserveRaw = true;

    public static CompressConfig ofLuban(LubanOptions options) {
        CompressConfig config = new CompressConfig();
        config.lubanOptions = options;
        return config;
    }

    public int getMaxSize() {
        return lubanOptions != null ? lubanOptions.getMaxSize() : maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public LubanOptions getLubanOptions() {
        return lubanOptions;
    }

    /**
     * Only stored in this stub, so the original is always kept, unlike the library, which deletes
     * it after compressing when this is false.
     */
    public void enableReserveRaw(boolean enable) {
        enableReserveRaw = enable;
    }

    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }

    public static class Builder {

        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
