/*
 * Gson reads the panel's repeater register-mode capability into one AsyncAddModeCap under the
 * capitalised key RepeatersModeCap, which callers reach through the plain getter and setter.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The repeater register-mode capability (JSON), see AsyncAddModeCap.
 */
public class RepeaterModCapResp implements IsapiData {

    @SerializedName("RepeatersModeCap")
    private AsyncAddModeCap repeatersModeCap;

    public AsyncAddModeCap getRepeatersModeCap() {
        return repeatersModeCap;
    }

    public void setRepeatersModeCap(AsyncAddModeCap repeatersModeCap) {
        this.repeatersModeCap = repeatersModeCap;
    }
}
