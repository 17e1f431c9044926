/*
 * Wraps the remote control add-mode capability under the RemoteCtrlModeCap JSON key; the single
 * field is null when that key is absent.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The remote control register-mode capability (JSON), see AsyncAddModeCap.
 */
public class RemoteCtrlModCapResp implements IsapiData {

    @SerializedName("RemoteCtrlModeCap")
    private AsyncAddModeCap remoteCtrlModeCap;

    public AsyncAddModeCap getRemoteCtrlModeCap() {
        return remoteCtrlModeCap;
    }

    public void setRemoteCtrlModeCap(AsyncAddModeCap remoteCtrlModeCap) {
        this.remoteCtrlModeCap = remoteCtrlModeCap;
    }
}
