/*
 * A stand-in for the GrowingIO SDK's CdpTracker (com.growingio.android.sdk.track), written for
 * this project from its callers: creating it starts no tracking and sends nothing.
 */
package com.growingio.android.sdk.track;

import android.content.Context;

public class CdpTracker {

    public CdpTracker(Context context) {
    }
}
