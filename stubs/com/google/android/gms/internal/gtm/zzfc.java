/*
 * A small replacement for a Google Tag Manager internal (com.google.android.gms.internal.gtm;
 * the name is the one the code imports), written for this project from its callers: a warning
 * with one argument, written to logcat.
 */
package com.google.android.gms.internal.gtm;

import android.util.Log;

public final class zzfc {

    private zzfc() {
    }

    public static void zzb(String message, Object argument) {
        Log.w("TagManager", message + ": " + argument);
    }
}
