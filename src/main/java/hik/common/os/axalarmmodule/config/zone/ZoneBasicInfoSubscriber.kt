/*
 * Handles the outcome of a zone basic-info update. On success it commits the item's pending
 * preValue, applies the response object it was given to the presenter, and reports success. On
 * error it dismisses the waiting dialog and reports the failure with the presenter's current zone
 * info. Its finally_ override also clears the presenter's add-sub-system loading flag.
 */
package hik.common.os.axalarmmodule.config.zone

import hik.common.os.axalarmmodule.config.model.ZoneOptionItem
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.resp.ZoneBasicInfoResp

internal class ZoneBasicInfoSubscriber(private val item: ZoneOptionItem?,
                                       private val presenter: DefendZoneConfigPresenter,
                                       private val zoneBasicInfoResp: ZoneBasicInfoResp,
                                       view: DefendZoneConfigContract.IDefendZoneConfigView,
                                       loadingStr: String? = null) :
    AXEcoSubscriber<Unit>(view, deviceSerial = presenter.mDeviceId) {

    override fun finally_() {
        super.finally_()
        // This flag is cleared only in this subscriber; the linkage subscriber does not touch it.
        presenter.isShowAddSubSysLoading = false
    }

    override fun onNext(t: Unit) {
        // A null preValue sets value to an empty string rather than leaving it unchanged.
        item?.value = item?.preValue?: ""
        // The presenter's zone state takes the new basic info only after the request has
        // succeeded.
        presenter.updateZoneBasicInfo(zoneBasicInfoResp)
        presenter.setZoneInfoSuccess(presenter.mZoneInfo, item)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.mView.dismissWaitingDialog()
        presenter.setZoneInfoError(presenter.mZoneInfo, item)
    }
}
