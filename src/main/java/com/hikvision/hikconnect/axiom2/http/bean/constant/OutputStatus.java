/*
 * Status constants whose own names are the accepted strings, each with a resource id. getStatus
 * matches input against name(), case-sensitively, so renaming a constant changes the string it
 * accepts, and unknown input returns null.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant;

import android.text.TextUtils;

import com.hikvision.hikconnect.axiom2.R;

import java.io.Serializable;

public enum OutputStatus implements Serializable{
    notRelated(R.string.not_link),
    on(R.string.enabled),
    off(R.string.ax2_hostdef_disable),
    offline(R.string.offline_text),
    online(0),
    breakDown(1),
    heartbeatAbnormal(R.string.axiom_HeartbeatAbnormal),
    ;

    public int resId;

    OutputStatus(int resId) {
        this.resId = resId;
    }

    public static OutputStatus getStatus(String statusName){
        for (OutputStatus outputStatus : OutputStatus.values()) {
            if (TextUtils.equals(outputStatus.name(), statusName)){
                return outputStatus;
            }
        }
        return null;
    }
}
