package com.hikvision.hikconnect.axiom2.http.bean;

/** Asks the panel to check a module operate code (the user's password) before arming. */
public class TestModuleOperateCodeReq {
    private String moduleOperateCode;

    public String getModuleOperateCode() {
        return moduleOperateCode;
    }

    public void setModuleOperateCode(String moduleOperateCode) {
        this.moduleOperateCode = moduleOperateCode;
    }
}
