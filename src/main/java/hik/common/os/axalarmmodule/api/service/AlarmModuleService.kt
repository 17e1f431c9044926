/*
 * Defines the alarm module's public ARouter provider, which extends AlarmModuleInterface with two
 * permission checks. It also holds shared constants for account modes, login scenes, device types,
 * login modes and request event keys.
 */
package hik.common.os.axalarmmodule.api.service

import com.alibaba.android.arouter.facade.template.IProvider

interface AlarmModuleService : IProvider, AlarmModuleInterface {

    /**
     * Returns false unless overridden, so by default every permission check denies; deviceSerial
     * may be omitted.
     */
    fun hasPermissionForAlarmIntelligent(deviceSerial: String? = null): Boolean = false

    fun hasRemoteConfigPermission(deviceId: String, templateConfigId: String?): Boolean = false

    companion object {
        // hc app登录模式
        const val HC_ACCOUNT_MODE_PERSONAL = 0x1 // 个人用户
        /**
         * These values, 1 and 2, equal HC_APP and HPP_APP numerically, so the meaning of a stored
         * 1 depends on which field it is compared with.
         */
        const val HC_ACCOUNT_MODE_TEAM = 0x2// 团队用户

        // hc 登录场景
        const val HC_APP: Int = 0x1
        const val HPP_APP: Int = 0x2
        const val HC_TEAM: Int = 0x3

        /**
         * Numerically equal to HC_TEAM, so these sets must not be mixed in one comparison.
         */
        const val HPP_ACCOUNT_MODE = 3

        /**
         * Device type codes run from 1 to 3.
         */
        const val DEVICE_TYPE_AXECO = 1
        const val DEVICE_TYPE_AXPRO = 2
        const val DEVICE_TYPE_AXHYBRIDPRO = 3

        /**
         * 登录方式
         */
        const val LOGIN_MODE_PHONE = 1		//手机号登录
        const val LOGIN_MODE_OTHER = 2		//其他登录方式
    }


    /**
     * 报警请求事件key
     */
    object RequestEventKey {
        /**
         * Each key's string value is identical to its constant name.
         */
        const val AX_REQUEST_EVENT_POINT_ADD_SUBDEVICE = "AX_REQUEST_EVENT_POINT_ADD_SUBDEVICE"//添加子设备
        const val AX_REQUEST_EVENT_POINT_DELETE_SUBDEVICE = "AX_REQUEST_EVENT_POINT_DELETE_SUBDEVICE"//删除子设备

        const val AX_REQUEST_EVENT_POINT_SEARCHWALKTESTRESULT = "AX_REQUEST_EVENT_POINT_SEARCHWALKTESTRESULT"//搜索散步测试结果
        const val AX_REQUEST_EVENT_POINT_ARM = "AX_REQUEST_EVENT_POINT_ARM"// 布防
        const val AX_REQUEST_EVENT_POINT_BATCH_ARM = "AX_REQUEST_EVENT_POINT_BATCH_ARM"// 批量布防
        const val AX_REQUEST_EVENT_POINT_DISARM = "AX_REQUEST_EVENT_POINT_DISARM"// 撤防
        const val AX_REQUEST_EVENT_POINT_BATCH_DISARM = "AX_REQUEST_EVENT_POINT_BATCH_DISARM"// 批量撤防
        const val AX_REQUEST_EVENT_POINT_BATCH_SILENCE="AX_REQUEST_EVENT_POINT_BATCH_SILENCE"// 批量静音
        const val AX_REQUEST_EVENT_POINT_CHANGE_DEVICELANGUAGE="AX_REQUEST_EVENT_POINT_CHANGE_DEVICELANGUAGE"//更换设备语言包
    }

}
