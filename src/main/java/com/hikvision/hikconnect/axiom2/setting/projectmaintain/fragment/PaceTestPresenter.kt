/*
 * Presenter that reads and writes the device's pace test setting over HTTP for the fragment. Each
 * call subscribes asynchronously through the base presenter, using a subscriber bound to the view.
 * A load forwards the returned test info, while a save reports the enabled state from the request
 * it sent, not from the response.
 */
package com.hikvision.hikconnect.axiom2.setting.projectmaintain.fragment

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import ezpm.subscriber.BaseISAPISubscriber as RequestObserver
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestReq
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestResp
import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager

class PaceTestPresenter(private val view: PaceTestContract.PaceTestView) : BasePresenter(view),
    PaceTestContract.Presenter {
    /**
     * Taken from the shared data manager when the presenter is constructed, and used for both the
     * load and the save request.
     */
    private val deviceId = Axiom2DataManager.getInstance().getDeviceId()

    fun getView(): PaceTestContract.PaceTestView {
        return this.view
    }

    fun loadPaceTest() {
        this.subscribeAsync(
            Axiom2HttpUtil.getPaceTest(
                deviceId
            ), object : RequestObserver<PaceTestResp>(getView()) {
                override fun onNext(other: PaceTestResp) {
                    this.onPaceTestLoaded(other)
                }

                fun onPaceTestLoaded(t: PaceTestResp) {
                    getView().onPaceTestInfo(t.paceTest)
                }

                // Completion needs no action, since the view is updated from onNext.
                override fun onComplete() {}

                // Failures are passed to the base subscriber's handling
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    fun savePaceTest(req: PaceTestReq) {
        this.subscribeAsync(
            Axiom2HttpUtil.setPaceTest(
                deviceId, req
            ), object : RequestObserver<BaseResponseStatusResp>(getView()) {
                override fun onNext(other: BaseResponseStatusResp) {
                    this.onStatusSaved(other)
                }

                fun onStatusSaved(t: BaseResponseStatusResp) {
                    // The response body is not inspected, so reaching onNext counts as success. A
                    // request whose paceTest is null reports false, the same as a disabled test.
                    getView().onTestEnabledChanged(req.paceTest != null && req.paceTest!!
                        .enabled)
                }

                override fun onComplete() {}

                // Failures are passed to the base subscriber's handling
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }
}
