// Stand-in for the vendor's CAS client (CASClient), which no registry serves;
// written for this project from its callers. It keeps the setting it is given and connects nowhere.
package com.hc.CASClient;

public class CASClient {

    private static final CASClient INSTANCE = new CASClient();

    private int max43PunchDevices;

    private CASClient() {
    }

    public static CASClient getInstance() {
        return INSTANCE;
    }

    public void setMax43PunchDevices(int count) {
        max43PunchDevices = count;
    }
}
