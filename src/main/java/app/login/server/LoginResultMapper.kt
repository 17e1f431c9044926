/*
 * Maps a raw login response map into an InstallerEntity and picks the observable the login chain
 * continues with. The map is round-tripped through Gson into an InstallerBean. It is then either
 * copied into a short entity for a one-HikId login whose loginResult is 1, or copied in full. In
 * the full case it is cached through LoginServer.saveLoginInfo and used to point the shared cloud
 * client at the user's country server. The full path then returns the entity at once, fires the
 * Oblatix info request in the background, or returns that request's observable so the chain waits
 * for it.
 */
package app.login.server

import ezpm.analytics.LoginAnalytics
import app.login2.CountryLookup
import ezpm.util6.GsonUtils
import app.log.Logger2
import app.callback6.AccountPrefs
import io.reactivex.Observable
import app.dratato.NoOpObserver
import ezpm.mb0.ConvergenceStore
import io.reactivex.functions.Function
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.LoginAnalysis.AutoLoginHomeEventId
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.model.PayMethod
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.otherlogin.model.AccountBindEntity
import hik.business.os.convergence.model.bean.InstallerBean

/**
 * Turns the raw login response map into an InstallerEntity. Each branch of apply returns either
 * Observable.just(entity) or the login-success observable.
 */
class LoginResultMapper(
    val loginServer: LoginServer,
    val isThirdLogin: Boolean,
    val isOneHikIdLogin: Boolean,
    val passwordType: String,
    val shouldSkipService: Boolean
) : Function<Map<String, Any>, Any> {
    /**
     * Every branch returns an Observable; the declared type is Any only because it implements
     * Function<Map<String, Any>, Any>.
     */
    override fun apply(loginData: Map<String, Any>): Any {
        Logger2.debug("登录埋点", "开始自动登录的 processLoginObservable订阅开始 ")
        AccountPrefs.getInstance()
        // The third-party-login flag is written before any parsing, so it is stored on every call,
        // including the early one-HikId return.
        ConvergenceStore.getConvergenceKv()
            .encode("is_third_login", isThirdLogin)

        val gson = GsonUtils.GSON
        // Serializing the map and parsing it back lets Gson fill InstallerBean's typed fields from
        // the loosely typed response values in one step.
        val loginJson = gson.toJson(loginData)
        Logger2.debug("登录埋点", "开始自动登录的 loginJson")
        val installerBean = gson.fromJson(loginJson, InstallerBean::class.java)
        Logger2.debug(
            "登录埋点",
            "开始自动登录的  JsonUtils.fromJson(loginJson, InstallerBean.class) "
        )
        // This block and the next only log; they change no state.
        if (installerBean != null) {
            Logger2.debug(
                "登录接口合并", ("v4登录成功解析 loginResult=" + installerBean.getLoginResult()
                        + ", isOneHikIdLogin=" + isOneHikIdLogin
                        + ", passwordType=" + passwordType
                        + ", loginUserInfoPresent=" + (installerBean.getLoginUserInfo() != null)
                        + ", upgradeTypePresent=" + (!(installerBean.getLoginUserInfo() == null) && (!(installerBean.getLoginUserInfo()
                    .upgradeType == null))))
            )
        }
        if (installerBean != null) {
            Logger2.debug(
                "登录接口合并", ("拦截判断bean passwordType=" + passwordType
                        + ", isOneHikIdLogin=" + isOneHikIdLogin
                        + ", loginResult=" + installerBean.getLoginResult())
            )
        }
        // Short-circuit for a one-HikId login whose result is 1 and whose passwordType is not "1".
        // Example: isOneHikIdLogin true, passwordType "8", loginResult 1 gives an entity holding
        // only email, oneHikId, loginResult, loginUserInfo and raw. Nothing is cached, and the
        // cloud client's server is left unchanged. With passwordType "1" the same response falls
        // through to the full path below.
        if (installerBean != null && isOneHikIdLogin && "1" != passwordType && installerBean.getLoginResult() == 1) {
            Logger2.debug(
                "登录接口合并",
                ("v4登录成功命中loginResult=1，跳过普通登录成功缓存链路")
            )
            val installerEntity = InstallerEntity()
            installerEntity.email = installerBean.email
            installerEntity.oneHikId = installerBean.oneHikId
            installerEntity.loginResult = installerBean.getLoginResult()
            installerEntity.loginUserInfo = installerBean.getLoginUserInfo()
            installerEntity.raw = loginData
            return Observable.just(installerEntity)
        }
        // Full path: every field the entity carries is copied from the bean before caching, so a
        // field added to InstallerBean is lost unless it is copied here.
        val entity = InstallerEntity()
        entity.companyInfoImproved = installerBean.getCompanyInfoImproved()
        entity.email = installerBean.email
        entity.firstName = installerBean.firstName
        entity.imageUrl = installerBean.imageUrl
        entity.installerId = installerBean.getInstallerId()
        entity.lastName = installerBean.lastName
        entity.permissions = installerBean.permissions
        entity.isJuridicalPersonFlag = installerBean.isJuridicalPersonFlag
        entity.phone = installerBean.phone
        entity.regionCode = installerBean.regionCode
        entity.sessionId = installerBean.sessionId
        entity.token = installerBean.token
        entity.userType = installerBean.userType
        entity.companyId = installerBean.companyId
        entity.isTrustDeviceFulled = installerBean.isTrustDeviceFulled
        entity.setGrayscaleFunctions(installerBean.grayscaleFunctions)
        entity.isArcStatus = installerBean.isArcStatus
        entity.promotionFlag = installerBean.getPromotionFlag()
        entity.isDeviceDevpos = installerBean.isDeviceDevpos
        entity.isUserPrivacyAgreement = installerBean.isUserPrivacyAgreement
        entity.isFirstLogin = installerBean.isFirstLogin
        entity.originType = installerBean.originType
        entity.country = installerBean.country
        // The raw payMethod value is converted through PayMethod.from rather than copied.
        entity.payMethod = PayMethod.from(installerBean.payMethod)
        entity.isOemConnected = installerBean.isOemConnected
        entity.oemName = installerBean.oemName
        entity.oemConnectList = installerBean.oemConnectList
        entity.roleId = installerBean.roleId
        // The entity's bind list is never null: a null or empty bean list leaves it as an empty
        // list. Only account, companyName and type are carried over per entry.
        val tempList = mutableListOf<AccountBindEntity>()
        if (!installerBean.accountBindList.isNullOrEmpty()) {
            for (accountBindBean in installerBean.accountBindList) {
                val accountBindEntity = AccountBindEntity()
                accountBindEntity.account = accountBindBean.account
                accountBindEntity.companyName = accountBindBean.companyName
                accountBindEntity.type = accountBindBean.type
                tempList.add(accountBindEntity)
            }
        }
        entity.accountBindList = tempList
        entity.enableBindList = installerBean.enableBindList
        // The same authFlag is stored as-is and also passed to setAuthenticateStatus, so both
        // views come from one value.
        val authFlag = installerBean.authFlag
        entity.authFlag = authFlag
        entity.setAuthenticateStatus(authFlag)
        entity.forceBlank = installerBean.forceBlank
        entity.isForceState = installerBean.isForceState
        entity.isForceCity = installerBean.isForceCity
        entity.companyName = installerBean.companyName
        entity.isForceType = installerBean.isForceType
        entity.jobTitle = installerBean.jobTitle
        entity.oneHikId = installerBean.oneHikId
        entity.hikId = installerBean.hikId
        entity.isAutoUpgrade = installerBean.isAutoUpgrade
        entity.isAustraliaCountry = installerBean.isAustraliaCountry
        entity.isEndorsementRights = installerBean.isEndorsementRights
        entity.isUserMergeFlag = installerBean.isUserMergeFlag
        entity.enInstallerId = installerBean.enInstallerId
        entity.isUpgradeFlag = installerBean.isUpgradeFlag
        entity.isInvestigateFlag = installerBean.isInvestigateFlag
        entity.epCompanyType = installerBean.epCompanyType
        entity.epSapId = installerBean.epSapId
        entity.epUserSapId = installerBean.epUserSapId
        entity.companyId = installerBean.companyId
        entity.isTrustDeviceFulled = installerBean.isTrustDeviceFulled
        // A null userLoginMode leaves whatever value the new entity already had instead of
        // overwriting it with null.
        if (installerBean.userLoginMode != null) {
            entity.userLoginMode = installerBean.userLoginMode
        }
        entity.originAccountInfo = installerBean.originAccountInfo
        entity.showUserMergeTips = installerBean.showUserMergeTips
        entity.userMergeStrategy = installerBean.userMergeStrategy
        entity.directUserMerge = installerBean.directUserMerge
        entity.setInstallerStatus(installerBean.isInstallerStatus)
        entity.registerType = installerBean.registerType
        entity.syscomCompanyId = installerBean.syscomCompanyId
        entity.setForcePopoverResultVo(installerBean.forcePopoverResultVo)
        entity.agreeStatement = installerBean.agreeStatement
        entity.epUserId = installerBean.epUserId
        entity.epProCompanyId = installerBean.epProCompanyId
        entity.firstPage = installerBean.getFirstPage()
        entity.lastLoginTime = installerBean.lastLoginTime
        // autoLogin is true only for passwordType "1" or "8"; for example, "2" gives false.
        entity.autoLogin = (passwordType == "1") || passwordType == "8"
        entity.emphasisStatus = installerBean.getEmphasisStatus()
        entity.loginType = installerBean.getLoginType()
        entity.loginResult = installerBean.getLoginResult()
        entity.loginUserInfo = installerBean.getLoginUserInfo()
        Logger2.debug("登录埋点", "开始自动登录的 cacheLoginInfo")
        // Caching happens before raw is set and before the country lookup, so saveLoginInfo sees
        // the entity without the raw map.
        loginServer.saveLoginInfo(entity, shouldSkipService)
        Logger2.debug("登录埋点", "开始自动登录的  cacheInstallEntity")
        entity.raw = loginData
        // A known country switches the shared CloudRetrofitClient singleton to that country's
        // server and phone code, which affects later requests made through it. An unknown or null
        // country leaves the previous values in place.
        val countryInfo = CountryLookup.findCountry(entity.country)
        if (countryInfo != null) {
            CloudRetrofitClient.getInstance().setHCUrl(countryInfo.belongServer)
            CloudRetrofitClient.getInstance().setHCPhoneCode(countryInfo.value)
        }
        Logger2.debug(
            "登录埋点",
            "开始自动登录的 processLoginObservable结束 " + System.currentTimeMillis()
        )
        // This check runs after caching, so an intercepted login is still saved but skips the
        // Oblatix info request and the analytics end mark.
        if (LoginServer.shouldInterceptLogin(entity, passwordType, isOneHikIdLogin)) {
            Logger2.debug(
                "登录接口合并", ("cacheInstallEntity后仍命中loginResult=1，返回Presenter处理分流"
                        )
            )
            return Observable.just(entity)
        } else if (shouldSkipService) {
            Logger2.debug("dev_user", "skipService")
            loginServer.requestOblatixInfo(entity.email, entity)
                .subscribe(NoOpObserver)
            Logger2.debug(
                "登录埋点",
                ("开始自动登录的 getLoginSuccessOnNextObservable" + System.currentTimeMillis())
            )
            return Observable.just(entity)
        } else {
            // Only this branch ends the LoginApiDuration event. The chain then waits on
            // requestOblatixInfo instead of emitting the entity directly.
            LoginAnalytics.markEnd(AutoLoginHomeEventId.LoginApiDuration)
            Logger2.debug("LoginServer", ("结束登录  使用Observable" + System.currentTimeMillis()))
            return loginServer.requestOblatixInfo(entity.email, entity)
        }
    }
}
