/*
 * Wraps a LinearLayout root in a view binding whose getRoot returns it.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.component.widget.BottomLineTextView;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.business.os.convergence.component.widget.SimpleTitleBar;

public final class AxProAddInitDeviceFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Takes the layout's image, two labels, loading button, bottom-line text view and title bar
     * along with the root, and stores only rootView; no field exposes the other views.
     */
    public AxProAddInitDeviceFragmentBinding(@NonNull LinearLayout rootView,
                                             @NonNull AppCompatImageView img, @NonNull TextView label2Text,
                                             @NonNull TextView labelText, @NonNull LoadingButton loadSyncData,
                                             @NonNull BottomLineTextView nextToAxProLocalBtn,
                                             @NonNull SimpleTitleBar titleBar) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
