// Stand-in for the vendor's stream SDK (EZMediaTransferInfo), written for this project
// from its callers: the video tracks of a recording that SystemTransformSim converts.
package com.ez.stream;

import java.util.ArrayList;

public class EZMediaTransferInfo {
    public int nVideoStreamCount;
    public ArrayList<VideoInfo> stVideoInfo = new ArrayList<>();

    public static class VideoInfo {
        public int nTrackId;
    }
}
