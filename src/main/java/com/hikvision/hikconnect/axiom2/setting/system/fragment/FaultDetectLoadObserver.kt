package com.hikvision.hikconnect.axiom2.setting.system.fragment

import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckInfo
import ezpm.subscriber.BaseISAPISubscriber

/**
 * Subscriber of the fault detection page's merged load (FaultDetectFragment.loadFaultCheck: the
 * capability when not cached, the current settings and the IP camera channels, arriving in any
 * order). Each response is kept on the presenter; once all have arrived the page is drawn from the
 * settings. The IPC disconnect row is offered only when the host has IP camera channels.
 */
class FaultDetectLoadObserver(val presenter: FaultDetectPresenter) :
    BaseISAPISubscriber<Any>(presenter.view) {

    override fun onNext(t: Any) {
        when (t) {
            is SystemFaultCheckCapResp -> presenter.faultCheckCap = t.faultCheckCap
            is SystemFaultCheckInfo -> presenter.faultCheck = t.faultCheckInfo
            is InputProxyChannelList -> presenter.enabled = !t.channelList.isNullOrEmpty()
        }
    }

    override fun onComplete() {
        super.onComplete()
        presenter.faultCheck?.let { presenter.view.bindFaultCheck(it) }
    }

    override fun finally_() {
        presenter.view.dismissWaitingDialog()
    }
}
