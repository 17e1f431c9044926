/*
 * Binds the drop_menu_list layout, a LinearLayout root holding a required AdaptWithListView, and
 * throws at once if that child is missing.
 */
package hik.common.os.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.webview.R;
import hik.common.os.webview.widget.AdaptWithListView;

public final class DropMenuListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AdaptWithListView dropMenuListView;

    private DropMenuListBinding(@NonNull LinearLayout rootView,
            @NonNull AdaptWithListView dropMenuListView) {
        this.rootView = rootView;
        this.dropMenuListView = dropMenuListView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DropMenuListBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block to the throw below, with id still holding the
        // view that was not found.
        missingId: {
            id = R.id.drop_menu_listView;
            AdaptWithListView dropMenuListView = ViewBindings.findChildViewById(rootView, id);
            if (dropMenuListView == null) {
                break missingId;
            }

            // The root view must be a LinearLayout, or the cast throws ClassCastException.
            return new DropMenuListBinding((LinearLayout) rootView, dropMenuListView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DropMenuListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DropMenuListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root rather than the parent, which
        // is the view bind needs.
        View root = inflater.inflate(R.layout.drop_menu_list, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, a NullPointerException is thrown here.
            parent.addView(root);
        }
        return bind(root);
    }
}
