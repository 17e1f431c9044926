package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The body of the single output config (read and write): one output wrapped as {"Output": {...}}.
 */
public class ConfigOutputInfo {
    @SerializedName("Output")
    public OutputInfo Output;
}
