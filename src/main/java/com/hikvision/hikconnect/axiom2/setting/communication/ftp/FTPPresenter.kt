/*
 * Loads the FTP notification settings for the device key that DeviceConfigCache holds when the
 * presenter is built. loadFtpData shows the view's waiting dialog and requests the capability only
 * when DeviceCapStore has none cached. It always requests the list, then subscribes an FtpObserver
 * to the merged requests.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.ftp

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationCapResp
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationList

import app.model.DeviceCapStore
import app.util4.DeviceConfigCache
import ezpm.ftp.FtpObserver
import ezpm.ftp.FtpView
import io.reactivex.Observable

class FTPPresenter(internal val view: FtpView) : BasePresenter(view), FTPContract.Presenter {
    val deviceId = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()
    internal var notificationCap =
            DeviceCapStore.capsByClassName[FTPNotificationCapResp::class.java.name] as FTPNotificationCapResp?
    internal var notificationList: FTPNotificationList? = null
    fun loadFtpData() {
        (view as BaseActivity).showWaitingDialog()
        val apis = arrayListOf<Observable<Any>>()
        // The capability is only requested when it is not cached yet
        if (notificationCap == null) {
            apis.add(Axiom2HttpUtil.getFTPNotificationCap(deviceId) as Observable<Any>)
        }

        apis.add(Axiom2HttpUtil.getFTPNotificationList(deviceId) as Observable<Any>)

        // merge subscribes to both requests at once and passes results on as they arrive, so the
        // capability and list responses can come in either order.
        val observable = Observable.merge(apis)

        subscribeAsync(observable, FtpObserver(this@FTPPresenter, view, 0))
    }

}
