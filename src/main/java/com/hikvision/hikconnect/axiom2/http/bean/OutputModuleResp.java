package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of getAllOutputMod: every output module of the panel.
 */
public class OutputModuleResp extends BaseResponseStatusResp {

    @SerializedName("List")
    public List<ConfigOutputModuleInfo> list;
}
