/*
 * Per-request image settings: placeholder drawables, caching flags, encryption flags with device
 * serial and verify code, scaling mode, target size and GIF mode. The Builder starts from defaults
 * (no drawables, caching in memory and on disk on, empty serial and code, no scaling, size 0x0)
 * and build() copies its fields into a new instance that has getters only. Unlike HccImageConfig,
 * nothing here is replaced by a default at read time, so a getter returns exactly what the Builder
 * held.
 */
package hik.common.os.hcc.imageloader.core;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class HccImageOptions {

    @DrawableRes
    private int mImageResOnLoading;
    @DrawableRes
    private int mImageResForEmptyUri;
    @DrawableRes
    private int mImageResOnFail;
    @DrawableRes
    private int mImageResOnEncrypt;
    /**
     * Set only through the Builder's isOblatixEncryption, together with mDeviceSerial and
     * mVerifyCode.
     */
    private boolean mIsOblatixEncryption;
    /**
     * Independent of mIsOblatixEncryption; both flags can be true at once.
     */
    private boolean mIsEncryption;
    private String mDeviceSerial;
    private String mVerifyCode;
    private boolean mCacheInMemory;
    private boolean mCacheOnDisk;
    private boolean mIsGif;
    private boolean mCenterCrop;
    private boolean mCenterInside;
    private int mTargetWidth;
    private int mTargetHeight;

    /**
     * Every field is copied from the builder, so later changes to the same builder do not alter an
     * instance already built.
     */
    public HccImageOptions(@NonNull Builder builder) {
        this.mImageResOnLoading = builder.imageResOnLoading;
        this.mImageResForEmptyUri = builder.imageResForEmptyUri;
        this.mImageResOnFail = builder.imageResOnFail;
        this.mImageResOnEncrypt = builder.imageResOnEncrypt;
        this.mIsOblatixEncryption = builder.isOblatixEncryption;
        this.mIsEncryption = builder.isEncryption;
        this.mDeviceSerial = builder.deviceSerial;
        this.mVerifyCode = builder.verifyCode;
        this.mCacheInMemory = builder.cacheInMemory;
        this.mCacheOnDisk = builder.cacheOnDisk;
        this.mCenterCrop = builder.isCenterCrop;
        this.mCenterInside = builder.isCenterInside;
        this.mTargetWidth = builder.targetWidth;
        this.mTargetHeight = builder.targetHeight;
        this.mIsGif = builder.isGif;
    }

    public int getImageOnLoading() {
        return mImageResOnLoading;
    }

    public int getImageForEmptyUri() {
        return mImageResForEmptyUri;
    }

    public int getImageOnFail() {
        return mImageResOnFail;
    }

    public int getImageOnEncrypt() {
        return mImageResOnEncrypt;
    }

    public boolean isOblatixEncryption() {
        return mIsOblatixEncryption;
    }

    public boolean isEncryption() {
        return mIsEncryption;
    }

    public String getDeviceSerial() {
        return mDeviceSerial;
    }

    public String getVerifyCode() {
        return mVerifyCode;
    }

    public boolean isCacheInMemory() {
        return mCacheInMemory;
    }

    public boolean isCacheOnDisk() {
        return mCacheOnDisk;
    }

    public boolean isOverride() {
        // True when either dimension is non-zero: override(200, 0) gives true with height 0, while
        // override(0, 0) gives false, the same as never calling override.
        return mTargetWidth != 0 || mTargetHeight != 0;
    }

    public boolean isCenterCrop() {
        // Independent of isCenterInside; calling both builder methods leaves both true.
        return mCenterCrop;
    }

    public boolean isCenterInside() {
        return mCenterInside;
    }

    public int getTargetWidth() {
        return mTargetWidth;
    }

    public int getTargetHeight() {
        return mTargetHeight;
    }

    public boolean isGif() {
        return mIsGif;
    }

    public static class Builder {
        @DrawableRes
        private int imageResOnLoading = 0;
        @DrawableRes
        private int imageResForEmptyUri = 0;
        @DrawableRes
        private int imageResOnFail = 0;
        @DrawableRes
        private int imageResOnEncrypt = 0;
        private boolean isOblatixEncryption = false;
        private boolean isEncryption = false;
        /**
         * Empty rather than null until isOblatixEncryption is called, and that call may store null.
         */
        private String deviceSerial = "";
        private String verifyCode = "";
        /**
         * Both caching flags start true, so only an explicit false turns caching off.
         */
        private boolean cacheInMemory = true;
        private boolean cacheOnDisk = true;
        private boolean isCenterCrop;
        private boolean isCenterInside;
        private boolean isGif;
        private int targetWidth;
        private int targetHeight;

        public Builder() {

        }

        public HccImageOptions build() {
            // Each call returns a new snapshot, so one builder can produce several instances.
            return new HccImageOptions(this);
        }

        public Builder showImageOnLoading(int imageRes) {
            this.imageResOnLoading = imageRes;
            return this;
        }

        public Builder showImageForEmptyUri(int imageRes) {
            this.imageResForEmptyUri = imageRes;
            return this;
        }

        public Builder showImageOnFail(int imageRes) {
            this.imageResOnFail = imageRes;
            return this;
        }

        public Builder showImageOnEncrypt(int imageRes) {
            this.imageResOnEncrypt = imageRes;
            return this;
        }

        public Builder cacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        public Builder cacheOnDisk(boolean cacheOnDisk) {
            this.cacheOnDisk = cacheOnDisk;
            return this;
        }

        /**
         * All three values are always overwritten together, so passing false still replaces the
         * serial and code, including with null.
         */
        public Builder isOblatixEncryption(boolean isOblatixEncryption, String deviceSerial, String verifyCode) {
            this.isOblatixEncryption = isOblatixEncryption;
            this.deviceSerial = deviceSerial;
            this.verifyCode = verifyCode;
            return this;
        }

        public Builder isEncryption(boolean isEncryption) {
            this.isEncryption = isEncryption;
            return this;
        }

        /**
         * Once set there is no builder method to unset it; centerInside and asGif work the same
         * way.
         */
        public Builder centerCrop() {
            this.isCenterCrop = true;
            return this;
        }

        public Builder centerInside() {
            this.isCenterInside = true;
            return this;
        }

        public Builder override(int width, int height) {
            // No range check; a negative width or height is stored and also makes isOverride
            // return true.
            this.targetWidth = width;
            this.targetHeight = height;
            return this;
        }

        public Builder asGif() {
            isGif = true;
            return this;
        }
    }

}
