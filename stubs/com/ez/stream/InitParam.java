// Stand-in for the vendor's stream SDK (InitParam), written for this project from its
// callers: the settings of one stream, filled in by the project and read back by it. Only the
// fields the project's code reads or writes.
package com.ez.stream;

public class InitParam {
    public String szDevSerial;
    public String szChnlSerial;
    public int iChannelNumber;
    public int iStreamType;
    public int iVideoLevel;
    public int iStreamInhibit;
    public int iP2PSPS;
    public int iNetSDKUserId;
    public int iNetSDKChannelNumber;
    public String szPermanetkey;
    public int iVtmTLSPort;
    public int iVtmSupportTLS;
    public String szFileID;
    public int iSDCardVideoType;
    public int iFrameInterval;
    public String szStartTime;
    public String szStopTime;
    public int iVoiceChannelNumber;
    public int iTalkType;
    public String szCallingId;
    public int iMicType;
    public int iQosTalkVersion;
    public String szQosTaklIP;
    public int iQosTakPort;
    public int iIPV6;
    public String szTtsIP;
    public String szTtsBackupIP;
    public int iTtsPort;
    public int iTtsTLSPort;
    public int iTtsSupportTLS;
}
