/*
 * Bundles the image and text resources that describe one tab; the single-argument constructors
 * leave the other resource null, so code reading a TabModel must null-check whichever getter it
 * uses.
 */
package com.dalsabex.hui.tabbar.model;

public class TabModel {
    private ImageStatusResource mImageStateResource;
    private TextStatusResource mTextStatusResource;

    public TabModel(ImageStatusResource imageStateResource) {
        mImageStateResource = imageStateResource;
    }

    public TabModel(TextStatusResource textStatusResource) {
        mTextStatusResource = textStatusResource;
    }

    public TabModel(ImageStatusResource imageStateResource, TextStatusResource textStatusResource) {
        this.mImageStateResource = imageStateResource;
        this.mTextStatusResource = textStatusResource;
    }

    /**
     * Null when the model was built with the text-only constructor.
     */
    public ImageStatusResource getImageStateResource() {
        return mImageStateResource;
    }

    public TextStatusResource getTextStatusResource() {
        return mTextStatusResource;
    }


}
