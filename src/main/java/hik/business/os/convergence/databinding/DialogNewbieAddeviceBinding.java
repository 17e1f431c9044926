/*
 * Implements ViewBinding with no view fields, so getRoot has no inflated view to return and
 * returns null.
 */
package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * @Description：添加设备
 */
public final class DialogNewbieAddeviceBinding implements ViewBinding {


    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }
}
