/*
 * Fills the shared scan-entry permission array, one boolean per EntryType ordinal, for the
 * add-device, marketing, RMA, DPP-bind, product-detail and maintenance entries. Each slot is
 * computed on its own from LoginServer's site permission, whether the current area supports EP,
 * the installer entity's company ability list and the login mode. Marketing, RMA and maintenance
 * share one rule: a primary ability type decides alone by whether its value is "1", and a fallback
 * type is checked only when the primary is absent. If this runs before the installer entity is
 * set, every ability-based slot comes out false.
 */
package hik.business.os.convergence.ep.entry.viewmodel

import app.callback6.AccountPrefs as AccountInfoManager
import app.log.Logger2
import ezpm.scan2.ScanHelper as ScanEntryConfig
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.common.os.scanqrcode.type.EntryType

// 计算各扫码入口是否可用，写入入口开关表
internal suspend fun MainViewModel.initScanTypeScaleBody() {
    // The array belongs to ScanEntryConfig, so these writes are what any reader of
    // entryPermissions sees; slots are addressed by EntryType ordinal.
    val entryPermissions = ScanEntryConfig.entryPermissions
    // ADD_DEVICE：由 LoginServer 判断是否可添加设备
    entryPermissions[EntryType.ADD_DEVICE.ordinal] = LoginServer.getInstance().hasSiteManagePermission()
    // MARKETING_ACTIVITIES：EP 账号下以能力 96 的值为准，无能力 96 时看能力 95 是否为 "1"
    val eventServer = LoginServer.getInstance()
    // An area without EP support (the test AxPageNameResolver.isAx2Supported makes), a null
    // installer entity or an empty ability list gives false. When type 96 exists it alone decides:
    // 96="0" with 95="1" gives false.
    entryPermissions[EntryType.MARKETING_ACTIVITIES.ordinal] = run {
        if (!LoginServer.getInstance().isSupportEpByAreaId(AccountInfoManager.getInstance().getAreaId2())) {
            return@run false
        }
        val entity = eventServer.installerEntity
        if (entity == null) {
            Logger2.d("LoginServer", "isEPEventAvailable: mInstallerEntity is null")
            return@run false
        }
        val list = entity.companyAbilityList
        if (list.isNullOrEmpty()) {
            Logger2.d("LoginServer", "isEPEventAvailable: companyAbilityList is null or empty")
            return@run false
        }
        // Only the first type-96 entry counts if the list holds several; a null value compares
        // unequal to "1" and gives false.
        val eventAbility = list.firstOrNull { it.type == 96 }
        if (eventAbility != null) {
            "1" == eventAbility.value
        } else {
            list.any { it.type == 95 && "1" == it.value }
        }
    }
    // RMA：EP 账号下以能力 85 的值为准，无能力 85 时看能力 86 是否为 "1"
    val rmaServer = LoginServer.getInstance()
    // Same shape as marketing with 85 as primary and 86 as fallback: [86="1"] gives true, [85="0",
    // 86="1"] gives false, [85="1"] gives true.
    entryPermissions[EntryType.RMA.ordinal] = run {
        if (!LoginServer.getInstance().isSupportEpByAreaId(AccountInfoManager.getInstance().getAreaId2())) {
            return@run false
        }
        val entity = rmaServer.installerEntity
        if (entity == null) {
            Logger2.d("LoginServer", "isEPRMAAvailable: mInstallerEntity is null")
            return@run false
        }
        val list = entity.companyAbilityList
        // There is no empty-list check here; an empty list still yields false, because firstOrNull
        // returns null and any finds nothing.
        val rmaAbility = list.firstOrNull { it.type == 85 }
        if (rmaAbility != null) {
            "1" == rmaAbility.value
        } else {
            list.any { it.type == 86 && "1" == it.value }
        }
    }
    // DPP_BIND：存在能力 50 或 51 即可用
    entryPermissions[EntryType.DPP_BIND.ordinal] = run {
        // Unlike the EP entries, this one skips the area check, so a type-50 or type-51 ability
        // enables it in any area.
        val entity = LoginServer.getInstance().getInstallerEntity()
        if (entity == null) {
            Logger2.d("LoginServer", "mInstallerEntity 为空1111")
            false
        } else {
            val list = entity.companyAbilityList
            list.isNotEmpty() && list.any { it.type == 50 || it.type == 51 }
        }
    }
    // PRODUCT_DETAIL：仅 OneHikId 登录时可用
    entryPermissions[EntryType.PRODUCT_DETAIL.ordinal] = AccountInfoManager.getInstance().getLoginMode() == LoginMode.OneHikIdLogin
    // MAINTENANCE：EP 账号下以能力 123 的值为准，无能力 123 时看能力 124 是否为 "1"
    val maintenanceServer = LoginServer.getInstance()
    // Primary 123, fallback 124: [124="1"] gives true, [123="0", 124="1"] gives false.
    entryPermissions[EntryType.MAINTENANCE.ordinal] = run {
        if (!LoginServer.getInstance().isSupportEpByAreaId(AccountInfoManager.getInstance().getAreaId2())) {
            return@run false
        }
        val entity = maintenanceServer.installerEntity
        if (entity == null) {
            Logger2.d("LoginServer", "isEPMaintenanceAvailable: mInstallerEntity is null")
            return@run false
        }
        val list = entity.companyAbilityList
        if (list.isNullOrEmpty()) {
            Logger2.d("LoginServer", "isEPMaintenanceAvailable: companyAbilityList is null or empty")
            return@run false
        }
        val maintenanceAbility = list.firstOrNull { it.type == 123 }
        if (maintenanceAbility != null) {
            "1" == maintenanceAbility.value
        } else {
            list.any { it.type == 124 && "1" == it.value }
        }
    }
}
