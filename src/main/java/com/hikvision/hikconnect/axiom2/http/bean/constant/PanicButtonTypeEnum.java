/*
 * Maps panic button type strings to constants; both carry the same hostdet_panic_button label, so
 * their text is identical and only getValue tells them apart.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant;

import android.text.TextUtils;

import com.hikvision.hikconnect.axiom2.R;

public enum PanicButtonTypeEnum {
    PORATBLE("poratble", R.string.hostdet_panic_button),
    HANGING("hanging", R.string.hostdet_panic_button),
    ;

    private String type;
    private int resId;

    PanicButtonTypeEnum(String type, int resId) {
        this.type = type;
        this.resId = resId;
    }

    /**
     * Returns the constant whose wire string equals type exactly, so "hanging" gives HANGING;
     * anything else, including null, gives null.
     */
    public static PanicButtonTypeEnum getPanicButtonType(String type){
        PanicButtonTypeEnum typeEnum = null;
        for (PanicButtonTypeEnum ele : PanicButtonTypeEnum.values()) {
            if (TextUtils.equals(ele.type, type)){
                typeEnum = ele;
                break;
            }
        }
        return typeEnum;
    }

    public int getResId() {
        return resId;
    }

    public String getValue(){
        return type;
    }
}
