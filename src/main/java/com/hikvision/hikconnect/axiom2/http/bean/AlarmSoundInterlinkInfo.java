package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A zone's siren linkage (AlarmSoundInterlink of ZoneConfigResp): the linked zones and the zones
 * the device lets it link.
 */
public class AlarmSoundInterlinkInfo implements Serializable {
    public List<Integer> linkageZones;
    public List<Integer> supportLinkageZones;

    /** Copies the lists into new ArrayLists, so edits on the copy leave this one unchanged. */
    public AlarmSoundInterlinkInfo copy() {
        AlarmSoundInterlinkInfo copy = new AlarmSoundInterlinkInfo();
        copy.linkageZones = linkageZones == null ? null : new ArrayList<>(linkageZones);
        copy.supportLinkageZones = supportLinkageZones == null ? null : new ArrayList<>(supportLinkageZones);
        return copy;
    }
}
