package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;

/**
 * The function of a key combination of a remote control: the keys pressed together (e.g. "13"),
 * their function and, for "operateOutputs", the output it drives.
 */
public class CombKeyReq implements Serializable {
    private static final long serialVersionUID = 1L;

    public String keys;
    public String func;
    public Integer outputNo;

    public CombKeyReq copy() {
        CombKeyReq copy = new CombKeyReq();
        copy.keys = keys;
        copy.func = func;
        copy.outputNo = outputNo;
        return copy;
    }
}
