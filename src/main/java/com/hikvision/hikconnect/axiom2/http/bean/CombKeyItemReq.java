package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;

/**
 * An entry of a remote control's CombKeyList: wraps one CombKey element.
 */
public class CombKeyItemReq implements Serializable {
    private static final long serialVersionUID = 1L;

    public CombKeyReq CombKey;

    public CombKeyItemReq copy() {
        CombKeyItemReq copy = new CombKeyItemReq();
        copy.CombKey = CombKey == null ? null : CombKey.copy();
        return copy;
    }
}
