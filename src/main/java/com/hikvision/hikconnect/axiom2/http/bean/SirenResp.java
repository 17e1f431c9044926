package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The configuration of every siren of the panel (JSON), each wrapped under "Siren". */
public class SirenResp extends BaseResponseStatusResp {
    @SerializedName("List")
    public List<ConfigSirenItemInfo> list;
}
