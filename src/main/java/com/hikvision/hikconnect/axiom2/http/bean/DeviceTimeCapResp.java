package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The device time capability: the ranges of the perimeter delay time and of the sounder time
 * that the time pickers offer.
 */
@Keep
public class DeviceTimeCapResp extends BaseResponseStatusResp implements IsapiData {
    @SerializedName("DeviceTimeCap")
    private DeviceTimeCap deviceTimeCap;

    public DeviceTimeCap getDeviceTimeCap() {
        return deviceTimeCap;
    }

    @Keep
    public static class DeviceTimeCap {
        private RangeResp permeterDelayTime;
        private RangeResp sounderTime;

        public RangeResp getPermeterDelayTime() {
            return permeterDelayTime;
        }

        public RangeResp getSounderTime() {
            return sounderTime;
        }
    }
}
