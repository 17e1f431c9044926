/*
 * Maps user level strings to a role with a label. Each role lists several accepted aliases, and
 * getUserLevel returns the first role holding an exact, case-sensitive match, defaulting to
 * Operator.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant;

import android.text.TextUtils;

import com.hikvision.hikconnect.axiom2.R;

public enum UserLevelEnum {
    Administrator(R.string.user_type_admin, "Administrator", "admin", "cloudAdmin", "localAdmin", "administrator"),
    Operator(R.string.user_type_operator, "Operator", "operator", "cloudOperator", "localOperator"),
    Viewer(R.string.user_type_viewer, "Viewer", "viewer"),
    Installer(R.string.installer, "installer", "installerAdmin", "installEmployee", "localInstaller", ""),
    Manufacturer(R.string.user_type_manufacturer, "manufacturer")
    ;


    public String[] values;
    public int resId;

    UserLevelEnum(int resId, String... values) {
        this.resId = resId;
        this.values = values;
    }

    /**
     * Example: "localInstaller" gives Installer, "guest" or null gives Operator, and "" gives
     * Installer through its empty alias.
     */
    public static UserLevelEnum getUserLevel(String level){
        for (UserLevelEnum ele : UserLevelEnum.values()) {
            for (String value : ele.values) {
                if (TextUtils.equals(value, level)){
                    return ele;
                }
            }
        }
        return Operator;
    }
}
