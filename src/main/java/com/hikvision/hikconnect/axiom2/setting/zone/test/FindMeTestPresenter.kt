/*
 * Builds and sends find-me test requests for one device. sendFindMeOperation fills a FindMeReq
 * detection block with the operation and the type and ID given at construction. It then shows the
 * view's waiting dialog and subscribes asynchronously with a FindMeTestCallback holding the
 * presenter, operation and view.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import app.axiom2.zonetest.FindMeTestCallback
import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.FindMeReq

class FindMeTestPresenter(
    view: FindMeTestActivity,
    private val activity: FindMeTestActivity,
    private val devType: String,
    private val devId: Int
) : BasePresenter(view), FindMeTestContract.Presenter {

    internal val testView: FindMeTestActivity = view
    /**
     * Read once at construction, so every request goes to the device that was cached when the
     * presenter was created.
     */
    private val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
    var testing: Boolean = false

    /**
     * Sends a find-me test [operation] for this device and hands the result
     * to [FindMeTestCallback].
     */
    fun sendFindMeOperation(operation: String) {
        val req = FindMeReq()
        req.detection = FindMeReq.Detection()
        req.detection?.operation = operation
        req.detection?.exDevType = devType
        req.detection?.id = devId

        val request = Axiom2HttpUtil.findMeTest(deviceId, req)
        testView.showWaitingDialog()
        subscribeAsync(request, FindMeTestCallback(this, operation, testView))
    }
}
