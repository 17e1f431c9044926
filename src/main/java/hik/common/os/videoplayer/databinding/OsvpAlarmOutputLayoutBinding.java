/*
 * Gives typed access to the list, divider, cancel image and title of the osvp_alarm_output_layout
 * layout, rooted in a LinearLayout. inflate builds the view tree and bind looks up the four ids in
 * a fixed order. bind returns the binding only when every id resolves and otherwise throws with
 * the name of the first id it missed.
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

/**
 * A view binding class for the layout <code>osvp_alarm_output_layout</code>.
 */
public final class OsvpAlarmOutputLayoutBinding implements ViewBinding {
    @NonNull
    public final RecyclerView alarmOutputList;

    /**
     * This field is held as a plain View, while the item layout binds the same id as a TextView.
     * Only View methods are available through this field.
     */
    @NonNull
    public final View alarmOutputListGroupDivider;

    @NonNull
    public final ImageView btnCancel;

    @NonNull
    public final TextView title;

    @NonNull
    private final LinearLayout rootView;

    private OsvpAlarmOutputLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView alarmOutputList, @NonNull View alarmOutputListGroupDivider,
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
    public static OsvpAlarmOutputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsvpAlarmOutputLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.osvp_alarm_output_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsvpAlarmOutputLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failing one can be named in the exception.
        int id;
        // Each lookup overwrites id before searching, so the first null exits the block with id
        // naming that view. For example, if btn_cancel is missing, id holds R.id.btn_cancel and
        // title is not searched.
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
            ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, which must match the layout's top element, and the
            // arguments must follow the constructor's order.
            return new OsvpAlarmOutputLayoutBinding((LinearLayout) rootView, alarmOutputList,
                    alarmOutputListGroupDivider, btnCancel, title);
        }
        // Converts the failed id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
