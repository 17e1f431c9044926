// Stand-in for the vendor's network device SDK (NET_DVR_PICCFG_V30), which no registry serves; written for this
// project from its callers, with only the members they use.
package com.hikvision.netsdk;

/** A channel's picture settings; callers read its name (bytes, zero-terminated). */
public class NET_DVR_PICCFG_V30 {
    public byte[] sChanName = new byte[32];
}
