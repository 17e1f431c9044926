/*
 * Declares a final ViewBinding type whose only member is getRoot, with no fields.
 */
package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PopAddDeviceTypeSelectBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        throw null;
    }
}
