/*
 * Keeps process-wide state for the AP network configuration flow in one singleton: cached Wi-Fi
 * name and password, the verify code returned by the device, whether an operation code must be
 * entered, and the current ApConfigInfo. startApConfig stores the config before routing to the
 * first screen, so later notifyDataChange calls hand that same stored instance to whichever
 * informer is registered.
 */
package hik.common.os.deviceaccess.base.ap

import android.app.Activity

import hik.common.os.deviceaccess.base.common.ap.WifiPrefixInfo
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter

/**
 * Description:ap网络配置模块一些传递订阅者
 */
object ApBootBlock {

    /**
     * APŴiFi密码，缓存
     */
    var wifiPwdCache: String? = ""

    /**
     * APŴiFi名称，缓存
     */
    var wifiSSIDCache: String? = ""

    /**
     * 保存设备返回的otap验证码
     */
    var otapVerifyCodeString: String = ""

    /**
     * 是否需要输入设备操作密码
     */
    private var isNeedManualSetOperateCode = true
    var apInfoChangeInformer: ApInfoChangeInformer? = null
    var deviceInfoProvider: DeviceInfoProvider? = null
    var apConfigInfo: ApConfigInfo? = null


    fun setNeedManualSetOperateCode(needCheck: Boolean) {
        isNeedManualSetOperateCode = needCheck
    }

    fun isNeedManualSetOperateCode(): Boolean {
        return isNeedManualSetOperateCode
    }

    fun startApConfig(activity: Activity, apConfigInfo: ApConfigInfo) {
        this.apConfigInfo = apConfigInfo
        DeviceAccessRouter.startApInputWifiOrNext(activity, apConfigInfo)
    }

    fun destroy() {


    }





    /**
     * Does nothing unless both an informer is registered and apConfigInfo has been set, by
     * startApConfig or direct assignment.
     */
    fun notifyDataChange() {
        apInfoChangeInformer?.let {
            apConfigInfo?.let { info -> it.notifyDataChange(info) }
        }
    }


    interface ApInfoChangeInformer {
        fun notifyDataChange(apConfigInfo: ApConfigInfo)
    }


    interface DeviceInfoProvider {
        fun getWifiPrefixInfo(): WifiPrefixInfo
    }

}
