/*
 * Gives typed access to the ax_alarm_share_permission_dialog layout, which is rooted at a
 * ConstraintLayout. Its container field is the root itself rather than a child, so container and
 * getRoot() return the same object. inflate hands the new tree to bind. bind checks five children
 * in a fixed order and either builds the binding or throws, naming the first missing id.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class AxAlarmSharePermissionDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvSelectAll;

    /**
     * bind passes the same object as rootView and as container.
     */
    private AxAlarmSharePermissionDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnConfirm, @NonNull ConstraintLayout container, @NonNull View line,
            @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvSelectAll) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.container = container;
        this.line = line;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.tvSelectAll = tvSelectAll;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AxAlarmSharePermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params during inflation. The root is added to parent with
     * addView only when attachToParent is true, and parent must then be non-null.
     */
    @NonNull
    public static AxAlarmSharePermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ax_alarm_share_permission_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order of checks: btn_confirm, then the root cast, then line, linear_layout, recycler_view
     * and tv_select_all. Each lookup first stores its id so that a break leaves the failing id
     * behind. For example, a missing recycler_view leaves id equal to R.id.recycler_view.
     */
    @NonNull
    public static AxAlarmSharePermissionDialogBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // This cast never triggers a break, since it is not a lookup. A root that is not a
            // ConstraintLayout throws ClassCastException here, after btn_confirm is found and
            // before the other lookups run.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_select_all;
            TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            return new AxAlarmSharePermissionDialogBinding((ConstraintLayout) rootView, btnConfirm,
                    container, line, linearLayout, recyclerView, tvSelectAll);
        }
        // getResourceName converts the id that failed into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
