/*
 * The reply and the id of its first output are put on the presenter before loadBaseZoneData is
 * called with the detector type and output-selection flag given at construction.
 */
package app.zone.callback

import com.hikvision.hikconnect.axiom2.http.bean.OutputObject
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.helper.TransmitterPresenter
import ezpm.subscriber.BaseISAPISubscriber

/**
 * Stores the transmitter reply on the presenter and then carries on with the base zone load.
 */
class TransmitterSettingObserver(
    private val presenter: TransmitterPresenter,
    private val detectorType: DetectorType?,
    forceFullRefresh: Boolean,
    private val isFromOutputSelection: Boolean,
    activity: DefendZoneSettingListActivity
) : BaseISAPISubscriber<TransmitterResp>(activity) {
    override fun onNext(transmitterResp: TransmitterResp) {
        this.presenter.transmitterResp = transmitterResp
        val outputList: List<OutputObject.Output>? = transmitterResp.outputList
        // Null when the reply has no output list or an empty one. Otherwise the first output's id
        // is used, even if there are several outputs.
        this.presenter.outputId = outputList?.firstOrNull()?.outputID
        // Runs even when outputId is null.
        TransmitterPresenter.loadBaseZoneData(
            this.presenter,
            this.detectorType,
            this.isFromOutputSelection
        )
    }
}
