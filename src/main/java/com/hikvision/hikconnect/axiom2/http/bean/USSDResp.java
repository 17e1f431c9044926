package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The USSD balance query result (JSON): status "processing" (ask again), "success" or "failed",
 * with the remainder text the network answered.
 */
public class USSDResp extends BaseResponseStatusResp {
    @SerializedName("USSD")
    public UssdInfo ussdInfo;

    public static class UssdInfo {
        public String status;
        public String remainder;
    }
}
