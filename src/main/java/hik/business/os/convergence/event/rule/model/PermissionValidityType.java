/*
 * Offers permission validity choices, each with a localized label and a string code. toString
 * returns the label for display, getIndex maps a stored code back to a list position, and getTime
 * turns a choice into a duration in milliseconds. Labels are read from application resources when
 * the enum first loads.
 */
package hik.business.os.convergence.event.rule.model;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

/**
 * 权限有效期类型
 */
public enum PermissionValidityType {
    FOR_EVER(App.getInstance().getString(R.string.kOSCVGPermissionValidityForever), "-1"),
    ONE_HOUR(App.getInstance().getString(R.string.kOSCVGPermissionValidityOneHour), "0"),
    TWO_HOUR(App.getInstance().getString(R.string.kOSCVGPermissionValidityTwoHour), "1"),
    FOUR_HOUR(App.getInstance().getString(R.string.kOSCVGPermissionValidityFourHour), "2"),
    EIGHT_HOUR(App.getInstance().getString(R.string.kOSCVGPermissionValidityEightHour), "3");

    PermissionValidityType(String name, String type) {
        this.name = name;
        this.type = type;
    }

    String name;
    String type;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * 获取权限有效期类型索引，找不到时返回 -1
     */
    public static int getIndex(String permissionValidityType) {
        for (int i = 0; i < values().length; i++) {
            // equals is called on the stored code, so a null argument matches nothing and the
            // method returns -1; for example "2" returns 3, the position of FOUR_HOUR.
            if (values()[i].getType().equals(permissionValidityType))
                return i;
        }
        return -1;
    }

    public long getTime() {
        // Branches on the code string rather than the constant; FOR_EVER, code "-1", matches no
        // branch and falls through to return 0.
        if (type.equals(ONE_HOUR.getType())) {
            return 3600000;
        } else if (type.equals(TWO_HOUR.getType())) {
            // 2 * 3600000 is 7,200,000 ms; even 8 * 3600000 = 28,800,000 stays far inside int
            // range before widening to long.
            return 2 * 3600000;
        } else if (type.equals(FOUR_HOUR.getType())) {
            return 4 * 3600000;
        } else if (type.equals(EIGHT_HOUR.getType())) {
            return 8 * 3600000;
        }
        return 0;
    }
}
