/*
 * View binding for the reference layout, a ConstraintLayout root that holds an app bar, a
 * collapsing toolbar, arrow layouts and a set of FrameLayout containers. inflate creates the
 * layout and bind resolves all eleven child views by ID, in a fixed order. Only if every view is
 * found does bind build the binding. Otherwise it throws NullPointerException naming the first
 * missing ID. Callers reach the containers through the public final fields, which never change
 * after construction.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import hik.common.os.videoplayer.R;

public final class ExtReferenceLayoutBinding implements ViewBinding {

    /**
     * The inflated top-level view, exposed through getRoot; it is not looked up by ID.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayout arrowLayout;

    @NonNull
    public final LinearLayout arrowParentLayout;

    @NonNull
    public final FrameLayout bottomContainer;

    @NonNull
    public final FrameLayout bottomSheetLayout;

    @NonNull
    public final FrameLayout centerContainer;

    @NonNull
    public final CollapsingToolbarLayout collapseBarLayout;

    @NonNull
    public final FrameLayout independentContainer;

    /**
     * This is a child with the ID reference_root, which is separate from rootView.
     */
    @NonNull
    public final FrameLayout referenceRoot;

    @NonNull
    public final FrameLayout topBelowContainer;

    @NonNull
    public final FrameLayout topContainer;

    /**
     * Private, so instances come only from bind, after every view has been checked for null.
     */
    private ExtReferenceLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull LinearLayout arrowLayout,
            @NonNull LinearLayout arrowParentLayout,
            @NonNull FrameLayout bottomContainer,
            @NonNull FrameLayout bottomSheetLayout,
            @NonNull FrameLayout centerContainer,
            @NonNull CollapsingToolbarLayout collapseBarLayout,
            @NonNull FrameLayout independentContainer,
            @NonNull FrameLayout referenceRoot,
            @NonNull FrameLayout topBelowContainer,
            @NonNull FrameLayout topContainer) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.arrowLayout = arrowLayout;
        this.arrowParentLayout = arrowParentLayout;
        this.bottomContainer = bottomContainer;
        this.bottomSheetLayout = bottomSheetLayout;
        this.centerContainer = centerContainer;
        this.collapseBarLayout = collapseBarLayout;
        this.independentContainer = independentContainer;
        this.referenceRoot = referenceRoot;
        this.topBelowContainer = topBelowContainer;
        this.topContainer = topContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExtReferenceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExtReferenceLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root, which bind requires.
        // Passing parent still lets the inflater create matching layout params.
        View root = inflater.inflate(R.layout.ext_reference_layout, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExtReferenceLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up; it is declared outside the labeled block so it
        // is still in scope for the error message after a break.
        int id;
        // Each failed lookup breaks out of this block to one shared throw, instead of nesting
        // eleven if statements. Reaching the return inside the block means every lookup succeeded.
        missingId: {
            // The lookup order decides which ID is reported when several views are missing. For
            // example, if both arrow_layout and top_container are absent, only arrow_layout is
            // named.
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.arrow_layout;
            LinearLayout arrowLayout = ViewBindings.findChildViewById(rootView, id);
            if (arrowLayout == null) {
                break missingId;
            }

            id = R.id.arrow_parent_layout;
            LinearLayout arrowParentLayout = ViewBindings.findChildViewById(rootView, id);
            if (arrowParentLayout == null) {
                break missingId;
            }

            id = R.id.bottom_container;
            FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.bottom_sheet_layout;
            FrameLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetLayout == null) {
                break missingId;
            }

            id = R.id.center_container;
            FrameLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
            if (centerContainer == null) {
                break missingId;
            }

            id = R.id.collapse_bar_layout;
            CollapsingToolbarLayout collapseBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapseBarLayout == null) {
                break missingId;
            }

            id = R.id.independent_container;
            FrameLayout independentContainer = ViewBindings.findChildViewById(rootView, id);
            if (independentContainer == null) {
                break missingId;
            }

            id = R.id.reference_root;
            FrameLayout referenceRoot = ViewBindings.findChildViewById(rootView, id);
            if (referenceRoot == null) {
                break missingId;
            }

            id = R.id.top_below_container;
            FrameLayout topBelowContainer = ViewBindings.findChildViewById(rootView, id);
            if (topBelowContainer == null) {
                break missingId;
            }

            id = R.id.top_container;
            FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            // The root is cast without a check, so the layout's top-level element must be a
            // ConstraintLayout.
            return new ExtReferenceLayoutBinding((ConstraintLayout) rootView, appBar, arrowLayout,
                    arrowParentLayout, bottomContainer, bottomSheetLayout, centerContainer,
                    collapseBarLayout, independentContainer, referenceRoot, topBelowContainer,
                    topContainer);
        }
        // Reached only through a break, and id then still holds the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
