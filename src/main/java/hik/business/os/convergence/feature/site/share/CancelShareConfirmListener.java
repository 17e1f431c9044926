/*
 * Runs when the user confirms cancelling a site share. It logs an analytics event, then starts the
 * view model's cancel-share coroutine in that view model's scope, so the work is cancelled if the
 * view model is cleared.
 */
package hik.business.os.convergence.feature.site.share;

import androidx.lifecycle.ViewModelKt;

import app.ui.Action2;
import app.coroutine.CoroutineLauncher;

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;

public final class CancelShareConfirmListener implements Action2 {
    public CancelShareConfirmListener(SiteShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void invoke() {
        // Logged before the request starts, whatever its outcome.
        FlurryReporter.logEvent(FlurryAnalysisEnum.SITE_SHARE_CANCEL_CONFIRM);

        SiteShareViewModel viewModel = activity.getViewModel();
        // 在 ViewModel 的协程作用域中启动取消分享
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null,
                new SiteShareViewModel$cancelShare$1(viewModel, null), 3);
    }

    public final SiteShareActivity activity;
}
