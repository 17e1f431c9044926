package hik.business.os.convergence.pro_flutter.arouter

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.template.IProvider

import io.flutter.plugin.common.MethodChannel

import app.flutter.bridge.OnceResult

import java.io.IOException

/**
 * ARouter provider; methods taking OnceResult report through it instead of a return value.
 */
interface CommonService : IProvider {
    fun getPromotionFlag():String


    fun getAppVersion():String


    fun getSession():String


    fun getVatPlaceholderStr():String


    fun getSaaSDateCache():Long


    fun getSaasDateTimeDifference():Double


    fun restartApp()


    fun observeArcStatus()


    // showToastMessage: another version's member, implemented and called nowhere

    /**
     * Nullable result, so callers must treat null as a case separate from true and false.
     */
    fun isPrivacyAccepted(): Boolean?

    fun printLog(params: Map<*, *>)

    fun getHpcServerAddress(): String

    fun getAccountCountryCode(): String

    fun showStoreScoreGuide(condition: String)

    fun go2AppSetting()

    fun connectWifi(wifiName: String,
        password: String,
        deviceSerial: String,
        isConnected: Boolean,
        result: OnceResult)

    fun canHandleUniversalLink(link: String,
        fromType: String): Boolean

    fun getWebViewVersion(): String

    fun addAcDeviceTask(isOpen: Boolean,
        acAddSucceed: Boolean)

    fun openFlutterPage3(currentContext: FragmentActivity,
        pageRoutePath: String, parameters: Map<String, Any?>)
    // isDarkMode: another version's member, implemented and called nowhere

    fun getSystemInfo(): Map<*, *>

    /**
     * Nullable return; callers must handle a null code.
     */
    fun getSwitchHealthCode(arguments: Map<*, *>): Int?

    fun getAccountInfo(): Map<*, *>

    // disableAutoLogin: another version's member, implemented and called nowhere

    fun go2SwitchWifi()

    // isAccountValid, setSelectedTabIndex: another version's members, implemented and called nowhere

    fun logoutUser()

    // submitLoginRequest: another version's member, implemented and called nowhere

    fun openUniversalLink(link: String): Boolean

    fun getVatLocalStr(): String

    // storeUserProfile, getSavedSelection: another version's members, implemented and called nowhere

    fun getAuthedInfo(): String

    // querySiteInfo, saveSettings, storeRecognition, resetStoreRecognition, isNetWorkAvailable, getUserDirectory, getHeaderMap: another version's members, implemented and called nowhere

    fun getExtraParams(): HashMap<String, String?>

    // authenticationRequest: another version's member, implemented and called nowhere

    fun go2SearchSiteList(installerId: String)


    // switchRegion, getFavoritesList: another version's members, implemented and called nowhere


    @Throws(IOException::class)
    fun downloadFile(url: String,
        method: String, param: String): String

    // addPageTitleMap, almsrequestNvrList, jumpToAddDeviceManual, registerMonitorTree, onResume, onPause, onDestroy, requestMorePicNotificationToFlutter, victoryLiveListRequest, getMenuList, setmNeedEnterEditMode, clearDeviceList, isInSchedule, getVictoryVersion: another version's members, implemented and called nowhere


    fun clearShareToken()


    fun closePage()


    // getRecentList, updateUserProfile, storeLoginResult, storeConfigData, toJsonString, handleRequest, fetchAppConfig, loadCertificate, checkCertificate, queryUserInfo, sendGetRequest, sendPostRequest: another version's members, implemented and called nowhere


    fun openPage(arguments: Any)


    // updateUserInfo, saveLoginInfo, updateSiteInfo, reportEvent, showDialog, shareContent, updateLanguage, saveCacheData, checkPermission, getConfigValue, getCacheValue, getLocalizedString: another version's members, implemented and called nowhere


    /**
     * Same IOException declaration and direct String result as downloadFile; the HTTP method is a
     * parameter of both.
     */
    @Throws(IOException::class)
    fun requestCloudData(url: String,
        method: String, param: String): String


    fun requestIsapi(
        deviceSerial: String,
        siteId: String,
        isTransMode: Boolean,
        method: String,
        url: String,
        body: String?,
        result: io.flutter.plugin.common.MethodChannel.Result
    )

    fun requestDeviceIsapi(
        url: String,
        method: String,
        body: String?,
        deviceSerial: String,
        siteId: String,
        isTransMode: Boolean,
        result: ezpm.callback.ErrorReporter
    )

    fun getAppCurrentLanguage(): String

    fun getSupportBaseUrl(): String

    fun checkVatNumber(text: String, country: String?): Boolean

    fun goHandoverShareNextPage(arguments: Map<*, *>)

    fun checkPhotoAuth(result: MethodChannel.Result)

    fun getOblatixDeviceCap(arguments: Map<*, *>, result: MethodChannel.Result)

    fun onSadpFeatureOnlineDialogFinished(openSadpPage: Boolean)

    fun openExternalLink(id: String)

    fun recordFlurryFunction(arguments: Any)

    fun startLogin(arguments: Map<*, *>)

    fun startAuthLogin(customFieldsMap: Map<*, *>)

    fun encryptPwdWithAes(arguments: Map<*, *>, result: MethodChannel.Result)

    fun encryptPwd(arguments: Map<*, *>, result: MethodChannel.Result)

    fun setSwitchHealthCode(arguments: Map<*, *>): Boolean

    fun startRegister(arguments: Map<*, *>, result: MethodChannel.Result)

    fun getErrMsg(arguments: Any): String

    fun go2FillCompanyInfo()

    fun getAreaInfos(): List<Map<String, String?>>

    fun updateAgreeStatement(statement: Int?)

    fun go2SiteDetail(type: Int, siteId: String)

    fun openWebPage(request: Any)

    fun openUrl(request: String)

    fun go2DeviceCompatibilityList(request: Map<*, *>)

    fun getShortCountryName(country: String): String

    fun getAreaPhoneCode(country: String): String

    fun getAreaName(country: String): String

    fun go2SiteShare(map: Map<*, *>)

    fun go2OldFeedback(request: Map<*, *>)

    fun trackAuthEvent(attributes: Map<*, *>): Boolean

    fun syncArcRelevance(param: Map<*, *>?)

    fun gotoTemplateHandover(invitationView: Map<*, *>)

    fun getWifiEnableState(result: MethodChannel.Result)

    fun getTimeZone(result: MethodChannel.Result)

    fun enableBiometric(result: MethodChannel.Result)

    fun disableBiometric(result: MethodChannel.Result)

    fun getBiometricStatus(): Map<String, Any?>

    fun getCompanyAbility(): List<Map<String, Any>>

    fun setPreferencesCache(map: Map<*, *>)

    fun openDeviceDetailPage(arguments: Any, result: MethodChannel.Result)

    fun exitHiKitRootPage(arguments: Any)

    fun checkLocationPermission(): HashMap<String, Boolean>

    fun isAustraliaAccount(): Boolean

    fun onHomeRenderingFinish(prefsMap: Map<*, *>)

    fun onFlutterResult(request: Map<*, *>)

    // The handlers of the Flutter methods of the same names that HpcFlutterChannel hands on
    // (getNetWorkConnectivityInfo answers with the map that ComponentCFoundationPlugin builds for
    // that method: usedType, the wifi / cellular / wired states and the Wi-Fi details).
    fun getNetworkConnectivityInfo(): Map<String, Any>

    fun canPopToNative()

    fun closeAddPage()

    fun checkCloudStorageConfigStatus()

    fun onNewHealthPackagePageFinished()

    fun syncCheckLogin(map: Map<*, *>)

    fun closeCompanyMergeDialog()

    // Members that CommonServiceImpl overrides and that no caller names today
    fun isLoginValid(): Boolean

    fun resetApp()

    fun releaseResources()

    fun dispatchArguments(arguments: Map<String, Any?>)

    fun clearAppState()

    fun finishActivitiesAboveMain()

    fun openManagement()

    // scheduleRetry, dismissBannerTask: another version's members (they finish dialog tasks that no file builds), implemented and called nowhere

    fun onForcePopoverResultHandled()

    fun handlePendingDeepLink()
}
