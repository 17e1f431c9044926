/*
 * Declares the contract between an external device screen and its presenter. The view renders
 * device state, detector status with its zone config, and alarm host status, and exposes a refresh
 * hook. The presenter adds nothing to the base contract.
 */
package com.hikvision.hikconnect.axiom2.external

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp

class ExternalDeviceContract {

    interface ExternalDeviceView : BaseContract.BaseView {

        fun showDeviceState(deviceType: Int, deviceStatus: Int, isSupportfreeUpgrade: Boolean, isZoneCondition: Boolean, isARC: Boolean)
        /**
         * The trailing parameters have defaults, so callers that lack trigger, PIR, tamper or zone
         * data can leave them out.
         */
        fun showDetectorStatus(detectorStatusInfo: AlarmHostStatusResp.AlarmHostStatus?, detectorConfig: ZoneConfigResp?, detectorName: String?, isAlarmTrigger: Boolean = false, pir: String? = null, temper: String? = null, zoneConfig: Any? = null)
        fun showAlarmHostStatus(statusResp: AlarmHostStatusResp, isArc: Boolean)
        fun onRefresh()
    }

    interface Presenter : BaseContract.Presenter {
    }
}
