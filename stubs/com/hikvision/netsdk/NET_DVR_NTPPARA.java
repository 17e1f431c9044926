// Stand-in for the vendor's network device SDK (NET_DVR_NTPPARA), which no registry serves; written for this
// project from its callers, with only the members they use.
package com.hikvision.netsdk;

/** Time-server settings: the time zone's offset in hours and minutes. */
public class NET_DVR_NTPPARA {
    public char cTimeDifferenceH;
    public char cTimeDifferenceM;
}
