package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The body of an output (relay) control request: what to do (sch, see OutputCtrl) and the outputs
 * it applies to.
 */
public class OutputCtrlReq {
    public String sch;

    @SerializedName("List")
    public List<OutputCtrlIdReq> list;
}
