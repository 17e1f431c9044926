/*
 * Gson fills the single field from the "ZoneModeCap" key, which the annotation needs because the
 * Java name differs; the getter and setter only read and write it.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The zone (detector) register-mode capability (JSON), see AsyncAddModeCap.
 */
public class ZoneModCapResp implements IsapiData {

    @SerializedName("ZoneModeCap")
    private AsyncAddModeCap zoneModeCap;

    public AsyncAddModeCap getZoneModeCap() {
        return zoneModeCap;
    }

    public void setZoneModeCap(AsyncAddModeCap zoneModeCap) {
        this.zoneModeCap = zoneModeCap;
    }
}
