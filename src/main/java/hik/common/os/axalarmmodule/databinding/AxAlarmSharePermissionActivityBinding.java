/*
 * Gives typed access to the views of the ax_alarm_share_permission_activity layout, whose root is
 * a LinearLayout. Instances come only from inflate or bind: inflate builds the view tree and
 * passes its root to bind. bind looks up eight required children by id and returns a binding that
 * holds all of them, or throws an exception naming the first id it could not find. Every field is
 * final and set once, so a binding always points at the same views.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.commonwidget.dialog.FeedbackItemView;

public final class AxAlarmSharePermissionActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FeedbackItemView feedItemTipView;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final AppCompatTextView noData;

    @NonNull
    public final LinearLayout noDataLayout;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final ImageView titleBack;

    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final TextView titleText;

    /**
     * Private and called only from bind, after every lookup has returned a view, so no field here
     * is ever null.
     */
    private AxAlarmSharePermissionActivityBinding(@NonNull LinearLayout rootView,
            @NonNull FeedbackItemView feedItemTipView, @NonNull ImageView ivEdit,
            @NonNull AppCompatTextView noData, @NonNull LinearLayout noDataLayout,
            @NonNull RecyclerView recycleView, @NonNull ImageView titleBack,
            @NonNull LinearLayout titleBar, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.feedItemTipView = feedItemTipView;
        this.ivEdit = ivEdit;
        this.noData = noData;
        this.noDataLayout = noDataLayout;
        this.recycleView = recycleView;
        this.titleBack = titleBack;
        this.titleBar = titleBar;
        this.titleText = titleText;
    }

    /**
     * Returns the same LinearLayout that bind received, which is the top of the inflated tree.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root gets no layout params from a parent and
     * stays detached.
     */
    @NonNull
    public static AxAlarmSharePermissionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent goes to LayoutInflater only so that the root gets layout params suited to it.
     * Attaching is a separate step through addView, done only when attachToParent is true, so
     * parent must be non-null in that case.
     */
    @NonNull
    public static AxAlarmSharePermissionActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that LayoutInflater returns the layout's own root rather than
        // parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.ax_alarm_share_permission_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches below rootView in a fixed order: feed_item_tip_view, iv_edit, no_data,
     * no_data_layout, recycle_view, title_back, title_bar, title_text. It stops at the first
     * lookup that returns null. The cast of rootView to LinearLayout happens only after all eight
     * lookups succeed, so a root of the wrong type throws ClassCastException only when every child
     * is present.
     */
    @NonNull
    public static AxAlarmSharePermissionActivityBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // id is reassigned before each lookup, so when the block is left early it holds the id
        // that failed. For example, if iv_edit is absent, id still holds R.id.iv_edit when the
        // break runs.
        missingId: {
            id = R.id.feed_item_tip_view;
            FeedbackItemView feedItemTipView = ViewBindings.findChildViewById(rootView, id);
            if (feedItemTipView == null) {
                break missingId;
            }

            id = R.id.iv_edit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.no_data;
            AppCompatTextView noData = ViewBindings.findChildViewById(rootView, id);
            if (noData == null) {
                break missingId;
            }

            id = R.id.no_data_layout;
            LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (noDataLayout == null) {
                break missingId;
            }

            id = R.id.recycle_view;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.title_back;
            ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
            if (titleBack == null) {
                break missingId;
            }

            id = R.id.title_bar;
            LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new AxAlarmSharePermissionActivityBinding((LinearLayout) rootView,
                    feedItemTipView, ivEdit, noData, noDataLayout, recycleView, titleBack, titleBar,
                    titleText);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // "package:id/name" form, for example ending in id/iv_edit, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
