/*
 * Declares a final ViewBinding type with only getRoot and no view fields.
 */
package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class OsShadeSiteDetailTitleBarBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
