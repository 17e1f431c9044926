/*
 * Gson fills hostControlCap from the "HostControlCap" key, and the getters and setters only expose
 * the fields, so a missing key or field stays null.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The host control capability (ISAPI/SecurityCP/control/capabilities, JSON): the operations the
 * panel offers, and whether it takes the test-module operate code.
 */
public class HostControlCapResp implements IsapiData {

    @SerializedName("HostControlCap")
    private HostControlCap hostControlCap;

    public HostControlCap getHostControlCap() {
        return hostControlCap;
    }

    public void setHostControlCap(HostControlCap hostControlCap) {
        this.hostControlCap = hostControlCap;
    }

    public static class HostControlCap {
        private OptionListResp operate;
        /**
         * Boxed Boolean: an unreported flag stays null, distinct from false.
         */
        private Boolean isSptTestModuleOperateCode;

        public OptionListResp getOperate() {
            return operate;
        }

        public void setOperate(OptionListResp operate) {
            this.operate = operate;
        }

        /**
         * Can return null, and unboxing the result without a null check throws a
         * NullPointerException.
         */
        public Boolean isSptTestModuleOperateCode() {
            return isSptTestModuleOperateCode;
        }

        public void setSptTestModuleOperateCode(Boolean isSptTestModuleOperateCode) {
            this.isSptTestModuleOperateCode = isSptTestModuleOperateCode;
        }
    }
}
