/*
 * Stateless helpers that shape login and maintenance data for web pages. They build and filter
 * free-upgrade claim lists as maps, prefix phone numbers with an area and dial code, detect an
 * unauthenticated company account, and produce a javascript: URL that sets page permissions.
 * buildFreeClaimList writes the num, duration and serialList keys, and filterClaimsBySerial reads
 * serialList and duration back, so the key names and value types must stay in step between the
 * two.
 */
package app.webjs

import hik.business.os.convergence.feature.account.login.model.AuthenticateStatus
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.bean.maintain.MaintainCapability

import app.login2.CountryLookup
import app.util5.AppHelper

import org.json.JSONObject

object WebJsHelper {

    /**
     * 构建免费升级列表
     * @param headPhoneList 数据源
     * @return ArrayList<Map<String, Any>> 可领取的列表
     */
    fun buildFreeClaimList(headPhoneList: List<MaintainCapability>): ArrayList<Map<String, Any>> {
        val list = ArrayList<Map<String, Any>>()

        for (headPhone in headPhoneList) {
            // An entry needs at least one claimable device and a positive freeTime. For example,
            // three devices with two claimable and freeTime 30 give num=2, duration="30" and the
            // serials of those two devices.
            val matchCount = headPhone.deviceIsGetList?.count { it.canClaim } ?: 0
            if (matchCount > 0 && headPhone.freeTime > 0) {
                // num counts only claimable devices, and serialList takes each claimable device's
                // serial, nulls included.
                val serialList = ArrayList<String?>()
                for (device in headPhone.deviceIsGetList ?: emptyList()) {
                    if (device.canClaim) {
                        serialList.add(device.serial)
                    }
                }
                val map = mapOf(
                    "num" to matchCount,
                    "duration" to headPhone.freeTime.toString(),
                    "serialList" to serialList
                )
                list.add(map)
            }
        }
        return list
    }

    /**
     * 按区域补全电话号码的区号前缀
     * @param defaultArea 区域 ID
     * @param phone 电话号码
     */
    fun formatPhoneWithArea(defaultArea: String, phone: String?): String {
        if (phone.isNullOrEmpty()) {
            return ""
        }
        // The number of dash-separated parts chooses the format. One part gets the area and dial
        // code prepended, two parts keep their own code, and three or more are returned unchanged.
        // For example, area "CN" with lookup value "+86" turns "1234" into "CN-86-1234", and
        // "+86-1234" also becomes "CN-86-1234".
        val length = phone.split("-").size
        return when (length) {
            1 -> {
                // substring(1) drops the first character of the looked-up value. An unknown area
                // leaves phCode null, and the result is then just area-phone.
                val phCode = CountryLookup.findCountry(defaultArea)?.value?.substring(1)
                val phNum = defaultArea + (if (!phCode.isNullOrEmpty()) "-$phCode" else "") + "-" + phone
                phNum
            }
            2 -> {
                var phRule = phone
                // 当 phone 以 "+" 开头时，去掉第一个字符
                if (phRule.startsWith("+")) {
                    phRule = phRule.substring(1)
                }
                val phNum = "$defaultArea-$phRule"
                phNum
            }
            else -> phone
        }
    }

    /**
     * 从已有的列表，获取可用的免费升级数量和时长
     * @param serialList 序列号列表
     * @return ArrayList<Map<String, Any>> 可升级的列表
     */
    fun filterClaimsBySerial(headPhoneList: List<Map<String, Any?>?>, serialList: List<String?>): ArrayList<Map<String, Any>> {
        val res = ArrayList<Map<String, Any>>()
        for (headPhone in headPhoneList) {
            @Suppress("UNCHECKED_CAST")
            val serList = headPhone!!["serialList"] as List<String?>?

            var matchCount = 0
            if (serList != null) {
                for (sn in serList) {
                    if (serialList.contains(sn)) {
                        matchCount++
                    }
                }
            }
            if (matchCount > 0) {
                val map = mapOf(
                    "num" to matchCount,
                    "duration" to (headPhone["duration"] as String? ?: "0")
                )
                res.add(map)
            }
        }
        return res
    }

    /**
     * 判断账号是否具备类型 61 的公司能力且未完成认证
     */
    fun isUnauthenticatedCompany(entity: InstallerEntity?): Boolean {
        // When entity is null, the logged-in installer is used instead; if neither exists, the
        // result is false.
        val installerEntity = entity ?: LoginServer.getInstance().getInstallerEntity() ?: return false
        // 公司能力类型 61
        val isCompany = installerEntity.companyAbilityList?.any { it.type == 61 } ?: false
        val isUnauthenticated = installerEntity.authenticateStatus != AuthenticateStatus.Authenticated
        return isUnauthenticated && isCompany
    }

    /**
     * 构建权限配置脚本
     * @return String 权限配置脚本
     */
    @JvmStatic fun buildPermissionScript(): String {
        val permissionObject = JSONObject()
        val hasSiteRule = LoginServer.getInstance().hasPermission2Or7() || LoginServer.getInstance().hasPermission1Or7()
        AppHelper.getInstance()
        // The !! throws when no installer entity is logged in, so this method needs a login first.
        val isFreeVersion = LoginServer.getInstance().getInstallerEntity()!!.isFreeVersion
        val restoreToolRule = LoginServer.getInstance().hasOemConnectAbility12()

        permissionObject.put("supportSiteManager", hasSiteRule)
        permissionObject.put("supportDevops", !isFreeVersion)
        permissionObject.put("supportDeviceMigrate", restoreToolRule)
        // The JSONObject is written out through its string form, giving for example
        // javascript:setPermission({"supportSiteManager":true,"supportDevops":false,"supportDeviceMigrate":true}).
        return "javascript:setPermission($permissionObject)";
    }

}
