// Stand-in for the vendor's network device SDK (NET_DVR_DIGITAL_CHANNEL_STATE), which no registry serves; written for this
// project from its callers, with only the members they use.
package com.hikvision.netsdk;

/** The state of each digital channel, by index from the first digital channel. */
public class NET_DVR_DIGITAL_CHANNEL_STATE {
    public byte[] byDigitalChanState = new byte[256];
}
