package com.hikvision.hikconnect.axiom2.http.bean;

/** The siren capability reply (JSON): the capability under "SirenCap". */
public class SirenCapabilityResp extends BaseResponseStatusResp implements IsapiData {
    public SirenCapResp SirenCap;
}
