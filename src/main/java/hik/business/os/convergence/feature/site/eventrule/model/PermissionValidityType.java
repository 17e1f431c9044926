/*
 * Maps each permission validity period to a display string resource, a server tag string and a
 * duration in milliseconds. from and getIndex both search values() in declaration order for an
 * exact tag match.
 */
package hik.business.os.convergence.feature.site.eventrule.model;

import androidx.annotation.NonNull;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

/**
 * 设备配置有效期枚举类
 */
public enum PermissionValidityType {

    /**
     * 永久有效
     */
    FOR_EVER(R.string.kOSCVGPermissionValidityForever, "-1", 0),
    /**
     * 1小时有效
     */
    ONE_HOUR(R.string.kOSCVGPermissionValidityOneHour, "0", 3600000),
    /**
     * 2小时有效
     */
    TWO_HOUR(R.string.kOSCVGPermissionValidityTwoHour, "1", 7200000),
    /**
     * 4小时有效
     */
    FOUR_HOUR(R.string.kOSCVGPermissionValidityFourHour, "2", 14400000),
    /**
     * 8小时有效
     */
    EIGHT_HOUR(R.string.kOSCVGPermissionValidityEightHour, "3", 28800000),
    /**
     * 1天有效
     */
    ONE_DAY(R.string.hpp_permission_validity_24_hour_name, "4", 86400000L),
    /**
     * 7天有效
     */
    WEEK_DAY(R.string.hpp_permission_validity_7_day_name, "8", 604800000L),
    ;

    private final String type;
    private final int nameRes;
    /**
     * Milliseconds. For example, ONE_HOUR is 3600000 = 60 × 60 × 1000, and FOR_EVER stores 0.
     */
    private final long time;

    PermissionValidityType(int nameRes, String type, long time) {
        this.nameRes = nameRes;
        this.type = type;
        this.time = time;
    }

    public static PermissionValidityType from(String serverTag) {
        for (PermissionValidityType type : PermissionValidityType.values()) {
            if (type.getType().equals(serverTag)) {
                return type;
            }
        }
        // Any tag not listed falls back to FOR_EVER, and null does too, because equals(null) is
        // false.
        return FOR_EVER;
    }

    /**
     * Returns the declaration position, which differs from the tag. getIndex("8") gives 6 for
     * WEEK_DAY, and an unknown tag gives -1 rather than a default.
     */
    public static int getIndex(String serverTag) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].getType().equals(serverTag)) {
                return i;
            }
        }
        return -1;
    }

    public String getName() {
        // Resolved on each call through App.instance, so the text follows the current resources;
        // toString returns the same string.
        return App.instance.getString(nameRes);
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    @Override
    @NonNull
    public String toString() {
        return App.instance.getString(nameRes);
    }
}
