/*
 * Implements ViewBinding with no fields; getRoot returns null instead of a layout root.
 */
package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeToolsItemBinding implements ViewBinding {


    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }
}
