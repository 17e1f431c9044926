// Stand-in for the vendor's open SDK (the access token that EZGlobalSDK and LocalInfo hand out),
// written for this project from its callers. The stand-in SDK is never signed in: the token is empty.
package com.videogo.openapi;

public class EZAccessToken {

    private final String accessToken;

    public EZAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
