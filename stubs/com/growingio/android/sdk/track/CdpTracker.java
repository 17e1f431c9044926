/*
 * A stand-in for the GrowingIO SDK's CdpTracker (com.growingio.android.sdk.track), written for
 * this project from its callers: creating it starts no tracking; events, the login user id and
 * the data-collection switch are accepted and sent nowhere, and it has no device id.
 */
package com.growingio.android.sdk.track;

import android.content.Context;

import java.util.Map;

public class CdpTracker {

    public CdpTracker(Context context) {
    }

    /** Created means ready: there is nothing else to start. */
    public boolean isInited() {
        return true;
    }

    public String getDeviceId() {
        return "";
    }

    public void trackCustomEvent(String eventName, Map<String, String> attributes) {
    }

    public void setDataCollectionEnabled(boolean enabled) {
    }

    public void setLoginUserId(String userId) {
    }

    public void cleanLoginUserId() {
    }
}
