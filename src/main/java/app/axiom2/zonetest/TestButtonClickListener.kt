/*
 * Handles the exit and start/stop buttons of the zone test screen. Action 0 asks to exit, and any
 * other action either stops a running test or sends a start request. The start request is built
 * from the selected item's test type and handed to the presenter together with a type-1
 * ZoneTestSubscriber, whose reply starts the countdown.
 */
package app.axiom2.zonetest

import android.view.View

import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.DetectionZoneReq
import com.hikvision.hikconnect.axiom2.setting.zone.test.ZoneTestModActivity

class TestButtonClickListener(val activity: ZoneTestModActivity, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            //退出点击监听
            0 -> {
                activity.confirmExitOrFinish()
            }
            else -> {
                // A positive remainingTime means a countdown is running, so the same button stops
                // the detection instead of starting another one.
                if (activity.remainingTime > 0) {
                    //执行停止倒计时
                    activity.presenter.stopDetection()
                } else {
                    /*
                    选中模式
                     */
                    val presenter = activity.presenter
                    // The module is filled in only when the current item reports supportModule. A
                    // null item, or one built from the detector type alone, leaves the module
                    // null.
                    val testItem = activity.currentItem
                    //当前选中的模式
                    val selectTestMod =
                        if (testItem != null && testItem.supportModule) testItem.testMod?.testType?.value else null
                    /*
                    提交测试模式
                     */
                    val activity = presenter.viewActivity
                    // The request always carries operation "start"; stopping goes through
                    // presenter.stopDetection instead.
                    val detectionZoneReq = DetectionZoneReq()
                    val detection = DetectionZoneReq.DetectionZone()
                    detection.operation = "start"
                    detection.module =
                        selectTestMod
                    detectionZoneReq.detection = detection
                    val request = Axiom2HttpUtil.testZoneDetection(
                        presenter.deviceId,
                        presenter.zoneId,
                        detectionZoneReq
                    )
                    //显示加载框
                    activity.showWaitingDialog()
                    // The waiting dialog shown above is dismissed in ZoneTestSubscriber.finally_,
                    // which handles types 0 and 1 the same way.
                    presenter.subscribeAsync(
                        request,
                        ZoneTestSubscriber(presenter, activity, 1)
                    )
                }
            }
        }
    }

}
