package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The capability of the magnet and shock detector zones.
 */
@Keep
public class MagnetShockCapResp extends BaseResponseStatusResp implements IsapiData {
    @SerializedName("MagnetShockCap")
    private MagnetShockCap magnetShockCap;

    public MagnetShockCap getMagnetShockCap() {
        return magnetShockCap;
    }
}
