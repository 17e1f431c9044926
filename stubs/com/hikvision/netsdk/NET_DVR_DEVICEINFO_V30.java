// Stand-in for the vendor's network device SDK (NET_DVR_DEVICEINFO_V30), which no registry serves; written for this
// project from its callers, with only the members they use.
package com.hikvision.netsdk;

/** What a login reports about the device; the stand-in's devices have no channels. */
public class NET_DVR_DEVICEINFO_V30 {
    public byte[] sSerialNumber = new byte[48];
    public byte byChanNum;
    public byte byStartChan;
    public byte byIPChanNum;
    public byte byHighDChanNum;
    public byte byStartDChan;
    public byte byStartDTalkChan;
    public byte byZeroChanNum;
}
