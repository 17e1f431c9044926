/*
 * Builds and sends a configuration for one repeater to the key cached in DeviceConfigCache.
 * Capabilities are read from DeviceCapStore when the presenter is built. The caller must set
 * repeaterInfo before calling buildConfigRepeaterInfo, whose result setRepeaterConfig posts with a
 * waiting dialog shown.
 */
package com.hikvision.hikconnect.axiom2.extdev

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRepeaterInfo
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterInfo
import app.adddevice.DeviceActionSubscriber
import app.model.DeviceCapStore
import app.util4.DeviceConfigCache

class RepeaterSettingPresenter(val context: RepeaterSettingActivity, val settingView: RepeaterSettingActivity) :
    BasePresenter(settingView), RepeaterSettingContract.Presenter {

    /**
     * Null when no capability of this class is stored.
     */
    var capability = DeviceCapStore.capsByClassName[RepeaterCapabilityResp::class.java.name] as RepeaterCapabilityResp?

    val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty

    val hostConfigCap = DeviceCapStore.capsByClassName[HostConfigCapResp::class.java.name] as HostConfigCapResp?

    var repeaterInfo: RepeaterInfo? = null

    /**
     * Throws NullPointerException if repeaterInfo is unset; it copies only its id and seq, sets
     * related to true and leaves every other field unset.
     */
    fun buildConfigRepeaterInfo(): ConfigRepeaterInfo {
        val info = ConfigRepeaterInfo()
        val repeater = RepeaterInfo()
        info.Repeater = repeater
        repeater.id = repeaterInfo!!.id
        val current = info.Repeater
        current.related = true
        current.seq = repeaterInfo!!.seq
        return info
    }

    fun setRepeaterConfig(repeaterId: Int, info: ConfigRepeaterInfo, operationType: Int) {
        val view = settingView
        view.showWaitingDialog()
        subscribeAsync(
            Axiom2HttpUtil.setRepeaterConfig(deviceId, repeaterId, info),
            DeviceActionSubscriber(this, operationType, info, view)
        )
    }
}
