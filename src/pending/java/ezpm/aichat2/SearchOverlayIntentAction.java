/*
 * Callback bound to one SearchOverlayViewModel that sends a single intent object to handleIntent
 * and returns Unit. Kind 0 sends ProbeResult.INSTANCE; any other kind sends
 * DeviceDetailNavigator.INSTANCE.
 */
package ezpm.aichat2;

import hik.business.os.aichatviewmodel.viewmodel.searchOverlay.SearchOverlayViewModel;

import ezpm.search.DeviceDetailNavigator;
import ezpm.search.ProbeResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchOverlayIntentAction implements Function0 {
    public final int kind;
    public final SearchOverlayViewModel viewModel;

    public SearchOverlayIntentAction(SearchOverlayViewModel searchOverlayViewModel, int kind) {
        this.kind = kind;
        this.viewModel = searchOverlayViewModel;
    }

    @Override
    public final Object invoke() {
        int n = this.kind;
        // Only case 0 is empty and falls through to the code below; every other value returns from
        // the default branch.
        switch (n) {
            default: {
                SearchOverlayViewModel searchOverlayViewModel = this.viewModel;
                searchOverlayViewModel.handleIntent(DeviceDetailNavigator.INSTANCE);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        SearchOverlayViewModel searchOverlayViewModel = this.viewModel;
        searchOverlayViewModel.handleIntent(ProbeResult.INSTANCE);
        return Unit.INSTANCE;
    }
}
