package hik.business.os.convergence.app.retrofit.login;

import app.functional.Action2;

/**
 * Completion action for the loadCountryUpgradeStrategy request. It holds no state.
 */
public final class UpgradeStrategyRunnable implements Action2 {
    @Override // app.functional.Action2
    public final void run() {
        RegionDataRequest$requestRegionData$1$time$1$loadCountryUpgradeStrategy$1.onComplete();
    }
}
