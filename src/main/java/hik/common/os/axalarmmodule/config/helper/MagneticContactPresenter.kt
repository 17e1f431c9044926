/*
 * Configures a magnetic-contact zone on top of the shared zone-config presenter. It registers a
 * capability query for MCLinkageParam and adds shadow-property requests for the sub-device and its
 * host. It keeps any MCLinkageParamsResp that comes back, then sorts the option rows, flags the
 * last one as the bottom row, and appends the deactivation and signal-test entries.
 * handleDetectorBackData must run before onDetectorBackData, because the second reads the response
 * the first stores. setMcLinkageParams pushes edits through OtapHelper behind a waiting dialog.
 */
package hik.common.os.axalarmmodule.config.helper

import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.config.helper.sort.DetectorSortUtil
import hik.common.os.axalarmmodule.config.helper.sort.MagneticContactConfig
import hik.common.os.axalarmmodule.config.model.ZoneOptionItem
import hik.common.os.axalarmmodule.config.zone.DefendZoneConfigContract
import hik.common.os.axalarmmodule.config.zone.DefendZoneConfigPresenter
import hik.common.os.axalarmmodule.constant.DetectorType
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.detector.MCLinkageParamCap
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.resp.MCLinkageParamsResp

class MagneticContactPresenter(
    override var mView: DefendZoneConfigContract.IDefendZoneConfigView,
    override val deviceId: String,
    override val kmpDeviceId: String,
    override var mZoneId: String,
    override var mSubDeviceSerial: String,
    override var mConfig: Boolean
) : DefendZoneConfigPresenter(mView, deviceId, kmpDeviceId, mZoneId, mSubDeviceSerial, mConfig) {

    /**
     * Appends one capability entry under module MCDetectionMgr, so the MCLinkageParam reply is
     * parsed into MCLinkageParamCap.
     */
    override fun addDetectorCapRequest(oTapCapList: MutableList<OTAPInfo>) {
        oTapCapList.add(OTAPInfo("MCDetectionMgr","MCLinkageParam", MCLinkageParamCap::class.java))
    }

    override fun addDetectorLinkageRequest(
        deviceIds: MutableList<String>,
        req: MultiPropShadowReq,
        detectorType: DetectorType?,
    ){
        // The sub-device id is built from the serial, so an empty serial adds no device id and no
        // property request.
        if (mSubDeviceSerial.isEmpty()) {
            return
        }
        // Joins the host id and sub-device serial with a hyphen, e.g. "D1" and "S9" give "D1-S9".
        val deviceId = "$mDeviceId-$mSubDeviceSerial"
        deviceIds.add(deviceId)
        // If multiDevicePropReqList is null, both property requests are skipped, yet deviceIds
        // still gets the composite id.
        req.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                "$mDeviceId-$mSubDeviceSerial",
                "MCDetectionMgr",
                propId = "MCLinkageParam"
            )
        )
        // Support info is read from the host device id, not from the composite sub-device id.
        req.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                mDeviceId,
                "MCDetectionMgr",
                propId = "MCLinkageSupportInfo"
            )
        )
    }

    override fun handleDetectorBackData(result: Any?) {
        // Results of any other type are ignored and any previously stored response is kept.
        if (result is MCLinkageParamsResp) {
            mMcLinkageParamsResp = result
        }
    }

    override fun onDetectorBackData(optionList: MutableList<ZoneOptionItem>) {
        mMcLinkageParamsResp?.apply {
            if (!mConfig) {
            }
        }
        if (optionList.size > 1) {
            // Rows without a pressType get a null key, which sortBy places before all non-null
            // keys; rows with equal keys keep their order.
            optionList.sortBy {
                it.pressType?.let { pressType ->
                    DetectorSortUtil.getConfigSortedId(
                        pressType,
                        MagneticContactConfig.configList
                    )
                }
            }
        }
        // last() throws on an empty list, so at least one option row is required. The bottom flag
        // is set before the deactivation and signal-test entries are appended.
        optionList.last().bottom = true
        addDeactivationItem(
            optionList,
            true,
            mZoneInfo?.deactivationMode
        )
        addZoneSignalTestAction(optionList, true, true, true)
    }

    override fun setMcLinkageParams(
        mcLinkageParamsResp: MCLinkageParamsResp,
        item: ZoneOptionItem?
    ) {
        // With no sub-device serial, it returns before the dialog is shown or any request is sent.
        if (mSubDeviceSerial.isEmpty()) return
        mView.showWaitingDialog()
        subscribeAsync(
            OtapHelper.setSingleMCLinkageParam(
                mDeviceId,
                mSubDeviceSerial,
                mcLinkageParamsResp
            ),
            object : AXEcoSubscriber<Unit>(
                mView,
                deviceSerial = mDeviceId
            ) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(t: Unit) {
                    // Commits the pending value held in preValue to value, or an empty string if
                    // preValue is null.
                    item?.value = item?.preValue ?: ""
                    updateMcLinkageParams(mcLinkageParamsResp)
                    mView.onDetectorSetSuccess()
                }

                // Dismisses the waiting dialog that was shown before the call.
                override fun finally_() {
                    super.finally_()
                    mView.dismissWaitingDialog()
                }
            })
    }

    private fun updateMcLinkageParams(mcLinkageParamsResp: MCLinkageParamsResp) {

    }
}
