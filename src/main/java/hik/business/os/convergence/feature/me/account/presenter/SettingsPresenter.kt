/*
 * Runs the settings screen's server queries. Each public method launches a coroutine in the view's
 * lifecycleScope, awaits a network or capability-service result and reports back through the view
 * contract, so nothing starts while the view is null. The account-deletion check and the
 * subscription query show a loading indicator around their work and send failures through
 * ErrorMapper to showError; the company status query shows no indicator and ignores failures.
 */
package hik.business.os.convergence.feature.me.account.presenter

import androidx.lifecycle.lifecycleScope
import app.login.server.TinkDispatchAdapter
import app.router.RouterFacade
import ezpm.util.AppContext.Companion.unwrapData
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.mvp.AbsPresenter
import hik.business.os.convergence.component.mvp.BaseView
import hik.business.os.convergence.component.utils.rx.awaitFirstData
import hik.business.os.convergence.feature.account.login.server.CompanyServer
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.me.account.contract.ISettingsContract
import hik.common.b_os_hpcaccountcapability.arouter.ICapabilityService
import hik.common.b_os_hpcaccountcapability.model.business.SubscribeStatusBean
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.hppfoundation.rx.awaitFirst
import kotlinx.coroutines.launch

class SettingsPresenter(view: ISettingsContract.View) :
    AbsPresenter<ISettingsContract.View>(view) {

    fun arcCompanyStatusQuery() {
        view?.lifecycleScope?.launch {
            runCatching {
                // A failure here is swallowed by runCatching, so the notification switch keeps its
                // current state; a result of 0 gives false and any other value, for example 1,
                // gives true.
                CompanyServer.queryArcCompanyStatus()
            }.onSuccess { isPushEnable ->
                view?.setNotificationEnabled(isPushEnable.data != 0)
            }
        }
    }

    fun deregisterCheck(isAdmin: Boolean) {
        view?.showLoading()
        view?.lifecycleScope?.launch {
            try {
                // The user query runs before the role-specific check, and its failure is handled
                // by the outer catch rather than by onFailure.
                val queryUserBean = CloudRetrofitClient.getInstance().api.queryUserParallel().awaitFirstData()
                runCatching {
                    LoginServer.getInstance()
                    // The deletion page opens only if both the user query and this check succeed.
                    if (isAdmin) {
                        (CloudRetrofitClient.getInstance().api.deregisterAdminCheck()
                            .flatMapSingle(TinkDispatchAdapter(7) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any?>>)).awaitFirst()
                    } else {
                        (CloudRetrofitClient.getInstance().api.deregisterUserCheck()
                            .flatMapSingle(TinkDispatchAdapter(5) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any?>>)).awaitFirst()
                    }
                }.onSuccess {
                    var list = false//非集团用户
                    queryUserBean.userParallerInfoVos?.let {
                        // Two parallel entries give true; one entry with three sub-companies gives
                        // true; one entry with a null or empty subCompanyList gives false; a null
                        // info list leaves false.
                        list = (it.size > 1) || (it.firstOrNull()?.subCompanyList?.size ?: 0) > 0//集团用户
                    }
                    view?.showDeleteAccountPage(list)
                }.onFailure {
                    view?.showError(ErrorMapper.toErrorInfo(it))
                }
            } catch (e: Exception) {
                view?.showError(ErrorMapper.toErrorInfo(e))
            } finally {
                // finally hides the indicator after success and after either kind of failure.
                view?.hideLoading()
            }
        }
    }

    /**
     * Asked for by SettingsActivity when its delete-account entry shows (non-Azure logins). No view
     * member takes an answer and no file shows the request: its effect is in no file,
     * so it does nothing.
     */
    fun requestDeleteAccountInfo() {
    }

    //查询订阅状态
    fun getSubscribeStatus() {
        view?.showLoading()
        view?.lifecycleScope?.launch {
            runCatching {
                RouterFacade.getInstance()
                // A missing or mismatched provider throws inside runCatching and is reported
                // through onFailure.
                val service = RouterFacade.findProvider(ICapabilityService::class.java) as ICapabilityService
                (service.getSubscribeStatus().awaitFirst() as BaseObjectBean<*>).unwrapData() as SubscribeStatusBean
            }.onSuccess {
                // With no finally block here, each branch hides the loading indicator itself.
                view?.hideLoading()
                view?.setPushEnabled(it.subscribeStatus)
            }.onFailure {
                view?.hideLoading()
                view?.showError(ErrorMapper.toErrorInfo(it))
            }
        }
    }
}
