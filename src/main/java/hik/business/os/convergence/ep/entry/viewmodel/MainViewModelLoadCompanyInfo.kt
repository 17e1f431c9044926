/*
 * Refreshes company authentication and DPP state, then, for users passing hasPermission6, asks the
 * server whether the not-authenticated dialog applies and queues the company-auth guide. The two
 * blocks fail independently: an error in the first is logged and the permission check and second
 * request still run.
 */
package hik.business.os.convergence.ep.entry.viewmodel

import dialog.manager.DialogTaskManager
import ezpm.dialogtask.CompanyAuthDialogTask
import app.log.Logger2
import app.login2.LoginAuthorityUtil
import app.callback6.AccountPrefs
import app.router.RouterFacade as RxFunction
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition
import hik.business.os.convergence.model.AccountModelServiceImpl
import hik.business.os.convergence.model.bean.CompanyBean
import hik.pm.business.hppfoundation.rx.await

internal suspend fun MainViewModel.loadCompanyInfoBody() {
    try {
        // A null result skips every update in this block without error.
        val companyBean: CompanyBean? = LoginServer.getInstance().requestCompanyInfo().await() as CompanyBean?;
        if (companyBean != null) {
            //刷新公司认证状态
            val loginServer = LoginServer.getInstance();
            // Unlike the authenticate-info refresh, the status is written on every call, not only
            // on change.
            loginServer.updateAuthenticateStatus(companyBean.authFlag);
            LoginServer.getInstance().companyType = companyBean.companyType;
            //更新DPP绑定状态和账号
            AccountPrefs.getInstance().setBindDpp(companyBean.isDppBindStatus);
            AccountPrefs.getInstance().setDppAccount(companyBean.dppAccount);
            AccountModelServiceImpl.accountModel.companyInfo.companyType = companyBean.companyType;
            LoginAuthorityUtil.requestAuthority(LoginServer.getInstance().getInstallerEntity(), companyBean);
        }
    } catch (exception: Exception) {
        Logger2.e("ignoreException", exception)
    }

    // Without this permission the function ends before the second request.
    if (!LoginServer.getInstance().hasPermission6()) {
        return;
    }
    try {
        val showNotAuthDialog: Boolean? = CloudRetrofitClient.getInstance()
            .api
            .getNotAuthStatus()
            .flatMap(RxFunction(19) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Boolean>>)
            .await();
        // A null reply throws here, so the dialog below is not queued; otherwise the task is
        // queued whatever the Boolean was.
        LoginServer.getInstance().pendingLogout = showNotAuthDialog!!;
        DialogTaskManager.addTask(
            CompanyAuthDialogTask(
                "GuideCompanyAuthDialogTask",
                4.0f
            ).apply {
                analyticsEvent = FlurryAnalysisEnum.LOGIN_AFTER_REGISTER
                condition = DialogTaskCondition.HOME
                // The guide cannot be dismissed and waits for the home condition.
                dismissable = false
            }
        )
    } catch (exception: Exception) {
        Logger2.e("ignoreException", exception)
    }
}
