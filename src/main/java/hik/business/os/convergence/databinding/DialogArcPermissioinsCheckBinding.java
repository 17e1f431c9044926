/*
 * Holds the permission check dialog's LinearLayout root, its included bottom bar binding, a close
 * image, a list and two texts. The class has only a constructor and getRoot, with no bind or
 * inflate, so the caller supplies each view.
 */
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
     * A nested binding object rather than a view, supplied whole by the caller.
     */
    public final IncludeBottomAllCheckBinding allCheckBottom;

    public final ImageView close;

    public final RecyclerView list;

    public final TextView tipTv;

    public final TextView title;

    /**
     * The arguments come in the order PermissionsCheckDialog looks the views up: all_check_bottom,
     * close, list, tip_tv, title.
     */
    public DialogArcPermissioinsCheckBinding(LinearLayout rootLayout, IncludeBottomAllCheckBinding allCheckBottom, ImageView close, RecyclerView list, TextView tipTv,
                                      TextView title) {
        this.rootLayout = rootLayout;
        this.allCheckBottom = allCheckBottom;
        this.close = close;
        this.list = list;
        this.tipTv = tipTv;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
