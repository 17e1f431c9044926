/*
 * Declares an ARouter provider contract that AP network-configuration screens call to return
 * control to the host app, whether Wi-Fi setup succeeded, was abandoned, or must switch to another
 * path.
 */
package hik.common.os.deviceaccess.base.ap.aroutes

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

import hik.common.os.deviceaccess.base.ap.ApConfigInfo
import hik.common.os.deviceaccess.entry.device.add.NetConfigType

interface ApConfigService : IProvider {

    fun onWifiConfigSuccess(activity: Activity, apConfigInfo: ApConfigInfo)

    fun onGiveUpApConfig(activity: Activity)

    /**
     * 去重置
     */
    fun goToResetDevice(activity: Activity)

    /**
     * 去线缆连接
     */
    fun goToWiredConnection(activity: Activity)

    /**
     * 跳主页面
     */
    fun goHomePage(activity: Activity)

    fun isNeedHideHcService(): Boolean


    /**
     * Records which network configuration path was chosen.
     */
    fun saveConfigType(type: NetConfigType)
}
