// Stand-in for the vendor's open SDK (EZGlobalSDK), which no registry serves;
// written for this project from its callers. It is never signed in, so its token is empty.
package com.videogo.openapi;

public class EZGlobalSDK {

    private static final EZGlobalSDK INSTANCE = new EZGlobalSDK();

    private EZGlobalSDK() {
    }

    public static EZGlobalSDK getInstance() {
        return INSTANCE;
    }

    public EZAccessToken getEZAccessToken() {
        return new EZAccessToken("");
    }
}
