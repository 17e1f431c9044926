/*
 * Declares a view binding that holds no views; its getRoot returns null.
 */
package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class AuthenticatingDialogLayoutBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
