/*
 * Meets the ViewBinding interface only: it stores no views, and getRoot yields null.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class CardEmptyLayoutAxiom2ComponentBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
