package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PopupBackTipsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public PopupBackTipsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivClose, @NonNull TextView tvContinue) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

}
