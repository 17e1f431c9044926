package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;

/**
 * Body of the single zone config (read and write): one zone wrapped as {"Zone": {...}}.
 */
public class ZoneItemConfigInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public ZoneConfigResp Zone;
}
