/*
 * Carries no views and no bind factory; getRoot, its sole declared ViewBinding method, returns
 * null.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemWirelessReceiverSelectAxiom2GroupBinding implements ViewBinding {
    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }
}
