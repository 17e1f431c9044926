/*
 * Sends find-me start or stop commands for one sub-device of the device whose id comes from
 * AXEcoDataManager, and shows a waiting dialog during each request. A start reply passes the
 * returned detection time to the view's countdown. A stop reply either resets the countdown or,
 * when quit requested it, finishes the hosting activity. needFinish links quit to that stop reply.
 */
package hik.common.os.axalarmmodule.config.operate.findme

import android.app.Activity
import android.content.Context
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.alarm.usecase.dto.otap.CommonDetectionReqDto
import hik.common.os.axalarmmodule.http.resp.DetectionResp

class FindMeTestPresenter(val context: Context,val subDeviceSerial: String?,override val mView: FindMeTestContract.IFindMeTestView)
    :BasePresenter(mView),FindMeTestContract.IFindMeTestPresenter{

    private val mDeviceId = AXEcoDataManager.getDeviceId()
    private var needFinish = false


    override fun findMeTest(controlMode: String) {
        // With no serial, no request is sent and no dialog appears.
        if(subDeviceSerial.isNullOrEmpty()){
            return
        }
        val target = CommonDetectionReqDto(controlMode = controlMode)
        mView.showWaitingDialog()
        subscribeAsync(OtapHelper.setFindMe(mDeviceId,subDeviceSerial,target),object : AXEcoSubscriber<DetectionResp>(mView){
            override fun onError(e: Throwable) {
                super.onError(e)
                // A failed request clears needFinish, so a failed quit leaves the screen open and
                // the countdown running.
                needFinish = false
                mView.dismissWaitingDialog()
            }

            override fun onNext(t: DetectionResp) {
                mView.dismissWaitingDialog()
                if(controlMode ==  "start"){
                    mView.startCountDown(t.detectionTime)
                }else{
                    // Only quit sets needFinish, so a stop from the button just resets the
                    // countdown. Finishing casts context to Activity, so the presenter must be
                    // built with an activity, as FindMeTestActivity does.
                    if(needFinish){
                        needFinish = false
                        (context as Activity).finish()
                    }else{
                        mView.stopCountDown()
                    }
                }
            }
        })

    }

    override fun quit() {
        // The flag must be set before the request so the stop reply can see it.
        needFinish = true
        findMeTest("stop")
    }



}
