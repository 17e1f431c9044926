/*
 * Turns activity lifecycle callbacks into analytics events and queues them for storage. A resume
 * and the pause that follows it each produce a page-flow event, and they are paired through
 * resumeTimes. A shared counter of started activities sends an app wakeup event on the first start
 * and an app background event when the last activity stops. Every event goes through report, which
 * drops it when logging is disabled or its name is blocked, and otherwise hands it to the
 * executor. ReportTask calls shouldReport and addCommonFields while storing events, to throttle
 * names that have a minimum interval and to stamp shared fields.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.ys.yslog.LogFacade;
import com.ys.yslog.LogType;

import ezpm.util2.CommonUtils2;
import app.core.DispatchRunnable;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Counts activities that are started but not yet stopped; only the changes from 0 to 1 and
     * from 1 to 0 trigger events.
     */
    public AtomicInteger activeCount;
    public String deviceId;
    public Application application;
    public TrackerConfig config;
    public ExecutorService executor;
    /**
     * Maps an activity's local class name to the millisecond time it was last resumed; entries are
     * added on resume and removed on pause.
     */
    public HashMap resumeTimes;
    public String logId, uid, sessionId;

    /**
     * Returns false when the name has a positive interval in config.minIntervals and its last
     * stored report time falls within it. With an interval of 60000, a stored time of 1000 and now
     * at 50000, the gap of 49000 is not more than 60000, so the event is dropped. It reads the
     * static EventDatabase.database directly, so ReportTask calls it from inside its open
     * transaction.
     */
    public static boolean shouldReport(ActivityTracker tracker, EventDatabase helper, String systemName, long now) {
        HashMap minIntervals = tracker.config.minIntervals;
        Long minInterval = null;
        if (minIntervals != null) {
            minInterval = (Long) minIntervals.get(systemName);
        }
        long minIntervalss = 0;
        if (minInterval != null) {
            minIntervalss = minInterval;
        }

        if (minIntervalss > 0) {
            Cursor cursor = EventDatabase.database.rawQuery("SELECT time FROM last_report_time WHERE systemName = ?", new String[]{systemName});
            long latestTime = 0;
            // If several rows match, the last one read wins; with no row, latestTime stays 0, so
            // any positive now passes.
            while (cursor.moveToNext()) {
                latestTime = cursor.getLong(cursor.getColumnIndex("time"));
            }
            cursor.close();

            if (now - latestTime <= minIntervalss) {
                return false;
            }
        }

        return true;
    }

    public final void addCommonFields(JSONObject json) throws JSONException {
        TrackerConfig cfg = this.config;
        // Every call adds a fresh random id, even if the object already has one.
        json.put("g_uuid", UUID.randomUUID().toString());

        // An existing lt, such as an event's creation time, is kept; only a missing one gets the
        // current time.
        if (!json.has("lt")) {
            json.put("lt", System.currentTimeMillis());
        }

        String present = json.optString("lid");
        if (TextUtils.isEmpty(present)) {
            json.put("lid", this.logId);
        }

        if (!json.has("g_db")) {
            // Because getClass never returns null, name is always null here and g_db falls back to
            // "main".
            String name = cfg.getClass() == null ? "main" : null;
            json.put("g_db", TextUtils.isEmpty(name) ? "main" : name);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        try {
            String activityName = activity.getLocalClassName();
            // Unboxing throws when the activity has no recorded resume time, and the catch below
            // then skips the stay-time event without any output.
            long resumeTime = (long) resumeTimes.remove(activityName);
            long stayTime = System.currentTimeMillis() - resumeTime;
            CommonUtils2.logDebug("onActivityPaused " + activityName + ", stayTime " + stayTime + ", size " + resumeTimes.size());
            // A negative duration is reported as 0.
            report(new PageFlowEvent(activityName, Math.max(stayTime, 0)), LogType.NORMAL);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        String activityName = activity.getLocalClassName();
        // The entry event is sent before the resume time is recorded, so the later pause measures
        // stay time from this moment.
        report(new PageFlowEvent(activityName), LogType.NORMAL);
        resumeTimes.put(activity.getLocalClassName(), System.currentTimeMillis());
        CommonUtils2.logDebug("onActivityResumed " + activity.getLocalClassName() + ", size " + resumeTimes.size());
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // getAndIncrement returns the old value, so only the first activity started after a full
        // stop reports app_wakeup.
        if (this.activeCount.getAndIncrement() == 0) {
            reportEvent("app_wakeup");
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (this.activeCount.decrementAndGet() == 0) {
            reportEvent("app_background");
        }
    }

    public final void report(BaseEvent2 event, LogType type) {
        if (LogFacade.enabled && event != null && config.isAllowed(event.getSystemName())) {
            // The work is handed to the executor, so the lifecycle callbacks do not wait for it.
            executor.execute(new DispatchRunnable(this, 15, event, type));
        }
    }

    public final void reportEvent(String event) {
        Application application = this.application;
        // With extendedInfo set, the fuller ClientInfoEvent is used. It takes its mode from the
        // global LogFacade.core config, or 0 when no core is set.
        if (this.config.extendedInfo) {
            ActivityTracker core = LogFacade.core;
            BaseEvent2 event1 = new ClientInfoEvent(application, core != null ? core.config.mode : 0, event, this.deviceId, this.sessionId, uid);
            this.report(event1, LogType.NORMAL);
        } else {
            this.report(new SystemEvent(application, event, deviceId, this.sessionId), LogType.NORMAL);
        }
    }
}
