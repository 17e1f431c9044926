package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;

/**
 * The function of one single key of a remote control: the key number, its function and, for
 * "operateOutputs", the output it drives.
 */
public class SelKeyReq implements Serializable {
    private static final long serialVersionUID = 1L;

    public Integer key;
    public String func;
    public Integer outputNo;

    public SelKeyReq copy() {
        SelKeyReq copy = new SelKeyReq();
        copy.key = key;
        copy.func = func;
        copy.outputNo = outputNo;
        return copy;
    }
}
