package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.component.widget.LoadingButton;

/**
 * Binding whose root is a LinearLayout. getRoot returns the instance passed to the constructor.
 */
public final class AxHybridSwitchHotspotFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Only rootView is stored, so the root is the one view reachable through this binding.
     */
    public AxHybridSwitchHotspotFragmentBinding(@NonNull LinearLayout rootView,
                                                @NonNull LoadingButton con, @NonNull TextView hintText,
                                                @NonNull ImageView img, @NonNull OsShadeTitleBarBinding title) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
