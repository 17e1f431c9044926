package hik.business.os.convergence.app.retrofit.login;

import app.functional.Action2;

import org.greenrobot.eventbus.EventBus;

import hik.business.os.convergence.model.bean.eventbus.AllCountryUpgradeStrategyEvent;

/**
 * Completion action for the loadCountryUpgradeStrategy request: tells the listeners that the
 * country upgrade strategies were loaded. It holds no state.
 */
public final class UpgradeStrategyRunnable implements Action2 {
    @Override // app.functional.Action2
    public final void run() {
        EventBus.getDefault().post(new AllCountryUpgradeStrategyEvent());
    }
}
