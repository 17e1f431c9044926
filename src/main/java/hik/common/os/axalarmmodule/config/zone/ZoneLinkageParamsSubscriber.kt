/*
 * Handles the outcome of a zone linkage-parameter update. On success it commits the item's
 * preValue, applies the response object it was given to the presenter, and reports success. On
 * error it dismisses the waiting dialog and reports the failure. Unlike the basic-info subscriber,
 * it does not override finally_.
 */
package hik.common.os.axalarmmodule.config.zone

import hik.common.os.axalarmmodule.config.model.ZoneOptionItem
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.resp.ZoneLinkageParamsResp

internal class ZoneLinkageParamsSubscriber(private val item: ZoneOptionItem?,
                                       private val presenter: DefendZoneConfigPresenter,
                                       private val zoneLinkageParamsResp: ZoneLinkageParamsResp,
                                       view: DefendZoneConfigContract.IDefendZoneConfigView,
                                       loadingStr: String? = null) :
    AXEcoSubscriber<Unit>(view, deviceSerial = presenter.mDeviceId) {

    override fun onNext(t: Unit) {
        // A null preValue becomes an empty string.
        item?.value = item?.preValue?:""
        presenter.updateZoneLinkageParams(zoneLinkageParamsResp)
        presenter.setZoneInfoSuccess(presenter.mZoneInfo, item)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // The dialog is dismissed before the error is reported, so the error handler runs after
        // the dialog has closed.
        presenter.mView.dismissWaitingDialog()
        presenter.setZoneInfoError(presenter.mZoneInfo, item)
    }
}
