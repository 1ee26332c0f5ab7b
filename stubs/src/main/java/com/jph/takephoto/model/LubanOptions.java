// Stand-in for TakePhoto's LubanOptions (com.jph.takephoto.model), which Maven Central doesn't
// serve: size limits for compression (0 means no limit).
package com.jph.takephoto.model;

import java.io.Serializable;

public class LubanOptions implements Serializable {

    private int maxSize;
    private int maxWidth;
    private int maxHeight;

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public static class Builder {

        private final LubanOptions options = new LubanOptions();

        public Builder setMaxSize(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            options.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            options.maxHeight = maxHeight;
            return this;
        }

        public LubanOptions create() {
            return options;
        }
    }
}
