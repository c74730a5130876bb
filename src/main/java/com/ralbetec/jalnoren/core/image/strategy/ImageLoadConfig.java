/*
 * Immutable options made through Builder; the constructor copies the builder's fields, so changing
 * a builder later leaves configs already built unchanged.
 */
package com.ralbetec.jalnoren.core.image.strategy;

/** How a picture is loaded: as an animated GIF or a still, and what the disk cache keeps. */
public class ImageLoadConfig {

    public enum DiskCache {
        /** Keep the original file. */
        SOURCE
    }

    private final boolean asGif;
    private final DiskCache diskCache;

    private ImageLoadConfig(Builder builder) {
        asGif = builder.asGif;
        diskCache = builder.diskCache;
    }

    /**
     * ImageLoaderManager tries animated decoding only when this is true.
     */
    public boolean isAsGif() {
        return asGif;
    }

    public DiskCache getDiskCache() {
        return diskCache;
    }

    public static class Builder {
        private boolean asGif;
        /**
         * Defaults are asGif false and disk cache SOURCE, which is the only choice.
         */
        private DiskCache diskCache = DiskCache.SOURCE;

        public Builder setAsGif(boolean asGif) {
            this.asGif = asGif;
            return this;
        }

        public Builder setDiskCacheStrategy(DiskCache diskCache) {
            this.diskCache = diskCache;
            return this;
        }

        public ImageLoadConfig build() {
            return new ImageLoadConfig(this);
        }
    }
}
