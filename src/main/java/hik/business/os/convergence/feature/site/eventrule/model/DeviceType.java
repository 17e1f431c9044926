/*
 * Describes the device categories. Each has a string resource id for its label, a device type
 * code, and the event rule type code that device type maps to. getEventRuleTypeByDevice converts
 * the first code to the second, and getDeviceTypes returns a fixed subset of the categories.
 */
package hik.business.os.convergence.feature.site.eventrule.model;

import hik.business.os.convergence.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> Description: 设备类型 </p>
 *
 */
public enum DeviceType {
    /**
     * ALL uses -1 for all three values, so getName on ALL does not return a valid string resource
     * id.
     */
    ALL(-1, -1, -1),
    ENCODE(R.string.kOSCVGEncodeDevice, 1, 1),
    ALARMHOST(R.string.hpp_alarm_host_device_name, 2, 2),
    INTERCOM(R.string.kOSCVGIntercomDevice, 3, 3),
    ACCESSCONTROL(R.string.kOSCVGAccessControlDevice, 4, 4),
    DOORBELL(R.string.kOSCVGDoorBellDevice, 5, 5),
    CLOUD_STORAGE_BOX(R.string.kOSCVGCloudStorageDevice, 6, 6),
    /**
     * The only constant whose two codes differ: device type 7 maps to event rule type 1, the same
     * as ENCODE.
     */
    THERMAL_CAMERA(R.string.kOSCVGThermalCamera, 7, 1),
    SWITCH(R.string.hpp_network_device_name, 8, 8),
    OTHERS(R.string.ep_points_others, 9, 9);
    final int name;
    final int deviceType;
    final int eventRuleType;

    DeviceType(int name, int deviceType, int eventRuleType) {
        this.name = name;
        this.deviceType = deviceType;
        this.eventRuleType = eventRuleType;
    }

    /**
     * Builds a new list on each call and leaves out ALL and THERMAL_CAMERA. THERMAL_CAMERA shares
     * ENCODE's event rule type of 1.
     */
    public static List<DeviceType> getDeviceTypes() {
        List<DeviceType> deviceTypes = new ArrayList<>();
        deviceTypes.add(ENCODE);
        deviceTypes.add(ALARMHOST);
        deviceTypes.add(INTERCOM);
        deviceTypes.add(ACCESSCONTROL);
        deviceTypes.add(DOORBELL);
        deviceTypes.add(CLOUD_STORAGE_BOX);
        deviceTypes.add(SWITCH);
        deviceTypes.add(OTHERS);
        return deviceTypes;
    }

    /**
     * Scans values() in declaration order and returns the first match, so 7 gives 1 and 8 gives 8.
     * An unknown code such as 10 returns -1. The input -1 matches ALL and also returns -1, so the
     * result cannot tell the two cases apart.
     */
    public static int getEventRuleTypeByDevice(int devicetype) {
        for (DeviceType type : DeviceType.values()) {
            if (type.getDeviceType() == devicetype) {
                return type.getEventRuleType();
            }
        }
        return -1;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getEventRuleType() {
        return eventRuleType;
    }

    public int getName() {
        return name;
    }

}
