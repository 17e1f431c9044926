// Stand-in for the vendor's P2P cover SDK structures (EZP2PRecordCoverJNA), written for
// this project from its callers; plain holders, no native library.
package com.ez.jna;

public class EZP2PRecordCoverJNA {

    /** A request for the cover picture of a recording. */
    public static class EZRecordReq {
        public int type;
        public int cmd;
        public int seq;
        public String serial;
        public int channel;
        public String startTime;
        public String stopTime;
    }

    /** The answer to an EZRecordReq with the same seq. */
    public static class EZRecordResp {
        public int seq;
    }
}
