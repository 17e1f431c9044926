// Stand-in for the vendor's STUN client (StunClient), which no registry serves;
// written for this project from its callers. It sends nothing, so a probe gets no answer: the NAT
// type is -1 (unknown) and no public IP is learnt.
package com.hc.stunclient;

public class StunClient {

    private static final StunClient INSTANCE = new StunClient();

    private StunClient() {
    }

    public static StunClient getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public int getNATType(String localIp, String stunIp1, short stunPort1, String stunIp2, short stunPort2) {
        return -1;
    }

    public String getNatip() {
        return null;
    }
}
