/*
 * Loads the custom audio settings for the current device and hands the results to a
 * PresenterObserver built with the activity and code 4. It shows the activity's waiting dialog
 * first. It then queues the capability request only when no capability object is cached in
 * DeviceCapStore, and always queues the audio config request. Both requests are merged into one
 * stream.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioResp
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import app.listeners.PresenterObserver
import app.model.DeviceCapStore
import io.reactivex.Observable
import app.util4.DeviceConfigCache

/**
 * desc   : 自定义语音提示
 */
class CommonVoicePresenter(view: CommonVoiceActivity) : BasePresenter(view), CommonVoiceContract.Presenter {
    @JvmField
    val activity: CommonVoiceActivity = view
    /**
     * Captured once when the presenter is built, so later changes to the cache's current key are
     * not seen by requests from this instance.
     */
    @JvmField
    val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
    /**
     * Starts as null and is never assigned in this class.
     */
    @JvmField
    var customAudioResp: CustomAudioResp? = null

    fun loadCustomAudioSettings() {
        activity.showWaitingDialog()
        // Holds the config request, plus the capability request when capability data is not yet
        // cached.
        val ops = mutableListOf<Observable<BaseResponseStatusResp>>()
        // 能力集
        val capData = DeviceCapStore.capsByClassName[CustomAudioCapResp::class.java.name] as IsapiData?
        val capResp = if (capData != null) capData as CustomAudioCapResp else null
        // A cached capability object skips its network request, so only the config request runs.
        if (capResp == null) {
            ops.add(Axiom2HttpUtil.getCustomAudioCap(deviceId) as Observable<BaseResponseStatusResp>)
        }
        //音频配置
        ops.add(Axiom2HttpUtil.getCustomAudioConfig(deviceId) as Observable<BaseResponseStatusResp>)
        // Merge subscribes to both requests at once and passes on each response as it arrives, so
        // the capability and config responses can reach the observer in either order.
        subscribeAsync(Observable.merge(ops), PresenterObserver(this, activity, 4))
    }
}
