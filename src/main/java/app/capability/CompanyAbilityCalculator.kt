package app.capability

import hik.business.os.convergence.feature.account.login.model.PayMethod
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.bean.CompanyAbility
import hik.common.b_os_hpcaccountcapability.model.business.CompanyAbility2Bean
import ezpm.mb0.ConvergenceStore
import app.callback6.AccountPrefs

// Placeholder in part: the ability codes of nine FunctionCapabilityViewModel flags are in no file; those flags take NONE's false (see computeAbilities).
object CompanyAbilityCalculator {
    @JvmStatic
    fun computeAbilities(
        abilityList: List<CompanyAbility>,
        ability2List: List<CompanyAbility2Bean>
    ): FunctionCapabilityViewModel {
        val loginServer = LoginServer.getInstance()
        // Without an installer entity no capability is computed, and the ability lists are
        // ignored.
        val installer = loginServer.installerEntity ?: return FunctionCapabilityViewModel.NONE
        val accountPrefs = AccountPrefs.getInstance()
        // Falls back to the shared preferences when the key-value store has no third-party login flag set
        val isThirdOpen = ConvergenceStore.getConvergenceKv().decodeBool("is_third_login", false)
            || accountPrefs.preferences.getBoolean("is_third_login", false)
        // Employee support is only restricted under third-party login. There it needs the first
        // login type with authType 1 to report isHasEmployee, and it is false when no such entry
        // exists.
        val isHasEmployee = if (isThirdOpen) {
            // The country is parsed with toInt, so a non-numeric country string throws
            // NumberFormatException here.
            loginServer.getLoginTypes(installer.country.toInt())
                .firstOrNull { it.authType == 1 }?.isHasEmployee == true
        } else {
            true
        }
        val isVisitorProvider = installer.isEmployeeManagerSupported
        val isAuthenticated = installer.isAuthenticated
        val isSupportCloudFunction = installer.isSupportCloudFunction
        // A free version turns off the task, floor info and employee functions together.
        val isSupportTaskFunction = !installer.isFreeVersion
        val isSupportFloorInfoFunction =
            !installer.isFreeVersion && loginServer.hasPermission6()
        val isSupportEmployeeFunction =
            isHasEmployee && isVisitorProvider && !installer.isFreeVersion
        val hasEntranceGuard = loginServer.hasPermission0Or7()
        // Smart delivery and VIP renewal share the same condition, so they are always equal.
        val isSupportHlSmartDelivery = installer.payMethod != PayMethod.None
        val isSupportVipDeviceRenew = installer.payMethod != PayMethod.None
        // Only enabled entries count, so an empty abilityList gives false.
        val isCommonServiceEnable = abilityList.any { it.type == 11 && it.isEnabled }
        val isPublicOsEnable = abilityList.any { it.type == 13 && it.isEnabled }
        val isSupportSipCall = ability2List.any { it.type == 35 || it.type == 36 }
        val isSupportPhoneCheckUnit = ability2List.any { it.type == 50 || it.type == 51 }
        val isBuildTypeEnable = loginServer.hasAbility11()
        // This flag is inverted: it is true unless some type 104 entry has value "1", so an empty
        // ability2List yields true.
        val isSupportHOnline = !ability2List.any { it.type == 104 && it.value == "1" }
        val isSupportKaka = ability2List.any { (it.type == 208 || it.type == 209) && it.value == "1" }
        val isSupportCallCenterDisplay = ability2List.any { (it.type == 80 || it.type == 78) && it.value == "1" }
        // The flags above were computed for another version of FunctionCapabilityViewModel; each
        // one is handed to the current field of the same role. isSupportTaskFunction,
        // isSupportFloorInfoFunction, isSupportHlSmartDelivery, isPublicOsEnable,
        // isCommonServiceEnable, isSupportPhoneCheckUnit, isBuildTypeEnable, isSupportHOnline and
        // isSupportCallCenterDisplay have no field there. Placeholder: the ability codes behind the
        // fields passed as false are in no file, so they take NONE's value (not supported).
        // The constructor is Java's, so the arguments are positional, in field order.
        return FunctionCapabilityViewModel(
            isAuthenticated,
            // GlobalServiceServiceImpl reports isCloudStorageSupported from the same installer flag.
            isSupportCloudFunction,
            false, // healthyMonitorSupported
            isSupportEmployeeFunction,
            false, // coBrandingSupported
            false, // viewPriceListSupported
            // buyOrActivatedPackageSupported: buying a package needs a pay method, as the VIP
            // renewal does (likely).
            isSupportVipDeviceRenew,
            // siteManagerSupported: the device permission (0 or 7) that GlobalServiceServiceImpl
            // reports as hasDevicePermission (likely).
            hasEntranceGuard,
            false, // temperatureMeasurementSupported
            false, // passengerFlowStatisticsSupported
            // cloudAttendanceSupported: GlobalServiceServiceImpl tests the same types 35 / 36.
            isSupportSipCall,
            false, // bindDppSupported
            false, // remoteMaintenanceSupported
            false, // activityAuthenticationGetCoBrandingFreeSupported
            // personalRecommendedSupported: SettingsActivity's personalized row tests the same
            // types 208 / 209 with value "1" (likely).
            isSupportKaka,
            false // foundEnable
        )
    }
}
