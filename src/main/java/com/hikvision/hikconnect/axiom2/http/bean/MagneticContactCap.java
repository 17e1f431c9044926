/*
 * Maps the capability of magnetic contact zones through Gson, mostly by field name, with
 * annotations only where the device's key differs from the field name. Every field is an object or
 * boxed type with no default, so anything the device leaves out is null. The isSupport getters
 * return Boolean rather than boolean for the same reason.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * What a magnetic contact zone supports: its zone types (for an external magnetic contact, those
 * of externalMagneticNode), LED switch, heartbeat intervals, offline packet loss range, its
 * external inputs and the test actions.
 */
@Keep
public class MagneticContactCap {
    private OptionListResp supportZoneType;
    private ExternalMagneticNode externalMagneticNode;
    /**
     * Without the annotation, Gson would look for the key "lEDEnabled" and leave this null.
     */
    @SerializedName("LEDEnabled")
    private OptionBooleanListResp lEDEnabled;
    private OptionNumberListResp heartBeatInterval;
    private RangeResp exCommPacketLoss;
    /**
     * The "InputList" key holds one "Input" object, not an array, so a single set of input limits
     * is read.
     */
    @SerializedName("InputList")
    private InputList inputList;
    private Boolean isSupportSignalTest;
    private Boolean isSupportZoneTest;
    private Boolean isSupportFindMe;

    public OptionListResp getSupportZoneType() {
        return supportZoneType;
    }

    public ExternalMagneticNode getExternalMagneticNode() {
        return externalMagneticNode;
    }

    public OptionBooleanListResp getLEDEnabled() {
        return lEDEnabled;
    }

    public OptionNumberListResp getHeartBeatInterval() {
        return heartBeatInterval;
    }

    public RangeResp getExCommPacketLoss() {
        return exCommPacketLoss;
    }

    public InputList getInputList() {
        return inputList;
    }

    /**
     * Unboxing a null result in a condition throws NullPointerException; Boolean.TRUE.equals(...)
     * treats a missing flag as unsupported.
     */
    public Boolean isSupportSignalTest() {
        return isSupportSignalTest;
    }

    public Boolean isSupportZoneTest() {
        return isSupportZoneTest;
    }

    public Boolean isSupportFindMe() {
        return isSupportFindMe;
    }

    @Keep
    public static class ExternalMagneticNode {
        private OptionListResp supportZoneType;

        public OptionListResp getSupportZoneType() {
            return supportZoneType;
        }
    }

    @Keep
    public static class InputList {
        @SerializedName("Input")
        private Input input;

        public Input getInput() {
            return input;
        }
    }

    /**
     * The settings of an external input: its modes, pulse counts, timeouts (s) and name length.
     */
    @Keep
    public static class Input {
        private OptionListResp mode;
        private OptionNumberListResp pulseNum;
        private OptionNumberListResp timeout;
        private RangeResp name;

        public OptionListResp getMode() {
            return mode;
        }

        public OptionNumberListResp getPulseNum() {
            return pulseNum;
        }

        public OptionNumberListResp getTimeout() {
            return timeout;
        }

        public RangeResp getName() {
            return name;
        }
    }
}
