/*
 * Ties the add-device screen to its layout. inflate builds the view tree from
 * activity_add_device_axiom2_component and hands it to bind, which looks up the guide reminder,
 * device image, title bar and three text views and only then calls the private constructor. Since
 * the constructor is private, every instance comes through bind, so each field refers to a view
 * that exists in that tree.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.common.os.commonwidget.dialog.FeedbackItemView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_add_device_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityAddDeviceAxiom2ComponentBinding implements ViewBinding {
    /**
     * Whatever view was passed to bind; after inflate it is the layout's outermost view, and
     * getRoot returns it unchanged.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final FeedbackItemView extAddGuideRemindView;
    @NonNull
    public final ImageView ivDevice;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvAddTip;
    @NonNull
    public final TextView tvFactory;
    @NonNull
    public final TextView tvRefactory;

    private ActivityAddDeviceAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull FeedbackItemView extAddGuideRemindView,
            @NonNull ImageView ivDevice,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvAddTip,
            @NonNull TextView tvFactory,
            @NonNull TextView tvRefactory) {
        this.rootView = rootView;
        this.extAddGuideRemindView = extAddGuideRemindView;
        this.ivDevice = ivDevice;
        this.titleBar = titleBar;
        this.tvAddTip = tvAddTip;
        this.tvFactory = tvFactory;
        this.tvRefactory = tvRefactory;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout attributes on the root that need a parent's LayoutParams
     * are not applied; use the three-argument form when the parent is known.
     */
    @NonNull
    public static ActivityAddDeviceAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddDeviceAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so that matching LayoutParams are built; attachment is refused
        // here and done by addView below. With attachToParent true, the parent must not be null,
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_add_device_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityAddDeviceAxiom2ComponentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, and a failed check leaves it unchanged, so when a break
        // exits the labeled block, the throw after it turns exactly the failed id into a resource
        // name.
        int id;
        missingId: {
            id = R.id.ext_add_guide_remind_view;
            // findChildViewById searches the children of rootView, not rootView itself, and
            // returns null when rootView is not a ViewGroup, so such a root fails here on the
            // first id. A view of another class under this id throws ClassCastException at the
            // assignment instead of taking the null path.
            FeedbackItemView extAddGuideRemindView = ViewBindings.findChildViewById(rootView, id);
            if (extAddGuideRemindView == null) {
                break missingId;
            }
            id = R.id.iv_device;
            ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivDevice == null) {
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
            id = R.id.tv_factory;
            TextView tvFactory = ViewBindings.findChildViewById(rootView, id);
            if (tvFactory == null) {
                break missingId;
            }
            id = R.id.tv_refactory;
            TextView tvRefactory = ViewBindings.findChildViewById(rootView, id);
            if (tvRefactory == null) {
                break missingId;
            }
            return new ActivityAddDeviceAxiom2ComponentBinding(rootView, extAddGuideRemindView, ivDevice, titleBar, tvAddTip, tvFactory, tvRefactory);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
