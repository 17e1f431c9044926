package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The arming schedules of every subsystem (JSON), each wrapped under "SubSysTime". */
public class SubSysTimeResp extends BaseResponseStatusResp {
    @SerializedName("List")
    public List<ConfigSubSysTimeInfo> list;
}
