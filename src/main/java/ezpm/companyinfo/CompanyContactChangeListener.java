/*
 * Keeps two view model fields in step with two text inputs of the company info screen, using one
 * listener per input. Kind 0 copies the phoneInput text into getCompanyName(). Any other kind
 * copies the emailInput text into getVatNumber(). Each change reads the text, looks up the
 * binding's current view model and stores the text with setValue.
 */
package ezpm.companyinfo;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import hik.business.os.convergence.databinding.ActivityCompleteCompanyInfoBinding;
import hik.business.os.convergence.databinding.ActivityCompleteCompanyInfoBindingImpl;
import hik.business.os.convergence.feature.me.company.viewmodel.CompleteCompanyInfoViewModel;

/**
 * Data binding calls onChange when an input's text changes, and the text is copied into the view
 * model. Only kind 0 writes the company name; every other value writes the VAT number.
 */
public final class CompanyContactChangeListener implements InverseBindingListener {
    // Selects which input is copied back into the view model.
    public final int kind;
    public final ActivityCompleteCompanyInfoBindingImpl binding;

    /**
     * Pass 0 for the phoneInput listener; any other int yields the emailInput listener.
     */
    public CompanyContactChangeListener(ActivityCompleteCompanyInfoBindingImpl activityCompleteCompanyInfoBindingImpl, int i) {
        this.kind = i;
        this.binding = activityCompleteCompanyInfoBindingImpl;
    }

    @Override // androidx.databinding.InverseBindingListener
    public final void onChange() {
        switch (this.kind) {
            case 0:
                ActivityCompleteCompanyInfoBinding activityCompleteCompanyInfoBinding = this.binding;
                String textString = TextViewBindingAdapter.getTextString(activityCompleteCompanyInfoBinding.phoneInput);
                CompleteCompanyInfoViewModel completeCompanyInfoViewModel = activityCompleteCompanyInfoBinding.mViewModel;
                // A binding without a view model yet simply drops the edit; no value is queued for
                // later.
                if (completeCompanyInfoViewModel != null) {
                    MutableLiveData mutableLiveData = completeCompanyInfoViewModel.getCompanyName();
                    if (mutableLiveData != null) {
                        // setValue notifies observers at once and, as LiveData requires, must run
                        // on the main thread.
                        mutableLiveData.setValue(textString);
                        return;
                    }
                    return;
                }
                return;
            default:
                ActivityCompleteCompanyInfoBinding activityCompleteCompanyInfoBinding2 = this.binding;
                // Same steps as kind 0, but the text comes from emailInput and lands in the VAT
                // number LiveData.
                String textString2 = TextViewBindingAdapter.getTextString(activityCompleteCompanyInfoBinding2.emailInput);
                CompleteCompanyInfoViewModel completeCompanyInfoViewModel2 = activityCompleteCompanyInfoBinding2.mViewModel;
                if (completeCompanyInfoViewModel2 != null) {
                    MutableLiveData mutableLiveData2 = completeCompanyInfoViewModel2.getVatNumber();
                    if (mutableLiveData2 != null) {
                        mutableLiveData2.setValue(textString2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
