/*
 * Wraps the inflated FTP settings layout and keeps a final reference to each view its screen
 * reads, so callers use fields instead of lookups. The inflate overloads pass the layout root to
 * bind, which looks up each id in order and returns an instance only when all are found. The first
 * failed lookup raises NullPointerException naming that id. The two radio buttons are held as
 * fields apart from the RadioGroup, so callers can reach each one without searching the group.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.viewpager.widget.ViewPager;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_ftp_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityFtpAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View btnLoad;
    @NonNull
    public final View btnSave;
    @NonNull
    public final RadioButton rbFtp1;
    @NonNull
    public final RadioButton rbFtp2;
    @NonNull
    public final RadioGroup rgFtp;
    @NonNull
    public final View rlyLoad;
    @NonNull
    public final TitleBar titleBar;
    /**
     * A ViewPager widget; the cast in bind requires the view under view_pager to be this class or
     * a subclass.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so every instance comes from bind with all views already found; fields are final
     * and set once.
     */
    private ActivityFtpAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View btnLoad,
            @NonNull View btnSave,
            @NonNull RadioButton rbFtp1,
            @NonNull RadioButton rbFtp2,
            @NonNull RadioGroup rgFtp,
            @NonNull View rlyLoad,
            @NonNull TitleBar titleBar,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnLoad = btnLoad;
        this.btnSave = btnSave;
        this.rbFtp1 = rbFtp1;
        this.rbFtp2 = rbFtp2;
        this.rgFtp = rgFtp;
        this.rlyLoad = rlyLoad;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFtpAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is not attached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFtpAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so inflate returns the layout root rather than the parent; the root is
        // added to the parent by hand when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_ftp_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityFtpAxiom2ComponentBinding bind(@NonNull View rootView) {
        // id is set before each lookup and kept on break, so the throw below names the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.btn_load;
            View btnLoad = ViewBindings.findChildViewById(rootView, id);
            if (btnLoad == null) {
                break missingId;
            }
            id = R.id.btn_save;
            View btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }
            id = R.id.rb_ftp1;
            RadioButton rbFtp1 = ViewBindings.findChildViewById(rootView, id);
            if (rbFtp1 == null) {
                break missingId;
            }
            id = R.id.rb_ftp2;
            RadioButton rbFtp2 = ViewBindings.findChildViewById(rootView, id);
            if (rbFtp2 == null) {
                break missingId;
            }
            id = R.id.rg_ftp;
            // Cast to RadioGroup at this assignment; a different view type under rg_ftp raises
            // ClassCastException rather than the missing-view error.
            RadioGroup rgFtp = ViewBindings.findChildViewById(rootView, id);
            if (rgFtp == null) {
                break missingId;
            }
            id = R.id.rly_load;
            View rlyLoad = ViewBindings.findChildViewById(rootView, id);
            if (rlyLoad == null) {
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
            // rbFtp1 and rbFtp2 share a type, so keeping this argument order matching the
            // constructor is what keeps each field on its own view.
            return new ActivityFtpAxiom2ComponentBinding(rootView, btnLoad, btnSave, rbFtp1, rbFtp2, rgFtp, rlyLoad, titleBar, viewPager);
        }
        // Example: with btn_load through rg_ftp found but rly_load absent, id holds R.id.rly_load
        // and the message ends with its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
