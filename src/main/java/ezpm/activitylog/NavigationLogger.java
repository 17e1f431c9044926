/*
 * Writes site-detail and device-detail navigation traces, gated on
 * SITE_DETAIL_DEVICE_DETAIL_NAVIGATION. beginNavigation draws a fresh id from navigationIds and
 * stores it in lastNavigationId. log stamps that id on every later line from any activity until
 * the next begin, so lines can be grouped per navigation. logIntent adds a tracked activity's
 * intent action, flags and selected extras.
 */
package ezpm.activitylog;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.business.os.convergence.app.log.FeatureLogManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

import app.format.CodeUtils;
import app.text2.Helpers;
import app.torvarex.AppHelper;

public abstract class NavigationLogger {
    public static final AtomicLong navigationIds = new AtomicLong();

    /**
     * A synchronized set backed by weak keys, so activities drop out once they are collected.
     */
    public static final Set<Activity> liveActivities = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public static volatile long lastNavigationId;

    @NonNull
    public static String describeActivity(Activity activity) {
        if (activity == null) {
            return "none";
        }
        return activity.getClass().getSimpleName() + "#" + System.identityHashCode(activity);
    }

    public static long beginNavigation(Activity activity, String source, String siteId, String deviceSerial) {
        // The id is published before logging, so the navigation.begin line already carries its own
        // id; after two earlier begins, for example, this line reads navigationId=3.
        long navigationId = lastNavigationId = navigationIds.incrementAndGet();
        // A null siteId or deviceSerial is written as an empty value.
        log(activity, "navigation.begin", CodeUtils.buildStringBuilder3("source=", source, " siteId=").append(siteId == null ? "" : siteId).append(" deviceSerial=").append(deviceSerial == null ? "" : deviceSerial).toString());
        return navigationId;
    }

    @NonNull
    public static String getExtraSafely(@Nullable Intent intent, String key) {
        if (intent == null) {
            return "";
        }
        // Reading extras can throw a RuntimeException when the bundle cannot be unparcelled. That
        // case yields <unreadable>, so the log call still completes, while a null intent or a
        // missing extra gives an empty string.
        try {
            String value = intent.getStringExtra(key);
            return value == null ? "" : value;
        } catch (RuntimeException ex) {
            return "<unreadable>";
        }
    }

    public static boolean isTrackedActivity(@Nullable Activity activity) {
        if (activity == null) return false;
        String simpleName = activity.getClass().getSimpleName();
        // Exact simple-name match against six activity classes; any other activity, or null, is
        // not traced by logIntent.
        return "MainFlutterActivity".equals(simpleName) || "CommonFlutterActivity".equals(simpleName) || "AlarmMainActivity".equals(simpleName) || "Axiom2MainActivity".equals(simpleName) || "DeviceDetailActivity".equals(simpleName) || "SplashActivity".equals(simpleName);
    }

    public static void logIntent(Activity activity, String eventName) {
        if (!isTrackedActivity(activity)) return;
        Intent intent = activity.getIntent();
        // A null intent prints intentAction=null and intentFlags=0; a null action prints an empty
        // value.
        log(activity, "activity.".concat(eventName), "intentAction=" + (intent == null ? "null" : (intent.getAction() == null ? "" : intent.getAction())) + " intentFlags=" + (intent == null ? 0 : intent.getFlags()) + " route=" + getExtraSafely(intent, "route") + " siteId=" + getExtraSafely(intent, "siteId") + " deviceSerial=" + getExtraSafely(intent, "deviceSerial") + " templateConfigId=" + getExtraSafely(intent, "templateConfigId"));
    }

    public static void log(Activity activity, String eventName, String message) {
        if (!FeatureLogGate.isEnabled(FeatureLogManager.LogFeature.SITE_DETAIL_DEVICE_DETAIL_NAVIGATION)) return;
        Activity current = AppHelper.getInstance().getCurrentActivity();
        StringBuilder builder = new StringBuilder();
        builder.append("sourceMs=").append(System.currentTimeMillis());
        builder.append(" elapsedMs=").append(SystemClock.elapsedRealtime());
        builder.append(" pid=").append(Process.myPid());
        builder.append(" navigationId=").append(lastNavigationId);
        builder.append(" activity=").append(describeActivity(activity));
        builder.append(" top=").append(describeActivity(current));
        // A null activity or top activity yields -1 for its task id and false for the boolean
        // flags.
        builder.append(" taskId=").append(activity == null ? -1 : activity.getTaskId());
        builder.append(" topTaskId=").append(current == null ? -1 : current.getTaskId());
        builder.append(" taskRoot=").append(activity != null && activity.isTaskRoot());
        builder.append(" focus=").append(activity != null && activity.hasWindowFocus());
        builder.append(" finishing=").append(activity != null && activity.isFinishing());
        builder.append(" destroyed=");
        Helpers.appendBoolean(" event=", eventName, " ", builder, activity != null && activity.isDestroyed());
        // A null message adds nothing after the event field.
        builder.append(message == null ? "" : message);
        FeatureLogGate.log(FeatureLogManager.LogFeature.SITE_DETAIL_DEVICE_DETAIL_NAVIGATION, "SiteDetailNavigation", builder.toString());
    }
}
