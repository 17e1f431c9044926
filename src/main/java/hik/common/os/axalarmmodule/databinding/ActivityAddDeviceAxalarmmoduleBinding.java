/*
 * Binds the five views of the activity_add_device_axalarmmodule layout. inflate creates the tree
 * and hands its root to bind. bind finds an ImageView, a TitleBar and three TextViews by id and
 * passes them, with the root, to the private constructor. Any id that is not found ends the search
 * with a NullPointerException, so a returned binding has every field set.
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

public final class ActivityAddDeviceAxalarmmoduleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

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

    /**
     * Arguments are positional and three of them are TextViews, so swapping two still compiles but
     * stores the wrong views; bind passes them in parameter order.
     */
    private ActivityAddDeviceAxalarmmoduleBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivDevice, @NonNull TitleBar titleBar, @NonNull TextView tvAddTip,
            @NonNull TextView tvFactory, @NonNull TextView tvRefactory) {
        this.rootView = rootView;
        this.ivDevice = ivDevice;
        this.titleBar = titleBar;
        this.tvAddTip = tvAddTip;
        this.tvFactory = tvFactory;
        this.tvRefactory = tvRefactory;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddDeviceAxalarmmoduleBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddDeviceAxalarmmoduleBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_device_axalarmmodule, parent, false);
        // The root is added only here, after being inflated against parent without attaching;
        // attachToParent set to true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddDeviceAxalarmmoduleBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so a break leaves id at the view that failed. If
        // tv_factory is absent, the three lookups before it pass, the message names tv_factory,
        // and tv_refactory is never searched.
        missingId: {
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

            return new ActivityAddDeviceAxalarmmoduleBinding((LinearLayout) rootView, ivDevice,
                    titleBar, tvAddTip, tvFactory, tvRefactory);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
