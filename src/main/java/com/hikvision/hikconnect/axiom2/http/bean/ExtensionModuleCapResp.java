package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

/**
 * The extension module capability: how many subsystems a module may be linked to, whether the
 * module supports find-me, and the length range of its name. The field keeps the capitalised name because it is also the JSON key.
 */
@Keep
public class ExtensionModuleCapResp extends BaseResponseStatusResp implements IsapiData {
    public ExtensionModuleCap ExtensionModuleCap;

    @Keep
    public static class ExtensionModuleCap {
        public RangeResp linkageSubSystem;
        public RangeResp name;
        public boolean isSupportFindMe;
    }
}
