package com.hikvision.hikconnect.axiom2.http.bean;

import java.util.List;

/**
 * The status of every zone of the panel (JSON): one entry per zone slot, each wrapping the zone's
 * status under "Zone". The field keeps the JSON key's name.
 */
public class ZoneResp extends BaseResponseStatusResp {
    public List<ZoneItemResp> ZoneList;
}
