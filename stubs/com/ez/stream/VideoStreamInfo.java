// Stand-in for the vendor's stream SDK (VideoStreamInfo), written for this project
// from its callers: one time range of a recording to download.
package com.ez.stream;

public class VideoStreamInfo {
    public int seqId;
    public String beginTime;
    public String endTime;
}
