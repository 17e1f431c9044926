/*
 * Pairs each fault kind with the string resource id shown for it; resId is public and set only in
 * the constructor, and the enum has no lookup method of its own.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant;

import com.hikvision.hikconnect.axiom2.R;

public enum FaultTypeEnum {
    triggerTemper(R.string.ax2_fault_triggertemper),
    detectorOffline(R.string.axiom_detectorOffline),
    detectorOvertime(R.string.ax2_fault_detectorovertime),
    detectorBatteryLow(R.string.ax2_fault_detectorbatterylow),
    shortCircuit(R.string.ax2_fault_shortcircuit),
    sensorFault(R.string.hostmsg_sensor_trouble),
    occlude(R.string.hostmsg_detector_shelter_alarm);

    public int resId;

    FaultTypeEnum(int resId) {
        this.resId = resId;
    }
}
