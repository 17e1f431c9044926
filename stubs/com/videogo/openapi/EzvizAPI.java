// Stand-in for the vendor's open SDK (EzvizAPI), which no registry serves;
// written for this project from its callers. No server is configured: the URL is empty, and the
// caller then uses its own default.
package com.videogo.openapi;

public class EzvizAPI {

    private static final EzvizAPI INSTANCE = new EzvizAPI();

    private EzvizAPI() {
    }

    public static EzvizAPI getInstance() {
        return INSTANCE;
    }

    public String getServerUrl() {
        return "";
    }
}
