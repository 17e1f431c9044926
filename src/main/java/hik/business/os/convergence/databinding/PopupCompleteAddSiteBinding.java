package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PopupCompleteAddSiteBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public PopupCompleteAddSiteBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivClose, @NonNull TextView tvSurveil) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

}
