/*
 * Holds a tab label's text with its normal, pressed and unable ColorInt colors; fields are set
 * only by the constructors, and any color a shorter constructor omits stays 0.
 */
package com.dalsabex.hui.tabbar.model;

import android.text.TextUtils;

import androidx.annotation.ColorInt;

public class TextStatusResource {
    @ColorInt
    private int mNormalColorInt;
    @ColorInt
    private int mPressedColorInt;
    @ColorInt
    private int mUnableColorInt;
    private String mContent;

    /**
     * Normal and unable colors stay 0, which as a ColorInt is fully transparent black.
     */
    public TextStatusResource(int pressedColorInt, String content) {
        this.mPressedColorInt = pressedColorInt;
        this.mContent = content;
    }

    public TextStatusResource(int normalColorInt, int pressedColorInt, String content) {
        this.mNormalColorInt = normalColorInt;
        this.mPressedColorInt = pressedColorInt;
        this.mContent = content;
    }

    public TextStatusResource(int normalColorInt, int pressedColorInt, int unableColorInt, String content) {
        this.mNormalColorInt = normalColorInt;
        this.mPressedColorInt = pressedColorInt;
        this.mUnableColorInt = unableColorInt;
        this.mContent = content;
    }

    public int getNormalColorInt() {
        return mNormalColorInt;
    }

    public int getPressedColorInt() {
        return mPressedColorInt;
    }

    public int getUnableColorInt() {
        return mUnableColorInt;
    }

    public String getContent() {
        // TextUtils.isEmpty is true for both null and "", so this never returns null.
        return TextUtils.isEmpty(mContent) ? "" : mContent;
    }
}
