package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The magnet/shock detector settings of one zone, as the device's item config returns and takes
 * them.
 */
@Keep
public class MagnetShockItemResp {
    @SerializedName("MagnetShockDetector")
    private MagnetShockItem magneticShock;

    public MagnetShockItem getMagneticShock() {
        return magneticShock;
    }

    public void setMagneticShock(MagnetShockItem magneticShock) {
        this.magneticShock = magneticShock;
    }
}
