package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of getAllCardReaderConfig: the configuration of every card reader.
 */
public class AllCardReaderResp extends BaseResponseStatusResp {

    @SerializedName("List")
    public List<CardReaderInfo> list;
}
