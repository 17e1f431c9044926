package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The configuration of every repeater of the panel (JSON), each wrapped under "Repeater". */
public class RepeaterResp extends BaseResponseStatusResp {
    @SerializedName("List")
    public List<ConfigRepeaterInfo> list;
}
