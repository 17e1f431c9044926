/*
 * Presenter for one zone's test. It keeps the zone id and detector type, plus the device id read
 * from DeviceConfigCache at construction. stopDetection shows the activity's waiting dialog and
 * sends a request with operation "stop". The reply goes to ZoneTestSubscriber with code 2.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.DetectionZoneReq
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import ezpm.capture.ZoneTestItem
import app.util4.DeviceConfigCache
import app.axiom2.zonetest.ZoneTestSubscriber

class ZoneTestModPresenter(context: ZoneTestModActivity, view: ZoneTestModActivity, val zoneId: Int, val detector: DetectorType) : BasePresenter(view), ZoneTestModContract.Presenter {

    val contextActivity: ZoneTestModActivity = context
    val viewActivity: ZoneTestModActivity = view
    /**
     * Read once, so later changes to the cache are not seen by this presenter.
     */
    val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
    var remainingPolls = 4
    var lastUpdateTime: Long = 0

    var isDetecting = false

    val items = ArrayList<ZoneTestItem>()

    fun stopDetection() {
        viewActivity.showWaitingDialog()
        // detection must exist before the next line, because the safe call there would otherwise
        // skip setting the operation.
        val request = DetectionZoneReq().apply {
            detection = DetectionZoneReq.DetectionZone()
        }
        request.detection?.operation = "stop"

        subscribeAsync(Axiom2HttpUtil.testZoneDetectionStop(deviceId, zoneId, request), ZoneTestSubscriber(this, viewActivity, 2))
    }
}
