package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

/**
 * One poll of the mobile network test: "processing" while it runs, then "success", or "failed"
 * with the reason.
 */
@Keep
public class NetTestResp extends BaseResponseStatusResp {
    private String testResult;
    private String failedReason;

    public String getTestResult() {
        return testResult;
    }

    public String getFailedReason() {
        return failedReason;
    }
}
