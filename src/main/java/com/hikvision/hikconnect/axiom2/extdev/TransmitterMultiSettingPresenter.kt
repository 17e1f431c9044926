/*
 * Holds the transmitter and its capabilities for the multi-setting screen and saves transmitter
 * configuration to the alarm host. Handlers such as the delete and rename listeners edit the
 * result of transmitter?.copy() and pass it here. saveTransmitterConfig shows a waiting dialog and
 * subscribes DetectorSetObserver to the request.
 */
package com.hikvision.hikconnect.axiom2.extdev

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import app.util4.DeviceConfigCache
import app.zone.callback.DetectorSetObserver

class TransmitterMultiSettingPresenter(
        internal val transmitterIndex: Int,
        internal val view: TransmitterMultiSettingActivity
) : BasePresenter(view),TransmitterMultiSettingContract.Presenter {

    /**
     * The elvis fallback to an empty string keeps deviceId non-null.
     */
    internal val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty ?: ""

    var transmitter: TransmitterResp? = null
    var transmitterCap: TransmitterCapResp? = null

     fun saveTransmitterConfig(resp: TransmitterResp, function: () -> Unit) {
        view.showWaitingDialog()
        val observable = Axiom2HttpUtil.setTransmitterConfig(deviceId, resp)
        // function is handed to DetectorSetObserver together with resp; this method never calls it
        // itself.
        val observer = DetectorSetObserver(
                this,
                resp,
                function,
                view,
                14
        )
        subscribeAsync(observable, observer)
    }

}
