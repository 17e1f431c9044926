/*
 * Keeps typed references to the three views of layout
 * activity_message_phone_setting_axiom2_component: a RadioGroup, a ViewPager and a TitleBar.
 * inflate creates the root unattached, attaches it when asked, then calls bind. bind finds each
 * child by id in order and throws on the first one absent. The pager is the androidx.viewpager
 * ViewPager, not ViewPager2, so callers need an adapter of that library.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import androidx.viewpager.widget.ViewPager;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_message_phone_setting_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityMessagePhoneSettingAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Holds the RadioGroup; nothing here ties its checked button to the pager's page, so callers
     * must keep the two in step.
     */
    @NonNull
    public final RadioGroup phoneTab;
    @NonNull
    public final ViewPager phoneViewPager;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Private; bind is the only caller, after all three lookups succeed.
     */
    private ActivityMessagePhoneSettingAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull RadioGroup phoneTab,
            @NonNull ViewPager phoneViewPager,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.phoneTab = phoneTab;
        this.phoneViewPager = phoneViewPager;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMessagePhoneSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller adds getRoot to its own hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMessagePhoneSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so bind gets the layout root; with a null parent and attachToParent
        // true the addView call throws.
        View root = inflater.inflate(R.layout.activity_message_phone_setting_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityMessagePhoneSettingAxiom2ComponentBinding bind(@NonNull View rootView) {
        int id;
        // A break from any lookup skips the return and reaches the throw with id still set to the
        // failing lookup.
        missingId: {
            id = R.id.phone_tab;
            RadioGroup phoneTab = ViewBindings.findChildViewById(rootView, id);
            if (phoneTab == null) {
                break missingId;
            }
            id = R.id.phone_view_pager;
            ViewPager phoneViewPager = ViewBindings.findChildViewById(rootView, id);
            if (phoneViewPager == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // All three views were present.
            return new ActivityMessagePhoneSettingAxiom2ComponentBinding(rootView, phoneTab, phoneViewPager, titleBar);
        }
        // For example, a missing phone_view_pager with phone_tab present gives a message ending in
        // "id/phone_view_pager".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
