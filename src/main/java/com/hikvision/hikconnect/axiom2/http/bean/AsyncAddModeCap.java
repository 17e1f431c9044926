package com.hikvision.hikconnect.axiom2.http.bean;

import java.util.List;

/**
 * What the panel supports when a device is added in register (asynchronous add) mode (JSON): the
 * models that may be added (deviceType), the keypad, wireless receiver and card reader addresses
 * it may be added through, the receiver modules with the models each takes, and whether a user is
 * linked (userID). The per-kind mode capabilities (zone, keypad, remote control, ...) wrap it.
 */
public class AsyncAddModeCap implements IsapiData {

    private OptionListResp deviceType;
    private NumberOption keypadAddress;
    private NumberOption wirelessRecvAddress;
    private NumberOption cardReaderAddress;
    private List<TotalRecvModuleInfoResp> totalRecvModuleInfoList;
    private RangeResp userID;

    public OptionListResp getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(OptionListResp deviceType) {
        this.deviceType = deviceType;
    }

    public NumberOption getKeypadAddress() {
        return keypadAddress;
    }

    public void setKeypadAddress(NumberOption keypadAddress) {
        this.keypadAddress = keypadAddress;
    }

    public NumberOption getWirelessRecvAddress() {
        return wirelessRecvAddress;
    }

    public void setWirelessRecvAddress(NumberOption wirelessRecvAddress) {
        this.wirelessRecvAddress = wirelessRecvAddress;
    }

    public NumberOption getCardReaderAddress() {
        return cardReaderAddress;
    }

    public void setCardReaderAddress(NumberOption cardReaderAddress) {
        this.cardReaderAddress = cardReaderAddress;
    }

    public List<TotalRecvModuleInfoResp> getTotalRecvModuleInfoList() {
        return totalRecvModuleInfoList;
    }

    public void setTotalRecvModuleInfoList(List<TotalRecvModuleInfoResp> totalRecvModuleInfoList) {
        this.totalRecvModuleInfoList = totalRecvModuleInfoList;
    }

    public RangeResp getUserID() {
        return userID;
    }

    public void setUserID(RangeResp userID) {
        this.userID = userID;
    }

    /**
     * A JSON capability that lists the numbers (addresses) a setting may take.
     */
    public static class NumberOption {
        public List<Integer> opt;
    }
}
