package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.component.widget.LoadingButton;

/**
 * The root is a ConstraintLayout. From the constructor's arguments, only the root and the
 * LoadingButton are kept as fields.
 */
public final class DialogAuthenticateBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final LoadingButton loadingButton;

    public DialogAuthenticateBinding(ConstraintLayout rootLayout, LoadingButton authBtn, TextView telTv,
            AppCompatImageView closeImageView, AppCompatImageView authImageView, TextView authTitleTv,
            RecyclerView accountRecycle, TextView checkboxTv, RecyclerView checkboxRecycle, TextView titleTv,
            NestedScrollView rootScrollView) {
        this.rootLayout = rootLayout;
        // The constructor's authBtn argument is stored under the name loadingButton.
        this.loadingButton = authBtn;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
