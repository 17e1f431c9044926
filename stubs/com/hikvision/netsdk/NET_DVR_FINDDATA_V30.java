// Stand-in for the vendor's network device SDK (NET_DVR_FINDDATA_V30), which no registry serves; written for this
// project from its callers, with only the members they use.
package com.hikvision.netsdk;

/** One record file found by a search. */
public class NET_DVR_FINDDATA_V30 {
    public byte byFileType;
    public int dwFileSize;
    public NET_DVR_TIME struStartTime = new NET_DVR_TIME();
    public NET_DVR_TIME struStopTime = new NET_DVR_TIME();
}
