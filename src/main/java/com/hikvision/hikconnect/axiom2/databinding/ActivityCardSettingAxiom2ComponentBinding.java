/*
 * Gives the card setting screen typed, non-null references to its views in place of repeated id
 * lookups. Both inflate overloads build the view tree and hand its root to bind, and bind can also
 * be called on a tree inflated elsewhere. bind looks up each required id in a fixed order and only
 * then calls the private constructor, so no field is ever left null. The device head include is
 * kept as its own binding object rather than as a plain view.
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
 * View binding of layout activity_card_setting_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityCardSettingAxiom2ComponentBinding implements ViewBinding {
    /**
     * The top of the tree that bind searched; getRoot returns it unchanged.
     */
    @NonNull
    private final View rootView;
    /**
     * A nested binding, not a view: it wraps the view found under
     * common_device_head_layout_axiom2, so that include's views are reached through its fields.
     */
    @NonNull
    public final CommonDeviceHeadLayoutAxiom2ComponentBinding commonDeviceHeadLayoutAxiom2;
    @NonNull
    public final Button deleteBtn;
    @NonNull
    public final ImageView ivEnable;
    @NonNull
    public final LinearLayout lyCardType;
    @NonNull
    public final LinearLayout lyUser;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvCardType;
    @NonNull
    public final TextView tvUser;

    /**
     * Private, so the only way to get an instance is bind, which calls this after every lookup has
     * succeeded.
     */
    private ActivityCardSettingAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull CommonDeviceHeadLayoutAxiom2ComponentBinding commonDeviceHeadLayoutAxiom2,
            @NonNull Button deleteBtn,
            @NonNull ImageView ivEnable,
            @NonNull LinearLayout lyCardType,
            @NonNull LinearLayout lyUser,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvCardType,
            @NonNull TextView tvUser) {
        this.rootView = rootView;
        this.commonDeviceHeadLayoutAxiom2 = commonDeviceHeadLayoutAxiom2;
        this.deleteBtn = deleteBtn;
        this.ivEnable = ivEnable;
        this.lyCardType = lyCardType;
        this.lyUser = lyUser;
        this.titleBar = titleBar;
        this.tvCardType = tvCardType;
        this.tvUser = tvUser;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCardSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not resolved against any container;
        // the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCardSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root's layout parameters are built for it; attaching is
        // left to addView below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_card_setting_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityCardSettingAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress, so when a lookup fails the throw after
        // the block can name exactly that id.
        int id;
        // Each failed lookup breaks out of this labeled block to the single throw; falling through
        // to the return means every id was found.
        missingId: {
            id = R.id.common_device_head_layout_axiom2;
            // findChildViewById searches the children of rootView, not rootView itself, and yields
            // null rather than throwing when the id is absent.
            View commonDeviceHeadLayoutAxiom2View = ViewBindings.findChildViewById(rootView, id);
            if (commonDeviceHeadLayoutAxiom2View == null) {
                break missingId;
            }
            // The include's top view is wrapped by its own binding class here, before the
            // remaining ids of this layout are checked.
            CommonDeviceHeadLayoutAxiom2ComponentBinding commonDeviceHeadLayoutAxiom2 = CommonDeviceHeadLayoutAxiom2ComponentBinding.bind(commonDeviceHeadLayoutAxiom2View);
            id = R.id.delete_btn;
            Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (deleteBtn == null) {
                break missingId;
            }
            id = R.id.iv_enable;
            ImageView ivEnable = ViewBindings.findChildViewById(rootView, id);
            if (ivEnable == null) {
                break missingId;
            }
            id = R.id.ly_card_type;
            LinearLayout lyCardType = ViewBindings.findChildViewById(rootView, id);
            if (lyCardType == null) {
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
            id = R.id.tv_card_type;
            TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
            if (tvCardType == null) {
                break missingId;
            }
            id = R.id.tv_user;
            TextView tvUser = ViewBindings.findChildViewById(rootView, id);
            if (tvUser == null) {
                break missingId;
            }
            return new ActivityCardSettingAxiom2ComponentBinding(rootView, commonDeviceHeadLayoutAxiom2, deleteBtn, ivEnable, lyCardType, lyUser, titleBar, tvCardType, tvUser);
        }
        // Only the first missing id in lookup order is reported: if iv_enable is absent, id still
        // holds R.id.iv_enable, and the message ends with that id's full resource name of the form
        // package:id/iv_enable.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
