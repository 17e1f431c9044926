// Stand-in for the vendor's network device SDK (NET_DVR_COMPRESSION_AUDIO), which no registry serves; written for this
// project from its callers, with only the members they use.
package com.hikvision.netsdk;

/** The audio encoding of a talk channel. */
public class NET_DVR_COMPRESSION_AUDIO {
    public byte byAudioEncType;
    public byte byAudioSamplingRate;
    public byte byAudioBitRate;
}
