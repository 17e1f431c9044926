/*
 * Binds the authenticate dialog. inflate loads dialog_authenticate detached, optionally adds it to
 * the parent, and passes the root to bind, which looks up ten children and hands them with the
 * ConstraintLayout root to the constructor. No lookup is checked, so any child missing from the
 * layout leaves its field null rather than failing.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.LoadingButton;

/**
 * The root is a ConstraintLayout. The constructor takes the views in the order of their ids:
 * auth_button, authenticate_status, authenticate_status_icon, close, flutter_tip, free_rights,
 * free_rights_tip, rights, rights_tip, scroll_view3.
 */
public final class DialogAuthenticateBinding implements ViewBinding {
    /**
     * The view that bind was given, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Holds the same LoadingButton as authButton, since both are set from the constructor's second
     * argument.
     */
    public final LoadingButton loadingButton;

    public final LoadingButton authButton;
    public final TextView authenticateStatus;
    public final AppCompatImageView authenticateStatusIcon;
    public final AppCompatImageView close;
    public final TextView flutterTip;
    public final RecyclerView freeRights;
    public final TextView freeRightsTip;
    public final RecyclerView rights;
    public final TextView rightsTip;
    public final NestedScrollView scrollView3;

    /**
     * Fields are set by argument position, not by parameter name. For example, the third argument,
     * telTv, becomes authenticateStatus and the fifth, authImageView, becomes close, matching the
     * order in which bind passes them.
     */
    public DialogAuthenticateBinding(ConstraintLayout rootLayout, LoadingButton authBtn, TextView telTv,
            AppCompatImageView closeImageView, AppCompatImageView authImageView, TextView authTitleTv,
            RecyclerView accountRecycle, TextView checkboxTv, RecyclerView checkboxRecycle, TextView titleTv,
            NestedScrollView rootScrollView) {
        this.rootLayout = rootLayout;
        this.loadingButton = authBtn;
        this.authButton = authBtn;
        this.authenticateStatus = telTv;
        this.authenticateStatusIcon = closeImageView;
        this.close = authImageView;
        this.flutterTip = authTitleTv;
        this.freeRights = accountRecycle;
        this.freeRightsTip = checkboxTv;
        this.rights = checkboxRecycle;
        this.rightsTip = titleTv;
        this.scrollView3 = rootScrollView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static DialogAuthenticateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached; a true attachToParent then needs a non-null
        // parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_authenticate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAuthenticateBinding bind(View rootView) {
        // Each lookup is unchecked and independent of the others, so a child absent from the
        // layout is simply stored as null.
        LoadingButton authButton = ViewBindings.findChildViewById(rootView, R.id.auth_button);
        TextView authenticateStatus = ViewBindings.findChildViewById(rootView, R.id.authenticate_status);
        AppCompatImageView authenticateStatusIcon = ViewBindings.findChildViewById(rootView,
                R.id.authenticate_status_icon);
        AppCompatImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
        TextView flutterTip = ViewBindings.findChildViewById(rootView, R.id.flutter_tip);
        RecyclerView freeRights = ViewBindings.findChildViewById(rootView, R.id.free_rights);
        TextView freeRightsTip = ViewBindings.findChildViewById(rootView, R.id.free_rights_tip);
        RecyclerView rights = ViewBindings.findChildViewById(rootView, R.id.rights);
        TextView rightsTip = ViewBindings.findChildViewById(rootView, R.id.rights_tip);
        NestedScrollView scrollView3 = ViewBindings.findChildViewById(rootView, R.id.scroll_view3);
        // The root cast runs last, so a root that is not a ConstraintLayout throws
        // ClassCastException after all the lookups.
        return new DialogAuthenticateBinding((ConstraintLayout) rootView, authButton, authenticateStatus,
                authenticateStatusIcon, close, flutterTip, freeRights, freeRightsTip, rights, rightsTip, scrollView3);
    }
}
