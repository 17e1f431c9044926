/*
 * Binding with no fields or factory methods; getRoot always returns null.
 */
package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * LayoutReleaseNoteBinding
 */
public final class LayoutReleaseNoteBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
