/*
 * Loads the HTTP host data for the screen. loadHttpHosts shows the waiting dialog on the view and
 * fires the needed requests as one merged stream. Their results go to a subscriber that reports
 * back to the same view.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.arc

import android.content.Context

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationCapResp

import ezpm.arcconfig.FormObserver
import ezpm.arcconfig.HttpHostNotificationSubscriber
import app.channel2.HttpHostConfig
import app.util4.DeviceConfigCache
import app.model.DeviceCapStore
import io.reactivex.Observable

class HttpHostNotificationPresenter(
    internal val view: FormObserver,
    context: Context
) : BasePresenter(view),
        HttpHostNotificationContract.Presenter {
    /**
     * Read once when the presenter is built, so a later change of the current device is not seen
     * by its requests.
     */
    val deviceId = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()
    val items = ArrayList<HttpHostConfig>()

    fun loadHttpHosts() {
        (view as BaseActivity).showWaitingDialog()
        val list = ArrayList<Observable<Any>>()
        // The capability is requested only while it is not cached yet
        if (DeviceCapStore.capsByClassName.get(HttpHostNotificationCapResp::class.java.name) == null) {
            list.add(Axiom2HttpUtil.getHttpHostCap(deviceId) as Observable<Any>)
        }
        list.add(Axiom2HttpUtil.getHttpHosts(deviceId) as Observable<Any>)
        // merge emits items from both requests as they arrive, so the capability and the host list
        // may come in either order. With a cached capability, only the host list is requested.
        val observable = Observable.merge(list)
        subscribeAsync(observable, HttpHostNotificationSubscriber(this, view, 0))
    }
}
