/*
 * Builds the settings map for the account that LoginServer currently holds, split into two nested
 * maps under "serviceMarketInfo" and "myServiceInfo". getGlobalSettings reads the installer entity
 * once, copies flags and values from it, from AccountPrefs and from LoginServer, and derives
 * further flags from its company ability list. The class is registered under an ARouter path so
 * callers obtain it by that path, and since init does nothing, no call order is required.
 */
package hik.business.os.convergence.feature.flutter.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import app.callback6.AccountPrefs
import ezpm.upgrade4.SupportUpgradeManager
import hik.business.os.convergence.feature.account.login.model.AuthenticateStatus
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.business.os.convergence.pro_flutter.arouter.GlobalServiceService

@Route(path = "/flutter/globalServiceService")
class GlobalServiceServiceImpl : GlobalServiceService {

    override fun init(context: Context?) {}

    override fun getGlobalSettings(): Map<String, Any> {
        // Without an installer entity the result is an empty map rather than one holding the two
        // nested maps.
        val installerEntity = LoginServer.getInstance().installerEntity ?: return emptyMap()

        val hasPermissionSetCompanyInfo = LoginServer.getInstance().hasPermission6()

        // 检查是否需要显示企业认证状态（有权限且非免费版本）
        val isNeedShow = hasPermissionSetCompanyInfo && !LoginServer.getInstance().installerEntity!!.isFreeVersion

        // Only the NotAuthenticated status makes isFirstTimeVisit true; every other status gives
        // false.
        val isNotAuthenticated = installerEntity.authenticateStatus == AuthenticateStatus.NotAuthenticated

        val result = HashMap<String, Any>()

        // serviceMarketInfo
        val serviceMarketInfo = HashMap<String, Any?>()
        serviceMarketInfo["authFlag"] = installerEntity.authFlag
        // The promotionFlag value is published under the key promotionEndTime, both here and in
        // myServiceInfo.
        serviceMarketInfo["promotionEndTime"] = installerEntity.promotionFlag

        // 写入 companyAbilityList
        val companyAbilityList = installerEntity.companyAbilityList.map { bean ->
            mapOf(
                "ability" to bean.ability,
                "endTime" to bean.endTime,
                "startTime" to bean.startTime,
                "type" to bean.type,
                "value" to bean.value
            )
        }

        // Each ability becomes a map of its five fields, kept in the entity's order; an empty
        // ability list gives an empty list.
        serviceMarketInfo["companyAbilityList"] = companyAbilityList
        serviceMarketInfo["paymentMethod"] = installerEntity.payMethod.value
        serviceMarketInfo["hasDevicePermission"] = LoginServer.getInstance().hasPermission0Or7()
        serviceMarketInfo["isFirstTimeVisit"] = isNotAuthenticated
        serviceMarketInfo["displayAuthInfo"] = isNeedShow
        val loginMode = AccountPrefs.getInstance().getLoginMode()
        // Stays empty unless the login mode is third-party and a login type with authType 1 exists
        // for the stored area; with several matches, find takes the first.
        var thirdPartyLogin = ""
        // 三方登录
        if (loginMode == LoginMode.ThirdPartyLogin) {
            val list = LoginServer.getInstance().getLoginTypes(AccountPrefs.getInstance().getAreaId2())
            if (list.isNotEmpty()) {
                list.find { it.authType == 1 }?.let { thirdPartyLogin = it.systemName }
            }
        }
        serviceMarketInfo["thirdPartyLogin"] = thirdPartyLogin
        serviceMarketInfo["companyCountry"] = LoginServer.getInstance().country.toString()
        serviceMarketInfo["enableDrawCoBrandingStatus"] = SupportUpgradeManager.needsCoBrandingShow()
        serviceMarketInfo["originType"] = installerEntity.originType

        // Shown only for non-free versions that also support the cloud function; a free version
        // gives false whatever the support flag says.
        val cloudStorageStatus = !installerEntity.isFreeVersion && installerEntity.isSupportCloudFunction
        serviceMarketInfo["showCloudStorage"] = cloudStorageStatus
        serviceMarketInfo["isSupportEmployeeManage"] = installerEntity.isEmployeeManagerSupported

        // myServiceInfo
        val finalCompanyAbilityList = installerEntity.companyAbilityList
        val myServiceInfo = HashMap<String, Any?>()
        myServiceInfo["promotionEndTime"] = installerEntity.promotionFlag
        myServiceInfo["isCloudStorageSupported"] = installerEntity.isSupportCloudFunction// 是否支持云空间功能
        // 是否支持员工管理
        myServiceInfo["isSupportStaff"] =  AccountPrefs.getInstance().getLoginMode() != LoginMode.ThirdPartyLogin && !installerEntity.isFreeVersion
        myServiceInfo["isSupportEmployeeManage"] = installerEntity.isEmployeeManagerSupported
        myServiceInfo["isSupportPayment"] = installerEntity.isSupportPayment// 是否支持支付
        // An empty ability list gives false here.
        myServiceInfo["isCloudAttendanceSupported"] = finalCompanyAbilityList.any { it.type == 35 || it.type == 36 }// 是否支持云考勤
        myServiceInfo["paymentMethod"] = installerEntity.payMethod.value
        myServiceInfo["enableCompanyAuth"] = isNeedShow// 企业是否展示认证状态
        myServiceInfo["authFlag"] = installerEntity.authFlag// 服务期授权状态
        myServiceInfo["originType"] = installerEntity.originType

        // The cloud storage flag starts false and turns true on any match, while the two gift
        // flags start true and turn false on any failing ability, so with no type 56 or type 1
        // entries they stay true.
        var isCloudStorageActivated = false
        var isEmployeePackageSupported = true // 是否是限时赠送员工套餐
        var isBrandingGiftSupported = true // 是否是限制赠送系统品牌定制功能
        finalCompanyAbilityList.forEach { bean ->

            if (bean.type == 22 || bean.type == 23) {
                // Only values "0" and "2" count; for example, a type 22 ability with value "1"
                // leaves the flag unchanged.
                if (bean.value == "0" || bean.value == "2") {
                    isCloudStorageActivated = true
                }
            }
            // 员工套餐
            if (bean.type == 56) {
                val now = System.currentTimeMillis()
                val start = bean.startTime
                val end = bean.endTime
                // The gift holds only if the value is not "-1", both times are set and the current
                // time lies in [start, end] inclusive; with start 100 and end 200, a now of 200
                // keeps it true and 201 sets it false.
                if (!(bean.value != "-1" && start != null && end != null && now >= start && now <= end)) {
                    isEmployeePackageSupported = false
                }
            }
            // 品牌定制
            if (bean.type == 1) {
                val now = System.currentTimeMillis()
                val start = bean.startTime
                val end = bean.endTime
                // Same window rule as the employee package, applied to type 1 abilities.
                if (!(bean.value != "-1" && start != null && end != null && now >= start && now <= end)) {
                    isBrandingGiftSupported = false
                }
            }
        }
        myServiceInfo["isCloudStoragePaySupported"] = isCloudStorageActivated// 是否支持云空间付费
        myServiceInfo["isEmployeePackageGiftSupported"] = isEmployeePackageSupported // 是否支持员工套餐
        myServiceInfo["isCoBrandGiftSupported"] = isBrandingGiftSupported // 是否支持企业品牌定制
        // True when epSapId is neither null nor empty.
        myServiceInfo["isB2B"] = !LoginServer.getInstance().installerEntity!!.epSapId.isNullOrEmpty()
        myServiceInfo["userLoginMode"] = LoginServer.getInstance().installerEntity!!.userLoginMode
        result["serviceMarketInfo"] = serviceMarketInfo
        result["myServiceInfo"] = myServiceInfo

        return result
    }
}
