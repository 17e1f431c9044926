/*
 * Maps linkage type strings to constants that each carry a label string id. Unlike DetectorType
 * with its OTHER fallback, getLinkageType returns null when nothing matches, so callers must
 * handle null.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant;

import android.text.TextUtils;

import com.hikvision.hikconnect.axiom2.R;

public enum LinkageType {
    ALARM("alarm", R.string.host_alarm),
    ARMING("arming", R.string.action_arm),
    DISARMING("disarming", R.string.host_disarming),
    MANUAL_CTRL("manualCtrl", R.string.hand_mapping),
    ZONE("zone", R.string.host_defend_area)
    ;

    private String type;
    private int resId;

    LinkageType(String type, int resId) {
        this.type = type;
        this.resId = resId;
    }

    /**
     * Exact, case-sensitive scan: "manualCtrl" returns MANUAL_CTRL, while "ManualCtrl" or null
     * returns null.
     */
    public static LinkageType getLinkageType(String type){
        LinkageType linkageType = null;
        for (LinkageType ele : LinkageType.values()) {
            if (TextUtils.equals(ele.type, type)){
                linkageType = ele;
                break;
            }
        }
        return linkageType;
    }

    public int getResId() {
        return resId;
    }

    public String getValue(){
        return type;
    }
}
