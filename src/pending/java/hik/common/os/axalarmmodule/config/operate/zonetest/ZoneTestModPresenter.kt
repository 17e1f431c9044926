/*
 * Sends zone-test requests to the device through OtapHelper, using a device id read from
 * AXEcoDataManager when the presenter is built. Start and stop show a waiting dialog, which
 * finally_ dismisses. A successful start passes detectionTime to the view's countdown. A
 * successful stop resets the view and, when quit is set, also finishes the activity. Progress
 * queries forward the returned status to the view, or null on error so the view treats it as a
 * failure.
 */
package hik.common.os.axalarmmodule.config.operate.zonetest

import android.app.Activity
import android.content.Context
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.resp.DetectionResp

class ZoneTestModPresenter(val context: Context, val view: ZoneTestModContract.IZoneTestModView) : BasePresenter(view), ZoneTestModContract.IZoneTestModPresenter {

    /**
     * Captured once when the presenter is constructed; every request uses this value.
     */
    private val deviceId = AXEcoDataManager.getDeviceId()

    override fun getDetectorTestCap() {
        //获取探测器测试能力
    }

    override fun getDetectionProgress(zoneId: String) {
        val observable = OtapHelper.getZoneDetectionProgress(deviceId, zoneId)
        subscribeAsync(observable, object: AXEcoSubscriber<DetectionResp>(view) {
            override fun onNext(t: DetectionResp) {
                view.showDetectionResult(t.status)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.showDetectionResult(null)
            }
        })
    }

    override fun startTest(zoneId: String, testType: String?) {
        view.showWaitingDialog()
        val observable = OtapHelper.startZoneDetection(deviceId, zoneId)
        subscribeAsync(observable, object: AXEcoSubscriber<DetectionResp>(view){
            override fun onNext(t: DetectionResp) {
                if (t.status == "success") { //开启自检诊断成功
                    // A missing detectionTime becomes 0, which the view turns into a failure on
                    // its first tick.
                    view.startCountDown(t.detectionTime ?: 0)
                } else {
                    view.showToast(R.string.ax_alarm_test_failed)
                }
            }

            override fun finally_() {
                view.dismissWaitingDialog()
            }
        })
    }

    /**
     * 退出探测器测试
     */
    override fun stopTest(zoneId: String, quit:Boolean) {
        view.showWaitingDialog()
        val observable = OtapHelper.stopZoneDetection(deviceId, zoneId)
        subscribeAsync(observable, object: AXEcoSubscriber<Unit>(view){
            override fun onNext(t: Unit) {
                //退出探测器自检诊断成功
                view.stopCountDown()
                // Relies on context being an Activity; ZoneTestModActivity passes itself.
                if (quit) (context as Activity).finish()
            }

            override fun finally_() {
                view.dismissWaitingDialog()
            }
        })
    }

}
