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
    public Integer wifiSignal;
    public String wifiName;
    public String mobile;
    public String mobileSignal;
    public String SIMOperatorName;
    public String connectedSIM;
    public String SIMNum;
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
}
