/*
 * Satisfies ViewBinding with a getRoot that returns null; the class holds no views.
 */
package hik.business.os.convergence.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewAccountDetailFragmentBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
