// Stand-in for the vendor's network device SDK (NET_DVR_AUDIO_CHANNEL), which no registry serves; written for this
// project from its callers, with only the members they use.
package com.hikvision.netsdk;

/** Names the talk channel whose audio encoding is asked for. */
public class NET_DVR_AUDIO_CHANNEL {
    public int dwChannelNum;
}
