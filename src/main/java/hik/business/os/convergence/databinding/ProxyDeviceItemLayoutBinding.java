/*
 * Implements ViewBinding with no fields or factories; getRoot, annotated nullable, always returns
 * null.
 */
package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ProxyDeviceItemLayoutBinding implements ViewBinding {


    @Nullable
    @Override
    public View getRoot() {
        return null;
    }
}
