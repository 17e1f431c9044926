/*
 * Binds the osvp_door_control_list_empty_layout tree, rooted in a FrameLayout, to its single
 * required child nodataLayout. inflate builds the tree and hands it to bind. bind either returns
 * an instance or throws, naming the missing id.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpDoorControlListEmptyLayoutBinding implements ViewBinding {
    /**
     * Reached only through getRoot, which returns it typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout nodataLayout;

    private OsvpDoorControlListEmptyLayoutBinding(@NonNull FrameLayout rootView,
                                                  @NonNull LinearLayout nodataLayout) {
        this.rootView = rootView;
        this.nodataLayout = nodataLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsvpDoorControlListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsvpDoorControlListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only. The addView below attaches when asked and needs
        // parent to be non-null then.
        View root = inflater.inflate(R.layout.osvp_door_control_list_empty_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsvpDoorControlListEmptyLayoutBinding bind(@NonNull View rootView) {
        // With just one child to check, a plain if replaces the labeled block used for several
        // lookups.
        int id = R.id.nodata_layout;
        LinearLayout nodataLayout = ViewBindings.findChildViewById(rootView, id);
        if (nodataLayout == null) {
            // Turns the numeric id into its resource name for the exception message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a FrameLayout or this cast throws.
        return new OsvpDoorControlListEmptyLayoutBinding((FrameLayout) rootView, nodataLayout);
    }
}
