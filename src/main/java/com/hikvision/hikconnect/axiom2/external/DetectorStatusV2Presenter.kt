/*
 * Loads one zone's status with a single request chosen by the external device type. It also offers
 * stateless helpers that turn one zone status reply into the separate objects the detector status
 * screen uses. Detector devices query the zone status by id, and ResponseObserver handles the
 * reply. IPC zones query the external device status limited to one channel, and V2StatusObserver
 * handles that; any other type sends nothing. The companion functions read only their argument, so
 * one ZoneStatusInfo yields the zone config, the zone status and the type-specific sub-object
 * without further requests.
 */
package com.hikvision.hikconnect.axiom2.external

import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import ezpm.oblatixNetwork.ResponseObserver
import app.detector.mapping.V2StatusObserver

class DetectorStatusV2Presenter(info: DeviceInfo, activity: DetectorStatusActivity) : DetectorStatusPresenter(info, activity), DetectorStatusContract.Presenter {
    /**
     * Companion members hold no state and can be called without a presenter instance.
     */
    companion object {
        /**
         * Picks the sub-object of the zone status that belongs to the given detector type. Returns
         * null when the status is null or the type has no branch here. Some types share one
         * sub-object, for example the pircam types all read pircam.
         */
        fun getDetectorStatusInfo(status: ZoneStatusInfo?, detectorType: String?): Any? {
            // Another enum version's names (PassiveInfraredDetector, Pircam, FloodDetector ...) mended to the current
            // constants, paired by the status sub-object each branch reads.
            return when(DetectorType.getDetectorType(detectorType)) {
                DetectorType.PASSIVE_INFRARED_DETECTOR -> status?.passiveInfraredDetector
                // The three pircam-family types all read the same pircam sub-object.
                DetectorType.PIRCAM_DETECTOR, DetectorType.DOUBLE_PIRCAM_DETECTOR, DetectorType.WIRELESS_180_PANORAMIC_DETECTOR -> status?.pircam
                DetectorType.MAGNETIC_CONTACT -> status?.magneticContact
                DetectorType.SLIM_MAGNETIC_CONTACT_DETECTOR -> status?.slimMagneticContact
                DetectorType.PANIC_BUTTON -> status?.panicButton
                DetectorType.INDOOR_DUAL_TECHNOLOGY_DETECTOR_DETECTOR -> status?.indoorDualTechnologyDetector
                DetectorType.CURTAIN_INFRARED_DETECTOR -> status?.curtainInfraredDetector
                DetectorType.GLASS_BREAK_DETECTOR -> status?.glassBreakDetector
                DetectorType.MAGNET_SHOCK_DETECTOR -> status?.magnetShockDetector
                DetectorType.WATER_LEAK_DETECTOR -> status?.waterLeakDetector
                // Reads wirelessGlassDetector, whose name differs from the type constant.
                DetectorType.WIRELESS_GLASS_BREAK_DETECTOR -> status?.wirelessGlassDetector
                DetectorType.WIRELESS_SMOKE_DETECTOR -> status?.wirelessSmokeDetector
                DetectorType.WIRELESS_TEMPERATURE_HUMIDITY_DETECTOR -> status?.temperatureHumidityDetector
                // CO, heat and outdoor detectors have branches here but no item config request in
                // DetectorStatusV1Presenter.loadStatus.
                DetectorType.WIRELESS_CO_DETECTOR -> status?.coDetector
                DetectorType.WIRELESS_HEAT_DETECTOR -> status?.heatDetector
                DetectorType.WIRELESS_OUTDOOR_DETECTOR -> status?.outdoorDetector
                else -> null
            }
        }

        /**
         * Always returns a new object, never null. With a null status, each of the six copied
         * fields is null and the rest keep ZoneConfigResp's defaults.
         */
        fun toZoneConfig(status: ZoneStatusInfo?): ZoneConfigResp {
            return ZoneConfigResp().apply {
                zoneType = status?.zoneType
                enterDelay = status?.enterDelay
                exitDelay = status?.exitDelay
                zoneName = status?.zoneName
                detectorType = status?.detectorType
                zoneAttrib = status?.zoneAttrib
            }
        }

        /**
         * Flattens the status into ZoneStatusResp field by field. A null status yields an object
         * whose copied fields are all null.
         */
        fun toZoneStatusResp(status: ZoneStatusInfo?): ZoneStatusResp {
            return ZoneStatusResp().apply {
                id = status?.id
                // The target calls it name, while the source calls it zoneName.
                name = status?.zoneName
                model = status?.model
                bypassed = status?.bypassed
                temperature = status?.temperature
                signal = status?.signal
                realSignal = status?.realSignal
                signalType = status?.signalType
                chargeValue = status?.chargeValue
                charge = status?.charge
                powerSupplySource = status?.powerSupplySource
                batteryType = status?.batteryType
                tamperEvident = status?.tamperEvident
                isViaRepeater = status?.isViaRepeater
                repeaterName = status?.repeaterName
                // The this is required here. Inside apply, a bare status means the parameter,
                // which shadows the receiver's property, so this.status is the only way to write
                // the result's field.
                this.status = status?.status
                alarm = status?.alarm
                reason = status?.reason
                // Taken from the nested panicButton object, so it is null whenever panicButton is
                // null, not only when status is null.
                pollingOptionEnable = status?.panicButton?.pollingOptionEnable
                magnetShockCurrentStatus = status?.magnetShockCurrentStatus
                magnetOpenStatus = status?.magnetOpenStatus
                deviceNo = status?.deviceNo
                version = status?.version
                address = status?.address
                abnormalOrNot = status?.abnormalOrNot
                abnormalReason = status?.abnormalReason
                isMasking = status?.isMasking
                sensorStatus = status?.sensorStatus
                videoRecheckStatus = status?.videoRecheckStatus
            }
        }
    }

    /**
     * Sends just one request, unlike the V1 presenter, and branches on typeEnum rather than on
     * detectorType.
     */
    override fun loadStatus(zoneId: Int) {
        val serial = userId
        when (deviceInfo.typeEnum) {
            ExtDevType.Detector -> {
                // ResponseObserver's detector-status kind converts the reply (its detector type comes from
                // the reply first, then from deviceInfo) and binds the zone.
                subscribeAsync(Axiom2HttpUtil.getZoneStatusById(serial, zoneId), ResponseObserver(this, view, ResponseObserver.TYPE_DETECTOR_STATUS))
            }
            ExtDevType.IPCZone -> {
                subscribeAsync(Axiom2HttpUtil.getExternalDeviceStatus(serial, AlarmHostStatusCondInfo().apply {
                    alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond().apply {
                        // Asks only for IPC zone status, filtered by channel. zoneId is passed as
                        // the single channel ID.
                        this.IPCZoneStatus = true
                        this.channelID = arrayListOf<Int>().apply {
                            add(zoneId)
                        }
                    }
                }), V2StatusObserver(this, view))
            }
            else -> {

            }
        }
    }
}
