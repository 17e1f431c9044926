/*
 * Binds the three views of the activity_add_card_axalarmmodule layout. inflate builds the view
 * tree and passes its root to bind, which looks up an ImageView, a TitleBar and a TextView by id
 * under that root and stores them, with the root, in final fields. A missing id makes bind throw
 * instead of returning a binding with some fields unset.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.TitleBar;

public final class ActivityAddCardAxalarmmoduleBinding implements ViewBinding {
    /**
     * bind casts the root it receives to LinearLayout, so a root of any other type fails with
     * ClassCastException once the lookups are done.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvAddTip;

    private ActivityAddCardAxalarmmoduleBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivAdd, @NonNull TitleBar titleBar, @NonNull TextView tvAddTip) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.titleBar = titleBar;
        this.tvAddTip = tvAddTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddCardAxalarmmoduleBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddCardAxalarmmoduleBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets parent supply layout params without adding
        // the view. The add below happens only when asked for, and then parent must not be null.
        View root = inflater.inflate(R.layout.activity_add_card_axalarmmodule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddCardAxalarmmoduleBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup, so after a break the message names the view that was
        // absent: tv_add_tip if only that view is missing.
        int id;
        missingId: {
            id = R.id.iv_add;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_add_tip;
            TextView tvAddTip = ViewBindings.findChildViewById(rootView, id);
            if (tvAddTip == null) {
                break missingId;
            }

            return new ActivityAddCardAxalarmmoduleBinding((LinearLayout) rootView, ivAdd,
                    titleBar, tvAddTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
