/*
 * Binding with no fields or factories; getRoot throws NullPointerException on every call, because
 * throw null does that.
 */
package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * LayoutConfigTypeDialogBinding
 */
public final class LayoutConfigTypeDialogBinding implements ViewBinding {
    @Override
    public View getRoot() {
        throw null;
    }
}
