/*
 * Gives typed access to the nine views of layout activity_wifi_add_axiom2_component through public
 * final fields. Either inflate overload builds the layout and passes its root to bind. Code that
 * inflated the layout itself can call bind directly. bind looks up each id in a fixed order and
 * creates the object only when all nine exist; otherwise it throws. Instances never change after
 * construction, and getRoot returns the view that bind received.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.hikvision.hikconnect.axiom2.view.ArrowItemLayout;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_wifi_add_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityWifiAddAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View connectBtn;
    @NonNull
    public final ArrowItemLayout passwordInput;
    @NonNull
    public final View passwordItem;
    @NonNull
    public final ArrowItemLayout pwdAIL;
    @NonNull
    public final ArrowItemLayout safeModeAIL;
    @NonNull
    public final ArrowItemLayout securityTypeItem;
    @NonNull
    public final ArrowItemLayout ssidAIL;
    @NonNull
    public final ArrowItemLayout ssidInput;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Private, so bind is the only caller, and it calls this only after all nine lookups return
     * non-null; every field is therefore set and non-null.
     */
    private ActivityWifiAddAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View connectBtn,
            @NonNull ArrowItemLayout passwordInput,
            @NonNull View passwordItem,
            @NonNull ArrowItemLayout pwdAIL,
            @NonNull ArrowItemLayout safeModeAIL,
            @NonNull ArrowItemLayout securityTypeItem,
            @NonNull ArrowItemLayout ssidAIL,
            @NonNull ArrowItemLayout ssidInput,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.connectBtn = connectBtn;
        this.passwordInput = passwordInput;
        this.passwordItem = passwordItem;
        this.pwdAIL = pwdAIL;
        this.safeModeAIL = safeModeAIL;
        this.securityTypeItem = securityTypeItem;
        this.ssidAIL = ssidAIL;
        this.ssidInput = ssidInput;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWifiAddAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWifiAddAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with parent but attach false lets the inflater give the root layout params
        // suited to parent without adding it. Adding happens below only on request, and bind runs
        // either way.
        View root = inflater.inflate(R.layout.activity_wifi_add_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityWifiAddAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the throw after the block still sees the id of the
        // lookup that failed.
        int id;
        missingId: {
            id = R.id.connect_btn;
            // findChildViewById is generic, so its result is cast to the local's type at
            // assignment. A view of another class under this id throws ClassCastException rather
            // than yielding null.
            View connectBtn = ViewBindings.findChildViewById(rootView, id);
            if (connectBtn == null) {
                break missingId;
            }
            // Example: if connect_btn is found but password_input is not, id holds
            // R.id.password_input when the break runs, so the message names password_input and the
            // seven later ids are never searched.
            id = R.id.password_input;
            ArrowItemLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.password_item;
            View passwordItem = ViewBindings.findChildViewById(rootView, id);
            if (passwordItem == null) {
                break missingId;
            }
            id = R.id.pwd_ail;
            ArrowItemLayout pwdAIL = ViewBindings.findChildViewById(rootView, id);
            if (pwdAIL == null) {
                break missingId;
            }
            id = R.id.safe_mode_ail;
            ArrowItemLayout safeModeAIL = ViewBindings.findChildViewById(rootView, id);
            if (safeModeAIL == null) {
                break missingId;
            }
            id = R.id.security_type_item;
            ArrowItemLayout securityTypeItem = ViewBindings.findChildViewById(rootView, id);
            if (securityTypeItem == null) {
                break missingId;
            }
            id = R.id.ssid_ail;
            ArrowItemLayout ssidAIL = ViewBindings.findChildViewById(rootView, id);
            if (ssidAIL == null) {
                break missingId;
            }
            id = R.id.ssid_input;
            ArrowItemLayout ssidInput = ViewBindings.findChildViewById(rootView, id);
            if (ssidInput == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Reached only when no break ran, meaning all nine views were found.
            return new ActivityWifiAddAxiom2ComponentBinding(rootView, connectBtn, passwordInput, passwordItem, pwdAIL, safeModeAIL, securityTypeItem, ssidAIL, ssidInput, titleBar);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // shows a readable name instead of a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
