/*
 * Sends the capture request for one zone of the current device. It uses the taskId that the
 * activity sets from its cache before calling requestCapture. The asynchronous result goes to
 * PircamQueryCallback, together with this presenter and the view.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import android.os.Looper
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CtrlPircamCaptureReq
import app.core.MessageDispatchHandler
import app.util4.DeviceConfigCache
import app.axiom2.zonetest.PircamQueryCallback

class PircamCaptureTestPresenter internal constructor(
    val zoneId: Int,
    val context: PircamCaptureTestActivity,
    val view: PircamCaptureTestActivity
) : BasePresenter(view),
    PircamCaptureTestContract.Presenter
{
    // Read once when the presenter is built, so a later device switch does not change it.
    val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
    val leftDirection = "left"
    val rightDirection = "right"
    val handler = MessageDispatchHandler(this, Looper.getMainLooper(), 10)
    var taskId: String? = null

    /**
     * 发起获取图片的请求。
     * */

    fun requestCapture() {

        // The request reads taskId at this point, so it must be set before requestCapture is
        // called.
        val build = CtrlPircamCaptureReq().apply { setTaskID(taskId) }

        subscribeAsync(
            Axiom2HttpUtil.getPircamCapture(deviceId, zoneId, build),
            PircamQueryCallback(this, view)
        )
    }

}
