package ezpm.listener;

import android.view.View;

import hik.business.os.convergence.databinding.ActivityCompleteCompanyInfoBinding;
import hik.business.os.convergence.feature.me.company.viewmodel.CompleteCompanyInfoViewModel;

/**
 * Click callbacks that the complete-company-info binding wires once to its views: kind 1 is the
 * confirm button (submit), kind 2 the province field (load the province list), kind 3 the city
 * field (load the city list of the chosen province). Each goes to the binding's current view
 * model; with no view model bound a click does nothing.
 */
public final class OnClickCallback implements View.OnClickListener {
    public final ActivityCompleteCompanyInfoBinding binding;
    public final int kind;

    public OnClickCallback(ActivityCompleteCompanyInfoBinding binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        CompleteCompanyInfoViewModel viewModel = binding.mViewModel;
        if (viewModel == null) {
            return;
        }
        switch (kind) {
            case 1:
                viewModel.confirm();
                break;
            case 2:
                viewModel.loadProvince();
                break;
            default:
                viewModel.loadCity();
                break;
        }
    }
}
