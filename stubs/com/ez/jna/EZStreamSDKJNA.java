// Stand-in for the vendor's stream SDK structures (EZStreamSDKJNA), written for this
// project from its callers; plain holders, no native library.
package com.ez.jna;

public class EZStreamSDKJNA {

    /** Handed to the stream client's global listener; the project reads no field of it. */
    public static class EZ_DEV_INFO {
    }

    /** A request for the cover picture of a recording. */
    public static class EZRecordReq {
        public int type;
        public int cmd;
        public int seq;
        public String serial;
        public int channel;
        public String startTime;
        public String stopTime;

        public static class ByValue extends EZRecordReq {
        }
    }

    /** The answer to an EZRecordReq with the same seq. */
    public static class EZRecordResp {
        public int seq;
    }
}
