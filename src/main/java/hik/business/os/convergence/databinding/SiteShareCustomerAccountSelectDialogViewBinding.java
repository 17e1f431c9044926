/*
 * Binds the dialog for picking a customer account to share a site with: inflate inflates
 * site_share_customer_account_select_dialog_view and hands it to bind, which finds the close icon,
 * account list, confirm LoadingButton and text, then builds the binding with the RelativeLayout
 * root. The confirm button is exposed under two field names.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.LoadingButton;

/**
 * The constructor takes the views in the order of their ids: close_tv, company_type,
 * confirm_button, content.
 */
public final class SiteShareCustomerAccountSelectDialogViewBinding implements ViewBinding {

    /**
     * Root of the dialog, returned by getRoot.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * This field holds the constructor's buttonSure argument; the dialog reads the same button as
     * confirmButton.
     */
    @NonNull
    public final LoadingButton loadingButton;

    /** The confirm button: buttonSure. */
    @NonNull
    public final LoadingButton confirmButton;

    /** The close button: cancelIcon. */
    @NonNull
    public final ImageView closeTv;

    /** The list of customer accounts to pick from: siteCustomSelectList. */
    @NonNull
    public final RecyclerView companyType;

    /** The text that names the e-mail the site is shared with: textSureCount. */
    @NonNull
    public final TextView content;

    /**
     * Argument order is close icon, list, button, text; bind must pass its lookups in this same
     * order for each field to receive the intended view.
     */
    public SiteShareCustomerAccountSelectDialogViewBinding(@NonNull RelativeLayout rootLayout,
                                                           @NonNull ImageView cancelIcon,
                                                           @NonNull RecyclerView siteCustomSelectList,
                                                           @NonNull LoadingButton buttonSure,
                                                           @NonNull TextView textSureCount) {
        this.rootLayout = rootLayout;
        this.loadingButton = buttonSure;
        this.confirmButton = buttonSure;
        this.closeTv = cancelIcon;
        this.companyType = siteCustomSelectList;
        this.content = textSureCount;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SiteShareCustomerAccountSelectDialogViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand; attachToParent true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.site_share_customer_account_select_dialog_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiteShareCustomerAccountSelectDialogViewBinding bind(@NonNull View rootView) {
        // The four lookups are unchecked, so a missing id leaves its field null and, for the
        // button, both button fields null.
        ImageView closeTv = ViewBindings.findChildViewById(rootView, R.id.close_tv);
        RecyclerView companyType = ViewBindings.findChildViewById(rootView, R.id.company_type);
        LoadingButton confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirm_button);
        TextView content = ViewBindings.findChildViewById(rootView, R.id.content);
        // The cast requires a RelativeLayout root; the arguments map close_tv to cancelIcon,
        // company_type to siteCustomSelectList, confirm_button to buttonSure and content to
        // textSureCount.
        return new SiteShareCustomerAccountSelectDialogViewBinding((RelativeLayout) rootView, closeTv, companyType,
                confirmButton, content);
    }
}
