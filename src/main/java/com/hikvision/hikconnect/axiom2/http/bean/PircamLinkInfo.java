package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A zone's linked PIR cameras (RelatedPIRCAM of ZoneConfigResp): the linked zones and the zones the
 * device lets it link.
 */
public class PircamLinkInfo implements Serializable {
    public List<Integer> linkageZone;
    public List<Integer> supportLinkageZones;

    /** Copies the lists into new ArrayLists, so edits on the copy leave this one unchanged. */
    public PircamLinkInfo copy() {
        PircamLinkInfo copy = new PircamLinkInfo();
        copy.linkageZone = linkageZone == null ? null : new ArrayList<>(linkageZone);
        copy.supportLinkageZones = supportLinkageZones == null ? null : new ArrayList<>(supportLinkageZones);
        return copy;
    }
}
