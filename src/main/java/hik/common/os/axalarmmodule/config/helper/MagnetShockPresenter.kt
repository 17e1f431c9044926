/*
 * Specializes the defend zone presenter for a magnet shock detector. When detector data comes back
 * as an MCLinkageParamsResp, it is stored in mMcLinkageParamsResp, which the helpers copy or check
 * before they send linkage changes. Linkage requests pass unchanged to the base presenter.
 */
package hik.common.os.axalarmmodule.config.helper

import hik.common.os.axalarmmodule.config.model.ZoneOptionItem
import hik.common.os.axalarmmodule.config.zone.DefendZoneConfigContract
import hik.common.os.axalarmmodule.config.zone.DefendZoneConfigPresenter
import hik.common.os.axalarmmodule.constant.DetectorType
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.resp.MCLinkageParamsResp

class MagnetShockPresenter(
    override var mView: DefendZoneConfigContract.IDefendZoneConfigView,
    override val deviceId: String,
    override val kmpDeviceId: String,
    override var mZoneId: String,
    override var mSubDeviceSerial: String,
    override var mConfig: Boolean
) :
    DefendZoneConfigPresenter(mView, deviceId, kmpDeviceId, mZoneId, mSubDeviceSerial, mConfig) {

    override fun onDetectorBackData(optionList: MutableList<ZoneOptionItem>) {
    }

    override fun handleDetectorBackData(result: Any?) {
        // Results of any other type are ignored and leave the previously cached response in place.
        if (result is MCLinkageParamsResp) {
            mMcLinkageParamsResp = result
        }
    }

    private fun updateAndModeItem(optionList: List<ZoneOptionItem>) {
    }

    private fun updateTriggerIntervalItem(
        andModeItem: ZoneOptionItem,
        pos1: Int,
        optionList: List<ZoneOptionItem>
    ) {
    }

    /**
     * Delegates with the same device ids, request and detector type.
     */
    override fun addDetectorLinkageRequest(
        deviceIds: MutableList<String>,
        req: MultiPropShadowReq,
        detectorType: DetectorType?
    ) {
        super.addDetectorLinkageRequest(deviceIds, req, detectorType)
    }
}
