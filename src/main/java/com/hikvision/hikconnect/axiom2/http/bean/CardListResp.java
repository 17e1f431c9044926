package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of getAllCard: every card of the panel.
 */
public class CardListResp extends BaseResponseStatusResp {

    @SerializedName("List")
    public List<ConfigCardInfo> list;
}
