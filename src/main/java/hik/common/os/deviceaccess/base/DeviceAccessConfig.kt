/*
 * Reports which host app and variant the device-access module runs in. Each check reads the host
 * profile again from the IDeviceAccessNormalService registered in ServiceLocator, so results
 * follow the current profile. When no service is registered or the profile is null, the safe calls
 * yield null and every check returns false.
 */
package hik.common.os.deviceaccess.base

import ezpm.service.ServiceLocator

import hik.common.os.deviceaccess.base.service.DeviceAccessAppType
import hik.common.os.deviceaccess.base.service.DeviceAccessHostProfile
import hik.common.os.deviceaccess.base.service.DeviceAccessHostVariant
import hik.common.os.deviceaccess.base.service.IDeviceAccessNormalService

/**
 * 产品版本标识
 */
object DeviceAccessConfig {
    ///是否为个人版
    fun IS_HC_PERSONAL(): Boolean {
        val hostProfile: DeviceAccessHostProfile? =
            ServiceLocator.getService(IDeviceAccessNormalService::class.java)?.getHostProfile()
        return hostProfile?.appType == DeviceAccessAppType.HCPersonal
    }

    ///是否为企业版
    fun IS_HC_TEAM(): Boolean {
        val hostProfile: DeviceAccessHostProfile? =
            ServiceLocator.getService(IDeviceAccessNormalService::class.java)?.getHostProfile()
        return hostProfile?.appType == DeviceAccessAppType.HCTeam
    }

    fun isBaseApp() : Boolean{
        val hostProfile: DeviceAccessHostProfile? =
            ServiceLocator.getService(IDeviceAccessNormalService::class.java)?.getHostProfile()
        return hostProfile?.variant == DeviceAccessHostVariant.BASE
    }

    /**
     * Either HC edition counts, e.g. HCTeam gives true, while HPP or a missing profile gives
     * false.
     */
    fun isHC():Boolean{
        val hostProfile: DeviceAccessHostProfile? =
            ServiceLocator.getService(IDeviceAccessNormalService::class.java)?.getHostProfile();
        return hostProfile?.appType == DeviceAccessAppType.HCPersonal
                || hostProfile?.appType == DeviceAccessAppType.HCTeam
    }


    /**
     * True only for an HC app type whose variant is LTS. An HCPersonal app with the BASE variant
     * gives false.
     */
    fun isHCPLts() :Boolean{
        val hostProfile: DeviceAccessHostProfile? =
            ServiceLocator.getService(IDeviceAccessNormalService::class.java)?.getHostProfile();
        return isHC() && hostProfile?.variant == DeviceAccessHostVariant.LTS
    }

    fun isHPP():Boolean{
        val hostProfile: DeviceAccessHostProfile? =
            ServiceLocator.getService(IDeviceAccessNormalService::class.java)?.getHostProfile();
        return hostProfile?.appType == DeviceAccessAppType.HPP
    }
}
