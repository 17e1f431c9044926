package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a ConstraintLayout. Of the constructor's views, only contentText is kept as a field.
 */
public final class DialogConfirmPersonalInfoBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final TextView contentText;

    public DialogConfirmPersonalInfoBinding(ConstraintLayout rootLayout, RecyclerView contentRecycler, TextView contentText) {
        this.rootLayout = rootLayout;
        this.contentText = contentText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
