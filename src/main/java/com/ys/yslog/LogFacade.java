/*
 * Static front end for an event-reporting tracker. init builds a single ActivityTracker, hooks it
 * to activity lifecycle callbacks, a connectivity broadcast receiver, a worker pool and a
 * single-thread handler, and stores it in the static core field that every log overload reads.
 * Until core is set, each log call only reports "not initialized" through CommonUtils2. The array
 * and map overloads also drop input while enabled is false, and they do their work on the
 * tracker's executor rather than on the caller's thread.
 */
package com.ys.yslog;

import android.app.Application;
import android.content.IntentFilter;
import android.text.TextUtils;

import app.analytics.ActivityTracker;
import app.analytics.BaseEvent2;
import app.analytics.ReportTask;
import app.analytics.TrackerConfig;
import ezpm.audio2.DecodeHandler;
import app.popup.SwitchRunnable;
import questionnaire.DelayedPermissionCheck;
import ezpm.tasks.DispatchRunnable;
import ezpm.util2.CommonUtils2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class LogFacade {
    public static ActivityTracker core;
    /**
     * Read only by the array and map overloads. As a static boolean it starts false, so those
     * overloads discard events until it is set.
     */
    public static boolean enabled;

    public static void init(Application application, String deviceId, TrackerConfig config) {
        ActivityTracker tracker = new ActivityTracker();
        tracker.activeCount = new AtomicInteger();
        tracker.resumeTimes = new HashMap();
        application.registerActivityLifecycleCallbacks(tracker);
        // The pool is capped at five threads: a device reporting 8 processors gets 5 threads, and
        // one reporting 2 gets 2.
        ExecutorService executor = tracker.executor = Executors.newFixedThreadPool(Math.min(5, Runtime.getRuntime().availableProcessors()));
        DecodeHandler handler = new DecodeHandler();
        handler.target = tracker;
        handler.state = Executors.newSingleThreadExecutor();
        tracker.application = application;
        tracker.config = config;
        tracker.deviceId = deviceId;
        tracker.logId = UUID.randomUUID().toString();
        // Once core is assigned, the log overloads stop taking the not-initialized branch.
        core = tracker;
        tracker.reportEvent("app_startup");
        handler.sendEmptyMessage(0);
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // 1000 is the value Android uses as SYSTEM_HIGH_PRIORITY, so this receiver is ordered
        // ahead of lower-priority receivers for the same action.
        intentFilter.setPriority(1000);
        application.registerReceiver(new LogCore.CoreReceiver(tracker), intentFilter);
        executor.execute(new SwitchRunnable(tracker, 26));
    }

    /**
     * Returns a new TrackerConfig on every call. With no tracker or config it is a default with
     * mode -1, an empty blocked-name set and an empty intervals map. Otherwise it is a shallow
     * copy: blockedNames, minIntervals and extraParams are the same objects the live config holds,
     * so mutating them changes the tracker's settings.
     */
    public static TrackerConfig getConfig() {
        if (core == null || core.config == null) {
            TrackerConfig config = new TrackerConfig();
            config.blockedNames = new HashSet<>();
            config.mode = -1;
            config.minIntervals = new HashMap<>();
            return config;
        }
        TrackerConfig source = core.config;
        TrackerConfig copy = new TrackerConfig();
        copy.appId = source.appId;
        copy.appVersion = source.appVersion;
        copy.blockedNames = source.blockedNames;
        copy.mode = source.mode;
        copy.serverUrl = source.serverUrl;
        copy.minIntervals = source.minIntervals;
        copy.extraParams = source.extraParams;
        return copy;
    }

    public static void log(boolean debug) {
        log(debug, true);
    }

    /**
     * Sets the global debug and log flags; the one-argument form above always passes true for
     * logging.
     */
    public static void log(boolean debug, boolean log) {
        CommonUtils2.debugEnabled = debug;
        CommonUtils2.logEnabled = log;
    }

    public static void log(BaseEvent2 event, LogType type) {
        ActivityTracker tracker = core;
        if (tracker != null) {
            tracker.report(event, type);
        } else {
            CommonUtils2.logNotInitialized();
        }
    }

    public static void log(BaseEvent2 event) {
        log(event, LogType.NORMAL);
    }

    public static void log(String minIntervals, LogType mode) {
        log(new BaseEvent2(minIntervals), mode);
    }

    public static void log(String name) {
        log(new BaseEvent2(name));
    }

    public static void log(BaseEvent2[] BaseEvent2Arr) {
        ActivityTracker tracker = core;
        if (tracker != null) {
            if (!enabled || BaseEvent2Arr == null) {
                return;
            }
            // The whole array goes to a single DispatchRunnable on the executor; a null array is
            // dropped without a message.
            tracker.executor.execute(new DispatchRunnable(8, tracker, BaseEvent2Arr));
            return;
        }
        CommonUtils2.logNotInitialized();
    }

    public static void log(String[] strArr) {
        ActivityTracker tracker = core;
        if (tracker != null) {
            if (!enabled || strArr == null) {
                return;
            }
            tracker.executor.execute(new ReportTask(tracker, strArr, 0));
            return;
        }
        CommonUtils2.logNotInitialized();
    }

    public static void log(String name, Map<String, String> map, LogType type) {
        ActivityTracker tracker = core;
        if (tracker != null) {
            // A null or empty name, or a name the config's isAllowed rejects, is dropped silently.
            // The map and type are passed unchanged to the background task.
            if (enabled && !TextUtils.isEmpty(name) && tracker.config.isAllowed(name)) {
                tracker.executor.execute(new DelayedPermissionCheck(tracker, name, map, type, 2));
                return;
            }
            return;
        }
        CommonUtils2.logNotInitialized();
    }

    public static void log(String name, Map<String, String> map) {
        log(name, map, LogType.NORMAL);
    }
}
