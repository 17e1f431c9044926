package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Starts or stops the walk (pace) test: {"PaceTest": {"enabled": ...}}.
 */
public class PaceTestReq {

    @SerializedName("PaceTest")
    private PaceTestInfo paceTest;

    public PaceTestInfo getPaceTest() {
        return paceTest;
    }

    public void setPaceTest(PaceTestInfo paceTest) {
        this.paceTest = paceTest;
    }
}
