package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;

/**
 * One card (tag) of the panel: its number, name, serial, whether it is enabled, its type and the
 * user it belongs to, and whether the signed-in user may edit it (isCanEdit: the card list opens
 * only editable, enabled cards); status and failedReason report an add attempt. relateDisplayName is the
 * user's display name that the card list fills in for showing.
 */
public class CardInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public Integer id;
    public String name;
    public String seq;
    public Boolean enabled;
    public String cardType;
    public String relatedNetUserName;//关联的用户
    public Boolean isCanEdit;
    public String status;
    public String failedReason;
    public String relateDisplayName;
}
