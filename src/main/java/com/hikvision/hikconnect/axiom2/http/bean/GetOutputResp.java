package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The configuration of every output (relay) of the panel (JSON), each wrapped under "Output". */
public class GetOutputResp extends BaseResponseStatusResp {
    @SerializedName("List")
    public List<ConfigOutputInfo> list;
}
