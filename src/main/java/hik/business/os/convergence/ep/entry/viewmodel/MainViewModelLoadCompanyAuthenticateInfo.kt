/*
 * Fetches the company record from the server and spreads it into login state, view-model live
 * data, the shared account model and the Flutter side. Steps run in order after one await, so a
 * failure anywhere skips all later updates and is only logged.
 */
package hik.business.os.convergence.ep.entry.viewmodel

import app.capability.CompanyTypeViewModel
import dialog.manager.DialogTaskManager
import ezpm.dialogtask.NoopDialogTask
import app.navigation.EntryProvider
import app.log.Logger2
import app.login2.CountryLookup
import app.login2.LoginAuthorityUtil
import ezpm.util6.GsonUtils
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.main.constant.CompanyTypeEnum
import hik.business.os.convergence.model.AccountModelServiceImpl
import hik.business.os.convergence.model.bean.CompanyBean
import hik.pm.business.hppfoundation.rx.await

internal suspend fun MainViewModel.loadCompanyAuthenticateInfoBody() {
    try {
        // The cast is non-null, so an empty result throws here and the whole refresh is skipped
        // through the catch.
        val companyBean: CompanyBean = LoginServer.getInstance().requestCompanyInfo().await() as CompanyBean;

        val entity = LoginServer.getInstance().getInstallerEntity();
        // The dialog task is queued only when the installer entity holds both permission codes "7"
        // and "8".
        if (entity != null && entity.permissions.contains("7")) {
            val installerEntity = LoginServer.getInstance().getInstallerEntity();
            if (installerEntity != null && installerEntity.permissions.contains("8")) {
                val healthInfo = companyBean.healthInfo;
                DialogTaskManager.addTask(
                    NoopDialogTask(
                        "NewHMSPackageOnlineTask",
                        9.2f
                    )
                );
            }
        }

        val purchaseTypeValue = companyTypePurchaseLiveData.value;
        // A null live-data value counts as a change.
        val isSameValue = purchaseTypeValue != null && CompanyTypeEnum.getCompanyType(companyBean.companyType) == purchaseTypeValue.type

        if (!isSameValue) {
            // Observers are notified only on a change of type; the flag is true for END_USER or IT
            // companies, so an IT company posts (true, IT).
            companyTypePurchaseLiveData.value = CompanyTypeViewModel(
                CompanyTypeEnum.getCompanyType(companyBean.companyType) == CompanyTypeEnum.END_USER || CompanyTypeEnum.getCompanyType(companyBean.companyType) == CompanyTypeEnum.IT,
                CompanyTypeEnum.getCompanyType(companyBean.companyType)
            );
        }

        LoginServer.getInstance().companyType = companyBean.companyType;

        val installerEntity = LoginServer.getInstance().getInstallerEntity();
        // A missing installer entity also forces the status update.
        if (installerEntity == null || companyBean.authFlag != installerEntity.authFlag) {
            LoginServer.getInstance().updateAuthenticateStatus(companyBean.authFlag);
        }

        // Only authFlag 4 posts a failure reason; other values leave the previous reason in the
        // live data.
        if (companyBean.authFlag == 4) {
            authenticateStatusFailReasonLiveData.value = companyBean.failReason;
        }

        LoginServer.getInstance().updateDppBinding(companyBean.dppAccount, companyBean.companyLogo, companyBean.isDppBindStatus);

        val companyInfo = AccountModelServiceImpl.accountModel.companyInfo;
        companyInfo.companyExtendTag = companyBean.companyExtendTag;
        companyInfo.pointVipLevel = companyBean.pointVipLevel;
        // An unknown country code gives a null lookup, which stores null as the country.
        val areaBean = CountryLookup.findCountry(companyBean.country);
        companyInfo.country = areaBean?.areaShorthand;
        companyInfo.companyCity = companyBean.companyCity;
        companyInfo.companyState = companyBean.companyState;
        companyInfo.companyStreet = companyBean.companyStreet;
        companyInfo.companyType = companyBean.companyType;
        companyInfo.companyAddress = companyBean.companyAddress;
        companyInfo.vatNumber = companyBean.vatNumber;
        companyInfo.authFlag = companyBean.authFlag;

        val companyName = companyBean.companyName;
        val loginServer = LoginServer.getInstance();
        // The name goes to the installer entity only if one exists, but always to the account
        // model.
        loginServer.installerEntity?.companyName = companyName;
        AccountModelServiceImpl.accountModel.companyInfo.companyName = companyName;

        LoginAuthorityUtil.requestAuthority(loginServer.installerEntity, null);

        val nativeToFlutterPageCallback = EntryProvider.getNativeToFlutterEntry()
        // The Flutter side receives the whole bean converted to a map via Gson.
        nativeToFlutterPageCallback.updateCompanyAuthStatus(GsonUtils.toMap(companyBean))

    } catch (exception: Exception) {
        Logger2.e("ignoreException", exception)
    }
}
