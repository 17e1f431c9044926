package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;

/**
 * One camera channel linked to a zone: the camera's serial, its channel number and who it belongs
 * to ("host" or "app", see RelatorType).
 */
public class RelatedChanResp implements Serializable {

    private static final long serialVersionUID = 1L;

    public Integer relatedChan;

    public String cameraSeq;

    public String relator;

    public RelatedChanResp copy() {
        RelatedChanResp copy = new RelatedChanResp();
        copy.relatedChan = relatedChan;
        copy.cameraSeq = cameraSeq;
        copy.relator = relator;
        return copy;
    }
}
