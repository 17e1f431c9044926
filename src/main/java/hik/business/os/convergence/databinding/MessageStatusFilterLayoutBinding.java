/*
 * Inflates or binds a layout rooted in a RelativeLayout and exposes its one RefreshRecyclerView
 * under two field names. inflate creates the view tree and hands it to bind, which finds the list
 * by id and builds the binding.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.allenex.view.RefreshRecyclerView;

import hik.business.os.convergence.R;

public final class MessageStatusFilterLayoutBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final RefreshRecyclerView refreshRecyclerView;

    /** The list of statuses to filter by: refreshRecyclerView under the name its fragment reads. */
    public final RefreshRecyclerView statusFilterRecyclerView;

    public MessageStatusFilterLayoutBinding(RelativeLayout relativeLayout, RefreshRecyclerView refreshRecyclerView) {
        this.rootView = relativeLayout;
        this.refreshRecyclerView = refreshRecyclerView;
        this.statusFilterRecyclerView = refreshRecyclerView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static MessageStatusFilterLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the call returns this layout's own root; attaching
        // is done by hand, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.message_status_filter_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MessageStatusFilterLayoutBinding bind(View rootView) {
        // No null check here: if the id is absent, both list fields end up null rather than bind
        // throwing.
        RefreshRecyclerView statusFilterRecyclerView = ViewBindings.findChildViewById(rootView,
                R.id.status_filter_recycler_view);
        return new MessageStatusFilterLayoutBinding((RelativeLayout) rootView, statusFilterRecyclerView);
    }
}
