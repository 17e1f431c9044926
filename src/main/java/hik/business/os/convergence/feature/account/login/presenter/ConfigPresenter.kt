package hik.business.os.convergence.feature.account.login.presenter

import hik.business.os.convergence.component.mvp.AbsPresenter
import hik.business.os.convergence.component.mvp.BaseView
import hik.business.os.convergence.feature.account.login.contract.IConfigContract
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.pm.business.hppfoundation.error.ErrorMapper

/**
 * Answers DemoActivity's region config load on the view type IConfigContract.View.
 */
class ConfigPresenter(view: IConfigContract.View) : AbsPresenter<IConfigContract.View>(view) {

    // DemoActivity.loadConfig's answer once the upgrade strategies and the ePartner open list are
    // in (LoginServer's requests store both); the next step is taken as in onUpgradeStrategyLoaded.
    fun onConfigLoaded(result: Pair<*, *>, countryId: Any?) {
        onUpgradeStrategyLoaded(result.first, countryId)
    }

    // Taken from DemoActivity.loadConfig: with the strategies stored, an account that needs an
    // upgrade goes to the account register page (setLoading), any other to the register login
    // page (onConfigSaved); countryId, the country at tap time, is used by neither step.
    fun onUpgradeStrategyLoaded(strategies: Any?, countryId: Any?) {
        val configView = view ?: return
        if (LoginServer.getInstance().isUpgradeNeeded() == true) {
            configView.setLoading(true)
        } else {
            configView.onConfigSaved()
        }
    }

    // The load's error, shown by the view (ezpm.country.ConfigErrorHandler's body).
    fun onConfigFailed(e: Throwable) {
        view?.onError(ErrorMapper.toErrorInfo(e))
    }
}
