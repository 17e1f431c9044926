// Stand-in for the vendor's network device SDK (NET_DVR_ZEROCHANCFG), which no registry serves; written for this
// project from its callers, with only the members they use.
package com.hikvision.netsdk;

/** Zero-channel settings. */
public class NET_DVR_ZEROCHANCFG {
    public byte byEnable;
}
