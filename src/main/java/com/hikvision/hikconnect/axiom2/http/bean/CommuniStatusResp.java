/*
 * Holds the panel's link and noise readings as public nullable fields that Jackson fills, skipping
 * unknown keys. update merges a newer reading into this object in place. A forced update copies
 * every field as it stands, while a normal update keeps each current value that the newer reading
 * leaves null, so a partial reply does not wipe earlier data. Only three fields have getters, and
 * the rest are read directly.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Communication state of the alarm panel: wired, Wi-Fi and mobile links (state, signal, Wi-Fi
 * name, SIM in use, SIM number and operator, data flow) and the radio noise readings.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommuniStatusResp {
    public String wired;
    public String wifi;
    /**
     * The Wi-Fi signal is a number while mobileSignal is a String, so the two cannot be compared
     * or formatted alike.
     */
    public Integer wifiSignal;
    public String wifiName;
    public String mobile;
    public String mobileSignal;
    public String SIMOperatorName;
    public String connectedSIM;
    public String SIMNum;
    /**
     * flow and the noise readings are boxed types, so a missing value is null rather than zero.
     * The merge below relies on that null to tell an absent reading from a real one.
     */
    public Float flow;
    public Integer averageNoise;
    public Integer R3AverageNoise;
    public Integer RXAverageNoise;

    public String getConnectedSIM() {
        return connectedSIM;
    }

    public Integer getR3AverageNoise() {
        return R3AverageNoise;
    }

    public Integer getRXAverageNoise() {
        return RXAverageNoise;
    }

    /**
     * With forceUpdate every field is replaced, nulls included (a null other clears them all);
     * otherwise only other's non-null values are copied, as HostStatus.update does.
     */
    public void update(CommuniStatusResp other, boolean forceUpdate) {
        // Example: with forceUpdate set and other.wifi null, wifi becomes null. Without
        // forceUpdate, wifi keeps its old value.
        if (forceUpdate) {
            wired = other == null ? null : other.wired;
            wifi = other == null ? null : other.wifi;
            wifiSignal = other == null ? null : other.wifiSignal;
            wifiName = other == null ? null : other.wifiName;
            mobile = other == null ? null : other.mobile;
            mobileSignal = other == null ? null : other.mobileSignal;
            SIMOperatorName = other == null ? null : other.SIMOperatorName;
            connectedSIM = other == null ? null : other.connectedSIM;
            SIMNum = other == null ? null : other.SIMNum;
            flow = other == null ? null : other.flow;
            averageNoise = other == null ? null : other.averageNoise;
            R3AverageNoise = other == null ? null : other.R3AverageNoise;
            RXAverageNoise = other == null ? null : other.RXAverageNoise;
        } else if (other != null) {
            if (other.wired != null) {
                wired = other.wired;
            }
            if (other.wifi != null) {
                wifi = other.wifi;
            }
            if (other.wifiSignal != null) {
                wifiSignal = other.wifiSignal;
            }
            if (other.wifiName != null) {
                wifiName = other.wifiName;
            }
            if (other.mobile != null) {
                mobile = other.mobile;
            }
            if (other.mobileSignal != null) {
                mobileSignal = other.mobileSignal;
            }
            if (other.SIMOperatorName != null) {
                SIMOperatorName = other.SIMOperatorName;
            }
            if (other.connectedSIM != null) {
                connectedSIM = other.connectedSIM;
            }
            if (other.SIMNum != null) {
                SIMNum = other.SIMNum;
            }
            // A flow of 0.0 is non-null, so it overwrites the stored value. Only null is treated
            // as no reading.
            if (other.flow != null) {
                flow = other.flow;
            }
            if (other.averageNoise != null) {
                averageNoise = other.averageNoise;
            }
            if (other.R3AverageNoise != null) {
                R3AverageNoise = other.R3AverageNoise;
            }
            if (other.RXAverageNoise != null) {
                RXAverageNoise = other.RXAverageNoise;
            }
        }
    }
}
