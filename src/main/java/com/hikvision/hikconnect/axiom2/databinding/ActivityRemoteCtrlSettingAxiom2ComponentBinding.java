/*
 * Binds the activity_remote_ctrl_setting_axiom2_component layout: a root view, an included head
 * layout exposed as its own CommonDeviceHeadLayoutAxiom2ComponentBinding, and nine further
 * required children. Both inflate overloads delegate to bind. bind resolves common_head_layout
 * first and binds it through the nested binding's bind, then looks up delete_btn through
 * user_guide in order. A binding exists only if every lookup, including the nested bind,
 * completes; the first missing id ends the process with an exception naming it.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_remote_ctrl_setting_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityRemoteCtrlSettingAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Not a view but a child binding, built from the view found under common_head_layout. The
     * included layout's views are reached through this object.
     */
    @NonNull
    public final CommonDeviceHeadLayoutAxiom2ComponentBinding commonHeadLayout;
    @NonNull
    public final Button deleteBtn;
    @NonNull
    public final ImageView ivEnable;
    @NonNull
    public final LinearLayout lyArea;
    @NonNull
    public final LinearLayout lyKeyFunction;
    @NonNull
    public final LinearLayout lyUser;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvUser;
    @NonNull
    public final View userGuide;

    private ActivityRemoteCtrlSettingAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull CommonDeviceHeadLayoutAxiom2ComponentBinding commonHeadLayout,
            @NonNull Button deleteBtn,
            @NonNull ImageView ivEnable,
            @NonNull LinearLayout lyArea,
            @NonNull LinearLayout lyKeyFunction,
            @NonNull LinearLayout lyUser,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvArea,
            @NonNull TextView tvUser,
            @NonNull View userGuide) {
        this.rootView = rootView;
        this.commonHeadLayout = commonHeadLayout;
        this.deleteBtn = deleteBtn;
        this.ivEnable = ivEnable;
        this.lyArea = lyArea;
        this.lyKeyFunction = lyKeyFunction;
        this.lyUser = lyUser;
        this.titleBar = titleBar;
        this.tvArea = tvArea;
        this.tvUser = tvUser;
        this.userGuide = userGuide;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRemoteCtrlSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller has to attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRemoteCtrlSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns this layout's root, not parent, and bind
        // can search under it.
        View root = inflater.inflate(R.layout.activity_remote_ctrl_setting_axiom2_component, parent, false);
        // addView runs only on request and needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityRemoteCtrlSettingAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Updated before each lookup, including the one for the included layout, so a break leaves
        // the id of the view that was absent.
        int id;
        missingId: {
            id = R.id.common_head_layout;
            // Looked up as a plain View first, so a missing include is reported by this method's
            // own message before the nested bind is tried.
            View commonHeadLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (commonHeadLayoutView == null) {
                break missingId;
            }
            // The included view goes to the nested binding's bind before any other lookup.
            // Anything that call throws leaves this method directly, without the message built
            // below.
            CommonDeviceHeadLayoutAxiom2ComponentBinding commonHeadLayout = CommonDeviceHeadLayoutAxiom2ComponentBinding.bind(commonHeadLayoutView);
            id = R.id.delete_btn;
            // Cast to Button on assignment; a view of another class under delete_btn throws
            // ClassCastException here.
            Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (deleteBtn == null) {
                break missingId;
            }
            id = R.id.iv_enable;
            ImageView ivEnable = ViewBindings.findChildViewById(rootView, id);
            if (ivEnable == null) {
                break missingId;
            }
            id = R.id.ly_area;
            LinearLayout lyArea = ViewBindings.findChildViewById(rootView, id);
            if (lyArea == null) {
                break missingId;
            }
            id = R.id.ly_key_function;
            LinearLayout lyKeyFunction = ViewBindings.findChildViewById(rootView, id);
            if (lyKeyFunction == null) {
                break missingId;
            }
            id = R.id.ly_user;
            LinearLayout lyUser = ViewBindings.findChildViewById(rootView, id);
            if (lyUser == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_area;
            TextView tvArea = ViewBindings.findChildViewById(rootView, id);
            if (tvArea == null) {
                break missingId;
            }
            id = R.id.tv_user;
            TextView tvUser = ViewBindings.findChildViewById(rootView, id);
            if (tvUser == null) {
                break missingId;
            }
            id = R.id.user_guide;
            View userGuide = ViewBindings.findChildViewById(rootView, id);
            if (userGuide == null) {
                break missingId;
            }
            // Only reached once the nested bind and all nine lookups after it have succeeded, so
            // every argument is non-null.
            return new ActivityRemoteCtrlSettingAxiom2ComponentBinding(rootView, commonHeadLayout, deleteBtn, ivEnable, lyArea, lyKeyFunction, lyUser, titleBar, tvArea, tvUser, userGuide);
        }
        // Example: if ly_key_function is absent, the checks for delete_btn, iv_enable and ly_area
        // pass, and its own lookup breaks with id equal to R.id.ly_key_function. The message names
        // that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
