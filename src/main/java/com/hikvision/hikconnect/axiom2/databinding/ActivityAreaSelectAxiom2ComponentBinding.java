/*
 * Gives the area-selection screen typed references to nine views of its layout: the area list and
 * its side bar, an index label, a search field with a cancel control, empty and no-result views, a
 * shadow view and the title bar. inflate creates the tree and passes the root to bind. bind looks
 * each id up in field order and constructs the binding only if all nine exist. Every field is
 * final and non-null once an instance exists.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import hik.business.os.convergence.component.widget.SideBar;
import hik.common.os.axalarmmodule.common.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_area_select_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityAreaSelectAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * This is the container for the empty state, typed LinearLayout, so the view under
     * area_empty_ll must be a LinearLayout or subclass.
     */
    @NonNull
    public final LinearLayout areaEmptyLl;
    @NonNull
    public final RecyclerView areaList;
    /**
     * The SideBar type comes from the hik.business.os.convergence component package, and the
     * assignment in bind casts to it.
     */
    @NonNull
    public final SideBar areaSelectSidebar;
    @NonNull
    public final View areaShadow;
    @NonNull
    public final TextView cancelTv;
    @NonNull
    public final TextView indexText;
    @NonNull
    public final TextView noResultTv;
    /**
     * Typed EditText, so callers can read and set the search text directly.
     */
    @NonNull
    public final EditText searchEt;
    /**
     * This TitleBar is the one imported from hik.common.os.axalarmmodule. The view under title_bar
     * must be of that class for the cast in bind to succeed.
     */
    @NonNull
    public final TitleBar titleBar;

    /**
     * The constructor is private. Each argument has already been checked against null by bind
     * before it is stored.
     */
    private ActivityAreaSelectAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull LinearLayout areaEmptyLl,
            @NonNull RecyclerView areaList,
            @NonNull SideBar areaSelectSidebar,
            @NonNull View areaShadow,
            @NonNull TextView cancelTv,
            @NonNull TextView indexText,
            @NonNull TextView noResultTv,
            @NonNull EditText searchEt,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.areaEmptyLl = areaEmptyLl;
        this.areaList = areaList;
        this.areaSelectSidebar = areaSelectSidebar;
        this.areaShadow = areaShadow;
        this.cancelTv = cancelTv;
        this.indexText = indexText;
        this.noResultTv = noResultTv;
        this.searchEt = searchEt;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAreaSelectAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent. The caller is responsible for attaching getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAreaSelectAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false keeps the return value as the layout root. The explicit
        // addView then gives the same result as attaching during inflation.
        View root = inflater.inflate(R.layout.activity_area_select_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityAreaSelectAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it holds the id that failed.
        int id;
        // There are nine lookups, and each one can break here. Only when none do does control
        // reach the return.
        missingId: {
            id = R.id.area_empty_ll;
            LinearLayout areaEmptyLl = ViewBindings.findChildViewById(rootView, id);
            if (areaEmptyLl == null) {
                break missingId;
            }
            id = R.id.area_list;
            RecyclerView areaList = ViewBindings.findChildViewById(rootView, id);
            if (areaList == null) {
                break missingId;
            }
            id = R.id.area_select_sidebar;
            // The result is cast to SideBar on assignment. A view with this id of a different
            // class raises ClassCastException instead of the missing-view exception.
            SideBar areaSelectSidebar = ViewBindings.findChildViewById(rootView, id);
            if (areaSelectSidebar == null) {
                break missingId;
            }
            id = R.id.area_shadow;
            View areaShadow = ViewBindings.findChildViewById(rootView, id);
            if (areaShadow == null) {
                break missingId;
            }
            id = R.id.cancel_tv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }
            id = R.id.index_text;
            TextView indexText = ViewBindings.findChildViewById(rootView, id);
            if (indexText == null) {
                break missingId;
            }
            id = R.id.no_result_tv;
            TextView noResultTv = ViewBindings.findChildViewById(rootView, id);
            if (noResultTv == null) {
                break missingId;
            }
            id = R.id.search_et;
            EditText searchEt = ViewBindings.findChildViewById(rootView, id);
            if (searchEt == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            return new ActivityAreaSelectAxiom2ComponentBinding(rootView, areaEmptyLl, areaList, areaSelectSidebar, areaShadow, cancelTv, indexText, noResultTv, searchEt, titleBar);
        }
        // For example, if everything through index_text is found but no_result_tv is not, the
        // seventh check breaks and the message ends with id/no_result_tv.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
