package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of getAllRemoteCtrlConfig: the configuration of every remote control.
 */
public class RemoteCtrlListResp extends BaseResponseStatusResp {

    @SerializedName("List")
    public List<ConfigRemoteCtrlInfo> list;
}
