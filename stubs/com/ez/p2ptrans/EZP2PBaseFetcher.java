// Stand-in for the vendor's P2P transfer SDK (EZP2PBaseFetcher), written for this
// project from its callers, which only use its link settings.
package com.ez.p2ptrans;

public class EZP2PBaseFetcher {

    /** Where and how a fetcher links to a device through a relay. */
    public static class EZP2PTransParam {
        public String serial_;
        public int channel_;
        public String token_;
        public int autoType_;
        public String relayAddr_;
        public int relayPort_;
        public byte[] relayPublicKey_;
        public int relayPublicKeyVer_;
        public int timeout_;
    }
}
