/*
 * Binds the osvp_door_control_layout tree, rooted in a LinearLayout, to a RecyclerView, a divider
 * view, an ImageView and a TextView. inflate creates the tree and passes the root to bind. bind
 * looks up all four ids in order and builds an instance only when each is found, and otherwise
 * throws with the name of the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

public final class OsvpDoorControlLayoutBinding implements ViewBinding {
    /**
     * Private, and handed out by getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView alarmOutputList;

    /**
     * Typed as plain View, so any view class under alarm_output_list_group_divider is accepted.
     */
    @NonNull
    public final View alarmOutputListGroupDivider;

    @NonNull
    public final ImageView btnCancel;

    @NonNull
    public final TextView title;

    private OsvpDoorControlLayoutBinding(@NonNull LinearLayout rootView,
                                         @NonNull RecyclerView alarmOutputList,
                                         @NonNull View alarmOutputListGroupDivider,
                                         @NonNull ImageView btnCancel, @NonNull TextView title) {
        this.rootView = rootView;
        this.alarmOutputList = alarmOutputList;
        this.alarmOutputListGroupDivider = alarmOutputListGroupDivider;
        this.btnCancel = btnCancel;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsvpDoorControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so no layout params are taken from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsvpDoorControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater. The parent only supplies layout params here,
        // and the addView below does the attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.osvp_door_control_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsvpDoorControlLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child that is missing.
        int id;
        // Lookups run alarm_output_list, alarm_output_list_group_divider, btn_cancel, title. The
        // first null breaks out, so only one missing id is ever reported.
        missingId: {
            id = R.id.alarm_output_list;
            RecyclerView alarmOutputList = ViewBindings.findChildViewById(rootView, id);
            if (alarmOutputList == null) {
                break missingId;
            }

            id = R.id.alarm_output_list_group_divider;
            View alarmOutputListGroupDivider = ViewBindings.findChildViewById(rootView, id);
            if (alarmOutputListGroupDivider == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            // btn_cancel is read as an ImageView. A view of an unrelated type under this id throws
            // ClassCastException here rather than breaking out.
            ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if bind was given a tree
            // with a different root type.
            return new OsvpDoorControlLayoutBinding((LinearLayout) rootView, alarmOutputList,
                    alarmOutputListGroupDivider, btnCancel, title);
        }
        // The resource name of the failed id, rather than the bare integer, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
