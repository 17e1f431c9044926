/*
 * Implements ViewBinding with no views; calling getRoot always throws a NullPointerException.
 */
package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PopResetRemotePasswordSuccessBinding implements ViewBinding {

    @Override
    public View getRoot() {
        throw null;
    }
}
