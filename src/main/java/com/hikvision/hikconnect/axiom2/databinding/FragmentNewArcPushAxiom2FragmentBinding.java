/*
 * Binds the fragment_new_arc_push_axiom2_fragment layout: inflate builds the tree, bind finds
 * eight required views in a fixed order, and the private constructor stores them once all are
 * found. The text fields and row views are separate ids, so each row and its text must be present.
 * A missing id stops binding with a NullPointerException naming it.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout fragment_new_arc_push_axiom2_fragment: the views its screen reads, each found by its id (the four ARC rows and the ARC id text inside each).
 */
public final class FragmentNewArcPushAxiom2FragmentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Cast to TextView, so an EditText at arc_id_text1 would also pass.
     */
    @NonNull
    public final TextView arcIdText1;
    @NonNull
    public final TextView arcIdText2;
    @NonNull
    public final TextView arcIdText3;
    @NonNull
    public final TextView arcIdText4;
    /**
     * Held as a plain View, so any widget class at ly_arc1 satisfies bind.
     */
    @NonNull
    public final View lyArc1;
    @NonNull
    public final View lyArc2;
    @NonNull
    public final View lyArc3;
    @NonNull
    public final View lyArc4;

    private FragmentNewArcPushAxiom2FragmentBinding(@NonNull View rootView,
            @NonNull TextView arcIdText1,
            @NonNull TextView arcIdText2,
            @NonNull TextView arcIdText3,
            @NonNull TextView arcIdText4,
            @NonNull View lyArc1,
            @NonNull View lyArc2,
            @NonNull View lyArc3,
            @NonNull View lyArc4) {
        this.rootView = rootView;
        this.arcIdText1 = arcIdText1;
        this.arcIdText2 = arcIdText2;
        this.arcIdText3 = arcIdText3;
        this.arcIdText4 = arcIdText4;
        this.lyArc1 = lyArc1;
        this.lyArc2 = lyArc2;
        this.lyArc3 = lyArc3;
        this.lyArc4 = lyArc4;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewArcPushAxiom2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewArcPushAxiom2FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not parent, and
        // attachment is done separately by addView.
        View root = inflater.inflate(R.layout.fragment_new_arc_push_axiom2_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static FragmentNewArcPushAxiom2FragmentBinding bind(@NonNull View rootView) {
        // Outlives the labeled block so the throw can report the id that failed.
        int id;
        missingId: {
            // Example: if ly_arc3 is missing, the four text lookups and ly_arc1 and ly_arc2
            // succeed, id holds R.id.ly_arc3, and ly_arc4 is never looked up.
            id = R.id.arc_id_text1;
            TextView arcIdText1 = ViewBindings.findChildViewById(rootView, id);
            if (arcIdText1 == null) {
                break missingId;
            }
            id = R.id.arc_id_text2;
            TextView arcIdText2 = ViewBindings.findChildViewById(rootView, id);
            if (arcIdText2 == null) {
                break missingId;
            }
            id = R.id.arc_id_text3;
            TextView arcIdText3 = ViewBindings.findChildViewById(rootView, id);
            if (arcIdText3 == null) {
                break missingId;
            }
            id = R.id.arc_id_text4;
            TextView arcIdText4 = ViewBindings.findChildViewById(rootView, id);
            if (arcIdText4 == null) {
                break missingId;
            }
            id = R.id.ly_arc1;
            View lyArc1 = ViewBindings.findChildViewById(rootView, id);
            if (lyArc1 == null) {
                break missingId;
            }
            id = R.id.ly_arc2;
            View lyArc2 = ViewBindings.findChildViewById(rootView, id);
            if (lyArc2 == null) {
                break missingId;
            }
            id = R.id.ly_arc3;
            View lyArc3 = ViewBindings.findChildViewById(rootView, id);
            if (lyArc3 == null) {
                break missingId;
            }
            id = R.id.ly_arc4;
            View lyArc4 = ViewBindings.findChildViewById(rootView, id);
            if (lyArc4 == null) {
                break missingId;
            }
            // Reached only when all eight lookups returned non-null views.
            return new FragmentNewArcPushAxiom2FragmentBinding(rootView, arcIdText1, arcIdText2, arcIdText3, arcIdText4, lyArc1, lyArc2, lyArc3, lyArc4);
        }
        // getResourceName turns the numeric id into its readable name for the message, and throws
        // Resources.NotFoundException if the id is unknown to rootView's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
