/*
 * Implements ViewBinding with a getRoot that gives callers null rather than any root view.
 */
package com.hikvision.hikconnect.audioprocess.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LoadingLayoutEmptyBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
