/*
 * Specializes the defend-zone configuration presenter for a passive infrared detector. It requests
 * the PIR linkage capability and properties for the sub-device, caches the returned linkage
 * parameters, and builds a sensitivity entry in the zone option list. Sensitivity changes arrive
 * either from its own set request or from external-device update events. Both paths write the
 * level into the cached mPirLinkageParamsResp and refresh the view. The instance registers as an
 * update listener when constructed and unregisters in onDestroy, so onDestroy must run to stop
 * receiving events.
 */
package hik.common.os.axalarmmodule.config.helper

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.config.model.ZoneOptionItem
import hik.common.os.axalarmmodule.config.zone.DefendZoneConfigContract
import hik.common.os.axalarmmodule.config.zone.DefendZoneConfigPresenter
import hik.common.os.axalarmmodule.constant.DetectorType
import hik.common.os.axalarmmodule.constant.SensitivityLevelEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.config.helper.sort.DetectorSortUtil
import hik.common.os.axalarmmodule.config.helper.sort.PassiveInfraredConfig
import hik.common.os.axalarmmodule.http.cap.detector.PIRLinkageParamCap
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.resp.PIRLinkageParamsResp

class PassiveInfraredPresenter(override var mView: DefendZoneConfigContract.IDefendZoneConfigView, override val deviceId: String, override val kmpDeviceId: String, override var mZoneId: String,
                               override var mSubDeviceSerial: String, override var mConfig: Boolean
) :
    DefendZoneConfigPresenter(mView, deviceId, kmpDeviceId, mZoneId, mSubDeviceSerial, mConfig),
    DataListenerManager.ExtDevUpdateListener {

    init {
        // Registration happens at construction and is paired with the unregister call in
        // onDestroy.
        DataListenerManager.registerExtDevUpdateListener(this)
    }

    private fun updatePirLinkageParams(pirLinkageParamsResp: PIRLinkageParamsResp) {
        val sense = pirLinkageParamsResp.pirSensitivityLevel
        // A response without a level leaves the cache untouched and notifies nobody.
        if (sense == null) {
            return
        }
        // Only the level field of the cached response is overwritten. If nothing has been cached
        // yet, nothing is stored, but listeners are still notified.
        mPirLinkageParamsResp?.pirSensitivityLevel = sense
        notifyExtDevStatusUpdate(null, null, null, null, null, sense)
    }

    override fun addDetectorCapRequest(oTapCapList: MutableList<OTAPInfo>) {
        oTapCapList.add(OTAPInfo("PIRDetectionMgr", "PIRLinkageParam", PIRLinkageParamCap::class.java))
    }

    override fun addDetectorLinkageRequest(
        deviceIds: MutableList<String>,
        req: MultiPropShadowReq,
        detectorType: DetectorType?
    ) {
        // Without a sub-device serial there is no compound id to query, so none of the requests
        // are added.
        if (mSubDeviceSerial.isEmpty()) {
            return
        }
        // Per-detector properties are addressed as "deviceId-subSerial", for example "D1-S9". The
        // support-info entry below uses the bare device id.
        deviceIds.add("$mDeviceId-$mSubDeviceSerial")
        // When multiDevicePropReqList is null, both adds are skipped while deviceIds still gains
        // the entry.
        req.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                "$mDeviceId-$mSubDeviceSerial",
                "PIRDetectionMgr",
                propId = "PIRLinkageParam"
            )
        )
        req.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                mDeviceId,
                "PIRDetectionMgr",
                propId = "PIRLinkageSupportInfo"
            )
        )
    }

    override fun handleDetectorBackData(result: Any?) {
        // Results of any other type are ignored, so an earlier cached response stays in place.
        if (result is PIRLinkageParamsResp) {
            mPirLinkageParamsResp = result
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DataListenerManager.unRegisterExtDevUpdateListener(this)
    }

    override fun onDetectorBackData(optionList: MutableList<ZoneOptionItem>) {
        mPirLinkageParamsResp?.let {
            val sensitivityLevel = it.pirSensitivityLevel
            // The sensitivity item, press type 501, appears only in config mode and only when the
            // device reported a level.
            if (sensitivityLevel != null && mConfig) {
                val type = SensitivityLevelEnum.getType(sensitivityLevel)
                optionList.add(
                    ZoneOptionItem.generateOptionItem(
                        501,
                        R.string.ax_alarm_sensitivity_level_title,
                        getMyString(type?.resId)
                    )
                )
            }
        }

        //排下序
        if (optionList.size > 1) {
            // sortBy is stable and sorts null keys first. Items with a null pressType lead the
            // list, and items with equal ranks keep their relative order.
            optionList.sortBy {
                val id = it.pressType?.let { pressType ->
                    DetectorSortUtil.getConfigSortedId(
                        pressType,
                        PassiveInfraredConfig.pirConfigList
                    )
                }
                id
            }
        }
        // Requires a non-empty list, since last() throws on an empty one. The bottom flag is set
        // before the deactivation and signal-test items are appended.
        optionList.last().bottom = true
        val supportDeactivation = true
        val supportAreaSignalTest = true
        addDeactivationItem(optionList, supportDeactivation, mZoneInfo?.deactivationMode)
        addZoneSignalTestAction(optionList, supportDeactivation, supportAreaSignalTest, supportAreaSignalTest)
    }

    override fun updateExtDevStatus(
        event: RefreshExtDevConfigInfo,
        deviceId: String,
        ignore: Boolean
    ) {
        // Events for other devices are dropped.
        if (deviceId != mDeviceId) {
            return
        }

        // A serial number or resource id in the event must match this zone's value. A null one
        // acts as a wildcard.
        if (event.extDeviceInfo?.serialNumber != null) {
            if (event.extDeviceInfo?.serialNumber != mSubDeviceSerial) {
                return
            }
        }

        if (event.extDeviceInfo?.resourceId != null) {
            if (event.extDeviceInfo?.resourceId != mZoneId) {
                return
            }
        }

        event.sensitivityLevel?.let {
            // Only the text of the displayed 501 option is patched in place. If that option is
            // absent, the cache is still updated and the view is still told of success.
            mView.getOptionList().firstOrNull { option ->
                option.pressType == 501
            }?.let { option ->
                val type = SensitivityLevelEnum.getType(it)
                option.value = getMyString(type?.resId)
            }

            mPirLinkageParamsResp?.pirSensitivityLevel = it

            mView.onDetectorSetSuccess()
        }
    }

    override fun setPirLinkageParams(pirLinkageParamsResp: PIRLinkageParamsResp, item: ZoneOptionItem?) {
        if (mSubDeviceSerial.isEmpty()) {
            return
        }
        // The dialog is dismissed in finally_, which covers both success and error.
        mView.showWaitingDialog()
        val request = OtapHelper.setSinglePIRLinkageParam(mDeviceId, mSubDeviceSerial, pirLinkageParamsResp)
        subscribeAsync(
            request,
            object : AXEcoSubscriber<Unit>(this.mView, deviceSerial = mDeviceId) {
                override fun finally_() {
                    super.finally_()
                    mView.dismissWaitingDialog()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(t: Unit) {
                    item?.let {
                        // On success the item's displayed value takes its preValue, or an empty
                        // string when that is null.
                        it.value = it.preValue?: ""
                    }
                    // Updates the cached level and notifies listeners before the view refreshes.
                    updatePirLinkageParams(pirLinkageParamsResp)
                    mView.onDetectorSetSuccess()
                }
            })
    }

}
