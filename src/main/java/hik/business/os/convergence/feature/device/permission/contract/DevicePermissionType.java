/*
 * Maps integer permission codes to enum constants, each holding a string resource used as its
 * display name. Lookups by code fall back to DEVICE_CONFIG, and getName can swap in a different
 * string for code 1.
 */
package hik.business.os.convergence.feature.device.permission.contract;

import androidx.annotation.NonNull;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

public enum DevicePermissionType {

    DEVICE_LIVE_VIEW(R.string.kOSCVGDevicePreviewPermission, 0),
    DEVICE_CONFIG(R.string.kOSCVGDeviceConfigPermission, 1),
    ARC(R.string.kOSCVGAlarmCenter, 2),
    DEVICE_PLAYBACK(R.string.kOSCVGDevicePlaybackPermission, 3),
    ATTENDANCE(R.string.kOSCVGDeviceAttendancePermission, 4),
    /**
     * Uses the same string resource as ATTENDANCE, so the two differ only by their code, 4 versus
     * 5.
     */
    THIRD_ATTENDANCE(R.string.kOSCVGDeviceAttendancePermission, 5),
    VIDEO_AND_IMAGE(R.string.hpp_device_videoimage_name, 6),
    SHARE(R.string.hpp_device_sharedevice_name, 7),
    AREAS(R.string.hpp_ax_eco_areas_name, 8),
    ;

    public final int des;
    private final int type;

    DevicePermissionType(int des, int type) {
        this.des = des;
        this.type = type;
    }

    /**
     * Scans the constants in order. A code that matches none, such as 42, returns DEVICE_CONFIG
     * rather than null.
     */
    public static DevicePermissionType from(int in) {
        for (DevicePermissionType value : DevicePermissionType.values()) {
            if (value.type == in) {
                return value;
            }
        }
        return DEVICE_CONFIG;
    }

    public String getName(boolean isSmHeatLoss) {
        // Code 1 is DEVICE_CONFIG. When the flag is true its name comes from the remote
        // maintenance string instead of des.
        if (isSmHeatLoss && type == 1) {
            return App.sInstance.getString(R.string.hpp_remote_maintenace_name);
        }
        return App.sInstance.getString(des);
    }

    public int getType() {
        return type;
    }

    @NonNull
    @Override
    public String toString() {
        return getName(false);
    }
}
