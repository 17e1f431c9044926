// Stand-in for the vendor's open SDK local settings (LocalInfo), which no registry
// serves; written for this project from its callers. No account is signed in and no server is set:
// the token and server address are empty. Sound is on, the usual default of such a setting.
package com.videogo.util;

import com.videogo.openapi.EZAccessToken;

public class LocalInfo {

    private static final LocalInfo INSTANCE = new LocalInfo();

    private LocalInfo() {
    }

    public static LocalInfo getInstance() {
        return INSTANCE;
    }

    public EZAccessToken getEZAccesstoken() {
        return new EZAccessToken("");
    }

    public String getServAddr() {
        return "";
    }

    public boolean isSoundOpen() {
        return true;
    }
}
