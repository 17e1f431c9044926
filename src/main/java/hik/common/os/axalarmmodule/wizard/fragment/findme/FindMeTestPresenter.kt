/*
 * Sends a find-me detection command for a sub-device through OtapHelper and reports the outcome to
 * the view. setFindMeDetection builds a request from the control mode and subscribes
 * asynchronously. Only in "start" mode does the view hear back, with either a failure or the
 * returned detection time to begin a countdown.
 */
package hik.common.os.axalarmmodule.wizard.fragment.findme

import android.content.Context

import hik.common.os.alarm.usecase.dto.otap.CommonDetectionReqDto
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.resp.DetectionResp

class FindMeTestPresenter(
    val context: Context,
    val subSerialNumber: String?,
    val deviceId: String,
    val mView: FindMeTestContract.IFindMeTestView
) : BasePresenter(mView), FindMeTestContract.IFindMeTestPresenter {
    override fun setFindMeDetection(controlMode: String) {
        // Without a sub-device serial nothing is sent and the view gets no callback.
        if (subSerialNumber.isNullOrEmpty()) return
        val findMeDetectionReq = CommonDetectionReqDto(controlMode)
        subscribeAsync(
            OtapHelper.setFindMe(deviceId, subSerialNumber, findMeDetectionReq),
            object : AXEcoSubscriber<DetectionResp>(
                mView,
                false, null, deviceId
            ) {
                public override fun onError(e: Throwable) {
                    super.onError(e)
                    // In any other mode, errors are handled only by the base subscriber.
                    if ("start" == controlMode) {
                        mView.onStartFailed()
                    }
                }

                override fun onNext(resp: DetectionResp) {
                    if ("start" == controlMode) {
                        mView.onStartCountDown(resp.detectionTime)
                    }
                }
            }
        )
    }
}
