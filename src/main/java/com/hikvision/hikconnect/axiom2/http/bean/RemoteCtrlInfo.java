package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The configuration of one remote control (keyfob): its name, whether it is enabled, the user it
 * belongs to, its subsystems and the functions of its single keys and key combinations, and while
 * it is being added, the add status and failure reason (AddRemoteCtrlPresenter.parseResult). Passed
 * between the setting screens as an intent extra.
 */
public class RemoteCtrlInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public Integer id;
    public String name;
    public String seq;
    public Boolean enabled;
    public String relatedNetUserName;//关联的用户
    public List<Integer> subSystem;//关联子系统
    public List<Integer> supportLinkageSubSystemList;//可关联子系统
    public List<Integer> supportAssociatedRelay;
    public List<SelKeyItemReq> SelKeyList;
    public List<CombKeyItemReq> CombKeyList;
    public String status;
    public String failedReason;

    /**
     * A deep copy: the lists and key records are copied too, so edits on the copy leave this
     * object unchanged.
     */
    public RemoteCtrlInfo copy() {
        RemoteCtrlInfo copy = new RemoteCtrlInfo();
        copy.id = id;
        copy.name = name;
        copy.seq = seq;
        copy.enabled = enabled;
        copy.relatedNetUserName = relatedNetUserName;
        copy.status = status;
        copy.failedReason = failedReason;
        copy.subSystem = subSystem == null ? null : new ArrayList<>(subSystem);
        copy.supportAssociatedRelay = supportAssociatedRelay == null ? null : new ArrayList<>(supportAssociatedRelay);
        copy.supportLinkageSubSystemList = supportLinkageSubSystemList == null ? null : new ArrayList<>(supportLinkageSubSystemList);
        if (SelKeyList != null) {
            copy.SelKeyList = new ArrayList<>();
            for (SelKeyItemReq item : SelKeyList) {
                copy.SelKeyList.add(item == null ? null : item.copy());
            }
        }
        if (CombKeyList != null) {
            copy.CombKeyList = new ArrayList<>();
            for (CombKeyItemReq item : CombKeyList) {
                copy.CombKeyList.add(item == null ? null : item.copy());
            }
        }
        return copy;
    }
}
