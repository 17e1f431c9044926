package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

/**
 * Body of the transmitter queries (its config, and the capability or config of a wired detector
 * on it): the transmitter id, or the wired detector type with the access module it is on.
 * Unset fields stay null and are left out.
 */
@Keep
public class TransmitterParam {
    private Integer id;
    private String wiredDetectorType;
    private String accessModuleType;
    private Integer relatedAccessModuleID;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getWiredDetectorType() {
        return wiredDetectorType;
    }

    public void setWiredDetectorType(String wiredDetectorType) {
        this.wiredDetectorType = wiredDetectorType;
    }

    public String getAccessModuleType() {
        return accessModuleType;
    }

    public void setAccessModuleType(String accessModuleType) {
        this.accessModuleType = accessModuleType;
    }

    public Integer getRelatedAccessModuleID() {
        return relatedAccessModuleID;
    }

    public void setRelatedAccessModuleID(Integer relatedAccessModuleID) {
        this.relatedAccessModuleID = relatedAccessModuleID;
    }
}
