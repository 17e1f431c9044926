package hik.business.os.convergence.pro_flutter.arouter

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.template.IProvider

import io.flutter.plugin.common.MethodChannel

import ezpm.channel.ResultWrapper
import app.flutter.bridge.OnceResult

import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException

/**
 * ARouter provider; methods taking OnceResult report through it instead of a return value.
 */
interface CommonService : IProvider {
    fun getDeviceId():String


    fun getAppVersion():String


    fun getSession():String


    fun getUserToken():String


    fun getSaaSDateCache():Long


    fun getSaasDateTimeDifference():Double


    fun restartApp()


    fun exitApp()


    fun showToastMessage(forserver: Int,msg: String)

    /**
     * Nullable result, so callers must treat null as a case separate from true and false.
     */
    fun isPrivacyAccepted(): Boolean?

    fun printLog(params: Map<*, *>)

    fun getRegionCode(): String

    fun getRegionName(): String

    fun showStoreScoreGuide(condition: String)

    fun hideSplash()

    fun connectWifi(wifiName: String,
        password: String,
        deviceSerial: String,
        isConnected: Boolean,
        result: OnceResult)

    fun verifyPassword(password: String,
        containsNumber: String): Boolean

    fun getUserName(): String
    /**
     *      @param resetTimer 重置屏幕超时时间
     *      @param fillScreen 全屏播放视频
     */
    fun setScreenFlags(resetTimer: Boolean,
        fillScreen: Boolean)

    fun openFlutterPage3(currentContext: FragmentActivity,
        pageRoutePath: String, parameters: Map<String, Any?>)
    fun isDarkMode(): Boolean

    fun getCurrentConfigMap(): Map<*, *>

    /**
     * Nullable return; callers must handle a null code.
     */
    fun getSwitchHealthCode(arguments: Map<*, *>): Int?

    fun getUserSettingsMap(): Map<*, *>

    fun disableAutoLogin()

    fun go2SwitchWifi()

    fun isAccountValid(phone: String, email: String): Boolean

    /**
     * The signature allows a null index.
     */
    fun setSelectedTabIndex(selectedTabIndex: Int?)

    fun logoutUser()

    /**
     * This reply uses ResultWrapper, not OnceResult like the other request calls.
     */
    fun submitLoginRequest(
        phone: String,
        email: String,
        areaCode: String,
        account: String,
        pwd: String,
        rmbPwd: Boolean,
        callback: ResultWrapper
    )

    fun isValidPhoneNumber(phoneNumber: String): Boolean

    fun getLanguageCode(): String

    fun storeUserProfile(data: Any?)


    fun getSavedSelection(): Map<*,*>


    fun getAccessToken(): String

    fun querySiteInfo(
        requestData: Map<*, *>,
        source: OnceResult
    )

    fun saveSettings(map: Map<*, *>)

    fun storeRecognition(map: Map<*, *>)

    fun resetStoreRecognition()

    fun isNetWorkAvailable():Boolean

    fun getUserDirectory(): String

    /**
     * Returns a mutable HashMap, not a read-only Map.
     */
    fun getHeaderMap(): HashMap<String, Any>

    fun getExtraParams(): HashMap<String, String?>

    /**
     * movePathList and origPath may be null, and the outcome arrives only through callback.
     */
    fun authenticationRequest(
        account: String,
        word: String,
        isAutoLogin: Boolean,
        areaCode: String,
        movePathList: String?,
        origPath: String?,
        callback: OnceResult
    )

    fun setLanguage(languageCode: String)


    /**
     * regionCode may be null.
     */
    fun switchRegion(regionCode: String?)


    fun getFavoritesList(): List<Any>


    @Throws(IOException::class)
    fun downloadFile(url: String,
        method: String, param: String): String

    fun addPageTitleMap(arguments: Map<*, *>?)

    fun almsrequestNvrList(callback: OnceResult)

    fun jumpToAddDeviceManual()

    fun registerMonitorTree()



    fun onResume()


    fun onPause()


    fun onDestroy()


    fun requestMorePicNotificationToFlutter()

    fun victoryLiveListRequest(callback: OnceResult)



    fun getMenuList(app: String)


    fun setmNeedEnterEditMode(enterEditmode: Boolean)



    fun clearDeviceList()



    fun isInSchedule(schedule: Map<*, *>): Boolean



    fun getVictoryVersion(): String


    fun clearShareToken()


    fun closePage()


    fun getRecentList(): List<Any>


    fun updateUserProfile(data: Any?)


    fun storeLoginResult(data: Any?)


    fun storeConfigData(data: Any?)


    fun toJsonString(data: Any?): String


    fun handleRequest(data: Any?, callback: OnceResult)


    fun fetchAppConfig(callback: OnceResult)


    /**
     * Declares these checked exceptions for Java callers even though results also go through
     * callback.
     */
    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    fun loadCertificate(callback: OnceResult)


    /**
     * Same exception declarations as loadCertificate, so callers need the same handling.
     */
    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    fun checkCertificate(callback: OnceResult)


    fun queryUserInfo(params: Map<*, *>, callback: OnceResult)


    fun sendGetRequest(params: Map<*, *>, callback: OnceResult)


    fun sendPostRequest(params: Map<*, *>, callback: OnceResult)


    fun openPage(arguments: Any)


    fun updateUserInfo(params: Map<*, *>)


    fun saveLoginInfo(params: Map<*, *>)


    fun updateSiteInfo(params: Map<*, *>)


    fun reportEvent(params: Map<*, *>)


    fun showDialog(params: Map<*, *>)


    fun shareContent(params: Map<*, *>)


    fun updateLanguage(params: Map<*, *>)


    fun saveCacheData(params: Map<*, *>)


    fun checkPermission(params: Map<*, *>): Boolean


    fun getConfigValue(key: String): String


    fun getCacheValue(key: String): String


    fun getLocalizedString(key: String): String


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
}
