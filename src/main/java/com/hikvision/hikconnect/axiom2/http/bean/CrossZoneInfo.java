package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A zone's cross-zone setting (CrossZoneCfg of ZoneConfigResp): the zones and camera channels it is
 * associated with, the association time, and the ids the device offers or already uses.
 */
public class CrossZoneInfo implements Serializable {
    public Boolean isAssociated;
    public Integer associateTime;
    public List<Integer> associateZoneCfg;
    public List<Integer> linkageChannelID;
    public List<Integer> supportAssociatedZone;
    public List<Integer> alreadyAssociatedZone;
    public List<Integer> supportLinkageChannelID;
    public List<Integer> alreadyLinkageChannelID;
    public Boolean isSupportCountDown;

    /** Copies the lists into new ArrayLists, so edits on the copy leave this one unchanged. */
    public CrossZoneInfo copy() {
        CrossZoneInfo copy = new CrossZoneInfo();
        copy.isAssociated = isAssociated;
        copy.associateTime = associateTime;
        copy.associateZoneCfg = copyList(associateZoneCfg);
        copy.linkageChannelID = copyList(linkageChannelID);
        copy.supportAssociatedZone = copyList(supportAssociatedZone);
        copy.alreadyAssociatedZone = copyList(alreadyAssociatedZone);
        copy.supportLinkageChannelID = copyList(supportLinkageChannelID);
        copy.alreadyLinkageChannelID = copyList(alreadyLinkageChannelID);
        copy.isSupportCountDown = isSupportCountDown;
        return copy;
    }

    private static List<Integer> copyList(List<Integer> list) {
        return list == null ? null : new ArrayList<>(list);
    }
}
