/*
 * Binds the complete-add-site popup layout: a ConstraintLayout root, a close icon and a content
 * text. Either inflate overload inflates popup_complete_add_site and passes the result to bind,
 * which finds the children and calls the constructor.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

public final class PopupCompleteAddSiteBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /** The close button: ivClose. */
    @NonNull
    public final ImageView ivClosePop;

    /** The guide text of the popup: tvSurveil. */
    @NonNull
    public final TextView tvContentPop;

    /**
     * ivClose fills ivClosePop and tvSurveil fills tvContentPop; callers must keep that argument
     * order.
     */
    public PopupCompleteAddSiteBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivClose, @NonNull TextView tvSurveil) {
        this.rootLayout = rootLayout;
        this.ivClosePop = ivClose;
        this.tvContentPop = tvSurveil;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the view is neither parented nor given parent
     * layout params.
     */
    @NonNull
    public static PopupCompleteAddSiteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupCompleteAddSiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets parent shape the layout params; the
        // manual addView then needs parent to be non-null.
        View root = inflater.inflate(R.layout.popup_complete_add_site, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupCompleteAddSiteBinding bind(@NonNull View rootView) {
        ImageView ivClosePop = ViewBindings.findChildViewById(rootView, R.id.iv_close_pop);
        TextView tvContentPop = ViewBindings.findChildViewById(rootView, R.id.tv_content_pop);
        // A root that is not a ConstraintLayout fails this cast with ClassCastException; the
        // lookups themselves are not checked.
        return new PopupCompleteAddSiteBinding((ConstraintLayout) rootView, ivClosePop, tvContentPop);
    }
}
