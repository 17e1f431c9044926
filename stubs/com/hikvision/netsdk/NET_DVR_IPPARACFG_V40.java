// Stand-in for the vendor's network device SDK (NET_DVR_IPPARACFG_V40), which no registry serves; written for this
// project from its callers, with only the members they use.
package com.hikvision.netsdk;

/** One group of 64 channels: which analog channels are on, and the IP channels. */
public class NET_DVR_IPPARACFG_V40 {
    public byte[] byAnalogChanEnable = new byte[64];
    public NET_DVR_IPCHANINFO[] struIPChanInfo = new NET_DVR_IPCHANINFO[64];

    public NET_DVR_IPPARACFG_V40() {
        for (int i = 0; i < struIPChanInfo.length; i++) {
            struIPChanInfo[i] = new NET_DVR_IPCHANINFO();
        }
    }

    /** One IP channel: whether it is on and which device channel it shows. */
    public static class NET_DVR_IPCHANINFO {
        public byte byEnable;
        public byte byChannel;
    }
}
