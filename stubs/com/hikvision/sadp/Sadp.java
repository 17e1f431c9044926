// Stand-in for the vendor's device discovery SDK (Sadp, its Java entry point),
// which no registry serves; written for this project from its callers, with only the members they
// call. The project searches through its own JNA code, not through this class. Here a device answers
// as one that is there and idle: activation is accepted (1) and the other calls succeed, with no
// error to report. Nothing is sent on the network.
package com.hikvision.sadp;

public class Sadp {

    private static final Sadp INSTANCE = new Sadp();

    private Sadp() {
    }

    public static Sadp getInstance() {
        return INSTANCE;
    }

    public int SADP_GetLastError() {
        return 0;
    }

    /** 1: activated. */
    public int SADP_ActivateDevice(String deviceId, String password) {
        return 1;
    }

    /** filter is only ever null in the project's code. */
    public boolean SADP_SetDeviceFilterRule(int rule, Object filter) {
        return true;
    }

    public boolean SADP_SetLogToFile(int level, String path, boolean autoDelete) {
        return true;
    }

    public boolean SADP_Clearup() {
        return true;
    }

    public boolean SADP_Stop() {
        return true;
    }
}
