package com.hikvision.hikconnect.axiom2.http.bean;

/** The panel's communication status reply (JSON): the status under "CommuniStatus". */
public class CommunicationResp extends BaseResponseStatusResp {
    public CommuniStatusResp CommuniStatus;
}
