/*
 * Binds the osvp_door_control_item layout, whose root is a LinearLayout, to typed references for
 * four required children: a ConstraintLayout, two TextViews and an ImageView. inflate creates the
 * view tree and then hands the root to bind. bind checks the four ids in a fixed order and throws,
 * naming the first one missing, so a returned instance never holds a null field.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpDoorControlItemBinding implements ViewBinding {
    /**
     * Private, and reached only through getRoot, which returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clLock;

    @NonNull
    public final TextView doorControlListGroupDivider;

    @NonNull
    public final ImageView ivDoorControl;

    @NonNull
    public final TextView tvDoorName;

    private OsvpDoorControlItemBinding(@NonNull LinearLayout rootView,
                                       @NonNull ConstraintLayout clLock, @NonNull TextView doorControlListGroupDivider,
                                       @NonNull ImageView ivDoorControl, @NonNull TextView tvDoorName) {
        this.rootView = rootView;
        this.clLock = clLock;
        this.doorControlListGroupDivider = doorControlListGroupDivider;
        this.ivDoorControl = ivDoorControl;
        this.tvDoorName = tvDoorName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsvpDoorControlItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsvpDoorControlItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the root gets layout params from it, while attaching waits for
        // the addView below. attachToParent set to true with a null parent fails at that addView.
        View root = inflater.inflate(R.layout.osvp_door_control_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsvpDoorControlItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child that is missing.
        int id;
        // Checks run in the order cl_lock, door_control_list_group_divider, iv_door_control,
        // tv_door_name. If the last two were both missing, the exception names iv_door_control,
        // because the block breaks at the first failure.
        missingId: {
            id = R.id.cl_lock;
            ConstraintLayout clLock = ViewBindings.findChildViewById(rootView, id);
            if (clLock == null) {
                break missingId;
            }

            id = R.id.door_control_list_group_divider;
            // The divider is read as a TextView, so the view under this id must be a TextView or a
            // subclass. Any other view type fails with ClassCastException on this assignment
            // rather than with the missing-view exception.
            TextView doorControlListGroupDivider = ViewBindings.findChildViewById(rootView, id);
            if (doorControlListGroupDivider == null) {
                break missingId;
            }

            id = R.id.iv_door_control;
            ImageView ivDoorControl = ViewBindings.findChildViewById(rootView, id);
            if (ivDoorControl == null) {
                break missingId;
            }

            id = R.id.tv_door_name;
            TextView tvDoorName = ViewBindings.findChildViewById(rootView, id);
            if (tvDoorName == null) {
                break missingId;
            }

            // All four lookups have passed here. The cast still requires the bound root to be a
            // LinearLayout.
            return new OsvpDoorControlItemBinding((LinearLayout) rootView, clLock,
                    doorControlListGroupDivider, ivDoorControl, tvDoorName);
        }
        // The numeric id left by the failed check is turned into its resource name so the
        // exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
