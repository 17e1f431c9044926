package com.ys.yslog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.analytics.ActivityTracker;

/**
 * Holder of the tracker's connectivity receiver, which LogFacade.init registers for
 * CONNECTIVITY_CHANGE with the tracker.
 */
public final class LogCore {

    private LogCore() {
    }

    public static final class CoreReceiver extends BroadcastReceiver {

        public final ActivityTracker core;

        public CoreReceiver(ActivityTracker core) {
            this.core = core;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Its effect on a connectivity change is in no file (the upload runs on the tracker's
            // own timer, DecodeHandler mode 2).
        }
    }
}
