// Stand-in for the vendor's network device SDK (NET_DVR_FILECOND), which no registry serves; written for this
// project from its callers, with only the members they use.
package com.hikvision.netsdk;

/** The conditions of a record-file search. */
public class NET_DVR_FILECOND {
    public int lChannel;
    public int dwFileType;
    public int dwIsLocked;
    public int dwUseCardNo;
    public NET_DVR_TIME struStartTime = new NET_DVR_TIME();
    public NET_DVR_TIME struStopTime = new NET_DVR_TIME();
}
