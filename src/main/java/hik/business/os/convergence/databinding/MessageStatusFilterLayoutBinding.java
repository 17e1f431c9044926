package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import cn.allenex.view.RefreshRecyclerView;

/**
 * Wraps a RelativeLayout root and its RefreshRecyclerView, both fixed at construction; getRoot
 * returns the RelativeLayout, never the list.
 */
public final class MessageStatusFilterLayoutBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RefreshRecyclerView refreshRecyclerView;

    public MessageStatusFilterLayoutBinding(RelativeLayout relativeLayout, RefreshRecyclerView refreshRecyclerView) {
        this.rootView = relativeLayout;
        this.refreshRecyclerView = refreshRecyclerView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
