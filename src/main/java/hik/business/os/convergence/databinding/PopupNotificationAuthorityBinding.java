package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PopupNotificationAuthorityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public PopupNotificationAuthorityBinding(@NonNull ConstraintLayout rootLayout,
                                             @NonNull TextView textAuthorityTitle,
                                             @NonNull ImageView ivClose) {
        this.rootLayout = rootLayout;
    }

    /**
     * Returns the ConstraintLayout stored by the constructor; it is the only view this binding
     * keeps, so it must be non-null.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
