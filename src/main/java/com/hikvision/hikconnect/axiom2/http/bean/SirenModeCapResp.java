/*
 * Gson fills sirenModeCap from the reply's "SirenModeCap" key, and the getter hands it back
 * unchanged, null when the key is absent.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The wireless siren register-mode capability (JSON), see AsyncAddModeCap.
 */
public class SirenModeCapResp implements IsapiData {

    /**
     * Private, so other code reaches it only through these accessors.
     */
    @SerializedName("SirenModeCap")
    private AsyncAddModeCap sirenModeCap;

    public AsyncAddModeCap getSirenModeCap() {
        return sirenModeCap;
    }

    public void setSirenModeCap(AsyncAddModeCap sirenModeCap) {
        this.sirenModeCap = sirenModeCap;
    }
}
