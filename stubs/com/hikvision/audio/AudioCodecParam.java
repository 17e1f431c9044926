// Stand-in for the vendor's audio engine library (AudioCodecParam), which no registry serves;
// written for this project from its callers, with only the members they use.
package com.hikvision.audio;

/** How audio is encoded: codec type, sample rate, bit rate, bytes per sample and channel count. */
public class AudioCodecParam {
    public int nCodecType;
    public int nSampleRate;
    public int nBitRate;
    public int nBitWidth;
    public int nChannel;
}
