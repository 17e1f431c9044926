package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DialogArcPermissioinsCheckBinding implements ViewBinding {

    public final LinearLayout rootLayout;

    /**
     * This is the binding of an included layout, so callers reach the included views through it.
     */
    public final IncludeBottomAllCheckBinding bottomAllCheck;

    public DialogArcPermissioinsCheckBinding(LinearLayout rootLayout, IncludeBottomAllCheckBinding bottomLayout, ImageView closeImage, RecyclerView permissionRecycler, TextView permissionTv,
                                      TextView tipTv) {
        this.rootLayout = rootLayout;
        // The constructor's bottomLayout argument is stored as bottomAllCheck.
        this.bottomAllCheck = bottomLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
