package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The body of setExtensionConfig: the edited module under the "ExtensionModule" key.
 */
@Keep
public class ExtensionModuleReq {
    @SerializedName("ExtensionModule")
    private ExtensionModuleResp extensionModule;

    public void setExtensionModuleResp(ExtensionModuleResp extensionModule) {
        this.extensionModule = extensionModule;
    }
}
