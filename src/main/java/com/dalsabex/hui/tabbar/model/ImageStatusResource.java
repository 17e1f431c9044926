/*
 * Holds three drawable resource ids for a tab icon's normal, pressed and unable states; they are
 * fixed at construction and only read through the getters.
 */
package com.dalsabex.hui.tabbar.model;

import androidx.annotation.DrawableRes;

public class ImageStatusResource {
    @DrawableRes
    private int mNormalResId;
    @DrawableRes
    private int mPressedResId;
    @DrawableRes
    private int mUnableResId;

    public ImageStatusResource(int normalResId, int pressedResId, int unableResId) {
        this.mNormalResId = normalResId;
        this.mPressedResId = pressedResId;
        this.mUnableResId = unableResId;
    }

    /**
     * Reuses the pressed id as the unable id, so an icon built this way shows the same image when
     * pressed and when unable.
     */
    public ImageStatusResource(int normalResId, int pressedResId) {
        this.mNormalResId = normalResId;
        this.mPressedResId = pressedResId;
        this.mUnableResId = pressedResId;
    }

    public int getNormalResId() {
        return mNormalResId;
    }

    public int getPressedResId() {
        return mPressedResId;
    }

    public int getUnableResId() {
        return mUnableResId;
    }

}
