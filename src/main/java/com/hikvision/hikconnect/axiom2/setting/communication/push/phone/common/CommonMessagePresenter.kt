/*
 * Loads the custom-message capability and settings for the current device on behalf of
 * CommonMessageActivity. deviceId is read once, at construction. Each loadData call shows the
 * activity's waiting dialog and subscribes to the requests through a PresenterObserver that also
 * holds the activity.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageResp
import app.listeners.PresenterObserver
import app.model.DeviceCapStore
import app.util4.DeviceConfigCache
import io.reactivex.Observable

class CommonMessagePresenter(view: CommonMessageActivity) : BasePresenter(view), CommonMessageContract.Presenter {

    val deviceId: String

    val activityView = view

    //消息配置信息
    var messageResp: CustomMessageResp? = null

    //消息能力信息
    var capResp: CustomMessageCapResp? = null


    init {
        deviceId = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()
    }

    fun loadData() {
        this.activityView.showWaitingDialog()
        val taskLst = arrayListOf<Observable<BaseResponseStatusResp>>()
        //获取缓存
        capResp = DeviceCapStore.capsByClassName[CustomMessageCapResp::class.java.name] as CustomMessageCapResp?
        if (capResp == null) {
            // The capability is requested only when none is cached under the class's name. The
            // config is always requested, so each call issues one or two requests.
            taskLst.add(Axiom2HttpUtil.getCustomMessageCap(deviceId) as Observable<BaseResponseStatusResp>)
        }
        taskLst.add(Axiom2HttpUtil.getCustomMessageConfig(deviceId) as Observable<BaseResponseStatusResp>)
        // merge emits each response as it completes, not in list order.
        val merge = Observable.merge(taskLst)
        subscribeAsync(merge, PresenterObserver(this, activityView, 3))
    }



}
