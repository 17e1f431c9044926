/*
 * Adapts a view model's loading reducer to a one-argument function. Given a view state, it returns
 * whatever reduceLoading produces, with the loading flag fixed by the kind chosen at construction.
 */
package ezpm.interaction;

import com.base.fundation.vvue.BaseViewModel;

import kotlin.jvm.functions.Function1;

public final class LoadingReducer implements Function1 {
    /**
     * Fixed at construction, so every call on one instance applies the same flag.
     */
    public final int kind;
    public final BaseViewModel viewModel;

    public LoadingReducer(BaseViewModel baseViewModel, int i) {
        this.kind = i;
        this.viewModel = baseViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a ViewState; any other type throws ClassCastException here.
        ViewState viewState = (ViewState) obj;
        int i = this.kind;
        BaseViewModel baseViewModel = this.viewModel;
        // kind 0 switches loading on, any other kind switches it off
        switch (i) {
            case 0:
                return baseViewModel.reduceLoading(viewState, true);
            default:
                return baseViewModel.reduceLoading(viewState, false);
        }
    }
}
