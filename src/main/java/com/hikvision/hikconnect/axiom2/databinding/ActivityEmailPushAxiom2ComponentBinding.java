/*
 * Gives a screen typed references to the eight views of layout
 * activity_email_push_axiom2_component. The inflate overloads inflate that layout and pass its
 * root to bind, which looks each id up in a fixed order and throws at the first one missing.
 * Otherwise bind builds the unchanging binding through the private constructor, and getRoot then
 * returns the view bind received.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_email_push_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityEmailPushAxiom2ComponentBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; it is the view passed to bind, not any of the
     * children found in it.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final View btnSave;
    @NonNull
    public final View contentLayout;
    @NonNull
    public final View indicator;
    /**
     * rbEmail1 and rbEmail2 are typed TextView, so any TextView subclass with these ids binds, but
     * only TextView methods are available without a cast.
     */
    @NonNull
    public final TextView rbEmail1;
    @NonNull
    public final TextView rbEmail2;
    /**
     * The view with id rg_email must be a RadioGroup or a subclass, because bind's assignment
     * casts the lookup result to that type.
     */
    @NonNull
    public final RadioGroup rgEmail;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final ViewPager viewPager;

    private ActivityEmailPushAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View btnSave,
            @NonNull View contentLayout,
            @NonNull View indicator,
            @NonNull TextView rbEmail1,
            @NonNull TextView rbEmail2,
            @NonNull RadioGroup rgEmail,
            @NonNull TitleBar titleBar,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.contentLayout = contentLayout;
        this.indicator = indicator;
        this.rbEmail1 = rbEmail1;
        this.rbEmail2 = rbEmail2;
        this.rgEmail = rgEmail;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEmailPushAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEmailPushAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the root itself, so the returned
        // binding's root is the inflated view. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_email_push_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityEmailPushAxiom2ComponentBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the throw, with id still holding the id
        // that was not found.
        missingId: {
            id = R.id.btn_save;
            View btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }
            id = R.id.content_layout;
            View contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.indicator;
            View indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }
            id = R.id.rb_email1;
            TextView rbEmail1 = ViewBindings.findChildViewById(rootView, id);
            if (rbEmail1 == null) {
                break missingId;
            }
            id = R.id.rb_email2;
            TextView rbEmail2 = ViewBindings.findChildViewById(rootView, id);
            if (rbEmail2 == null) {
                break missingId;
            }
            id = R.id.rg_email;
            RadioGroup rgEmail = ViewBindings.findChildViewById(rootView, id);
            if (rgEmail == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // Reached only when all eight lookups succeeded, with arguments in the constructor's
            // parameter order.
            return new ActivityEmailPushAxiom2ComponentBinding(rootView, btnSave, contentLayout, indicator, rbEmail1, rbEmail2, rgEmail, titleBar, viewPager);
        }
        // If btn_save is present but content_layout is absent, the break leaves id at
        // R.id.content_layout and the message names that id, even when further views are missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
