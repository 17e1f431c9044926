package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;

/**
 * An entry of a zone's RelatedChanList: wraps one RelatedChan element.
 */
public class RelatedChanListResp implements Serializable {

    private static final long serialVersionUID = 1L;

    public RelatedChanResp RelatedChan;

    public RelatedChanListResp copy() {
        RelatedChanListResp copy = new RelatedChanListResp();
        copy.RelatedChan = RelatedChan == null ? null : RelatedChan.copy();
        return copy;
    }
}
