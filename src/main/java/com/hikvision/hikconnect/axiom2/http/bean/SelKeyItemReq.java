package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;

/**
 * An entry of a remote control's SelKeyList: wraps one SelKey element.
 */
public class SelKeyItemReq implements Serializable {
    private static final long serialVersionUID = 1L;

    public SelKeyReq SelKey;

    public SelKeyItemReq copy() {
        SelKeyItemReq copy = new SelKeyItemReq();
        copy.SelKey = SelKey == null ? null : SelKey.copy();
        return copy;
    }
}
