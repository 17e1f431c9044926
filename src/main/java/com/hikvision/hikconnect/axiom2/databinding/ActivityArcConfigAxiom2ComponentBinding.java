/*
 * Gives the arc-configuration activity typed, final references to seven views of its layout: a
 * save control, three arc options, their RadioGroup, the title bar and a ViewPager. inflate
 * creates the tree from the layout resource and hands the root to bind. bind checks each id in
 * turn and builds the binding only when none came back null. The fields are assigned once, in the
 * private constructor, and never change.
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
 * View binding of layout activity_arc_config_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityArcConfigAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View btnSave;
    /**
     * rbArc1 and rbArc2 are typed TextView but rbArc3 only View. Callers can call setText on the
     * first two without a cast, but not on the third.
     */
    @NonNull
    public final TextView rbArc1;
    @NonNull
    public final TextView rbArc2;
    @NonNull
    public final View rbArc3;
    @NonNull
    public final RadioGroup rgArc;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The constructor is private, so bind, after its null checks, is the only way to get an
     * instance. The arguments follow the same order as the lookups.
     */
    private ActivityArcConfigAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View btnSave,
            @NonNull TextView rbArc1,
            @NonNull TextView rbArc2,
            @NonNull View rbArc3,
            @NonNull RadioGroup rgArc,
            @NonNull TitleBar titleBar,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.rbArc1 = rbArc1;
        this.rbArc2 = rbArc2;
        this.rbArc3 = rbArc3;
        this.rgArc = rgArc;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityArcConfigAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, so the root has no parent LayoutParams until the caller
        // attaches it, for example through setContentView(getRoot()).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityArcConfigAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_arc_config_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityArcConfigAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it still names the view that was
        // not found, which the throw then reports.
        int id;
        missingId: {
            id = R.id.btn_save;
            View btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }
            id = R.id.rb_arc1;
            TextView rbArc1 = ViewBindings.findChildViewById(rootView, id);
            if (rbArc1 == null) {
                break missingId;
            }
            id = R.id.rb_arc2;
            TextView rbArc2 = ViewBindings.findChildViewById(rootView, id);
            if (rbArc2 == null) {
                break missingId;
            }
            id = R.id.rb_arc3;
            View rbArc3 = ViewBindings.findChildViewById(rootView, id);
            if (rbArc3 == null) {
                break missingId;
            }
            id = R.id.rg_arc;
            // rg_arc must be a RadioGroup or a subclass, because the assignment casts the found
            // view to that type.
            RadioGroup rgArc = ViewBindings.findChildViewById(rootView, id);
            if (rgArc == null) {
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
            return new ActivityArcConfigAxiom2ComponentBinding(rootView, btnSave, rbArc1, rbArc2, rbArc3, rgArc, titleBar, viewPager);
        }
        // With seven lookups in order, the first null wins. For example, if only rb_arc3 is
        // absent, btn_save, rb_arc1 and rb_arc2 are found, and the message names id/rb_arc3.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
