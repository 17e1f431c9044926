/*
 * Declares typed fields for the fourteen views of the company information form, plus a bindable
 * view model slot, on top of ViewDataBinding. The static inflate and bind methods go through
 * DataBindingUtil's default component and ViewDataBinding's inflateInternal or bind with this
 * layout id; this class never builds an instance itself. Its constructor receives views that were
 * already found and passes the root on to ViewDataBinding.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.ClearEditText;
import hik.business.os.convergence.component.widget.ExClearEditText;
import hik.business.os.convergence.component.widget.RequiredTextView2;
import hik.business.os.convergence.component.widget.SimpleTitleBar;
import hik.business.os.convergence.component.widget.WarningTextInputLayout;
import hik.business.os.convergence.feature.me.company.viewmodel.CompleteCompanyInfoViewModel;

/**
 * Data binding of layout activity_complete_company_info, the company information form shown by
 * CompleteCompanyInfoActivity and CompanyInfoUpdatePop. ActivityCompleteCompanyInfoBindingImpl
 * hands the views in the order of the constructor's parameters; the province and city inputs are
 * the two pickers (ExClearEditText). A subclass has to implement setViewModel.
 */
public abstract class ActivityCompleteCompanyInfoBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final WarningTextInputLayout companyNameInputArea;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final ExClearEditText cityInput;

    @NonNull
    public final ClearEditText addressInput;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ClearEditText phoneInput;

    @NonNull
    public final LinearLayout tipsLayout;

    @NonNull
    public final ClearEditText inputEditText;

    @NonNull
    public final ExClearEditText provinceInput;

    @NonNull
    public final ClearEditText vatInputPhone;

    @NonNull
    public final ClearEditText emailInput;

    @NonNull
    public final RequiredTextView2 vatNumLabel;

    @NonNull
    public final SimpleTitleBar titleBar;

    @Bindable
    public CompleteCompanyInfoViewModel mViewModel;

    protected ActivityCompleteCompanyInfoBinding(Object _bindingComponent, View _root,
            ImageView closeIv, WarningTextInputLayout companyNameInputArea, Button confirmButton,
            ExClearEditText cityInput, ClearEditText addressInput, ConstraintLayout rootLayout,
            ClearEditText phoneInput, LinearLayout tipsLayout, ClearEditText inputEditText,
            ExClearEditText provinceInput, ClearEditText vatInputPhone, ClearEditText emailInput,
            RequiredTextView2 vatNumLabel, SimpleTitleBar titleBar) {
        // The third argument is the number of local observable fields the binding tracks: the 28
        // LiveData fields of the view model that the subclass registers.
        super(_bindingComponent, _root, 28);
        this.closeIv = closeIv;
        this.companyNameInputArea = companyNameInputArea;
        this.confirmButton = confirmButton;
        this.cityInput = cityInput;
        this.addressInput = addressInput;
        this.rootLayout = rootLayout;
        this.phoneInput = phoneInput;
        this.tipsLayout = tipsLayout;
        this.inputEditText = inputEditText;
        this.provinceInput = provinceInput;
        this.vatInputPhone = vatInputPhone;
        this.emailInput = emailInput;
        this.vatNumLabel = vatNumLabel;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(@Nullable CompleteCompanyInfoViewModel viewModel);

    @Nullable
    public CompleteCompanyInfoViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityCompleteCompanyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component from DataBindingUtil, so callers need not pass one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCompleteCompanyInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null parent and attachToParent false, so attaching the root is left to
        // the caller. The component argument is passed through unchanged.
        return ViewDataBinding.<ActivityCompleteCompanyInfoBinding>inflateInternal(inflater,
                R.layout.activity_complete_company_info, null, false, component);
    }

    /**
     * Does no view lookups of its own; it delegates to the two-argument bind with the default
     * component.
     */
    public static ActivityCompleteCompanyInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCompleteCompanyInfoBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Passes the layout id to ViewDataBinding.bind so the framework can pick the binding for
        // this layout. The returned ViewDataBinding is then cast down to this type.
        return (ActivityCompleteCompanyInfoBinding) bind(component, view,
                R.layout.activity_complete_company_info);
    }
}
