package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.component.widget.ScanActionButton;

public final class ViewScanActionButtonBinding implements ViewBinding {

    @Nullable
    public final ScanActionButton scanActionButton;

    public ViewScanActionButtonBinding(@Nullable ScanActionButton scanActionButton,
                                       @Nullable ImageView helpImage,
                                       @Nullable FrameLayout rootLayout,
                                       @Nullable TextView title) {
        this.scanActionButton = scanActionButton;
    }

    /**
     * The root is the ScanActionButton, not the FrameLayout parameter named rootLayout, and it is
     * null whenever null was passed as scanActionButton.
     */
    @Nullable
    @Override
    public View getRoot() {
        return this.scanActionButton;
    }
}
