/*
 * Turns cached logger records into a single JSON message and hands it to the reporter callback,
 * always on the thread of the static handler. A flush called from another thread only posts the
 * flush task. On the handler thread it drains the cache, maps each record's numeric priority to a
 * level name and builds the payload. It then queues the flush task again one second later.
 */
package app.logging;

import android.os.Handler;
import android.os.Looper;

import com.growingio.android.sdk.track.log.CacheLogger;
import com.growingio.android.sdk.track.log.ILogger;
import com.growingio.android.sdk.track.log.LogItem;
import com.growingio.android.sdk.track.log.Logger;
import com.growingio.android.sdk.track.webservices.log.WsLogger;
import ezpm.ui.DispatchRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drains records cached by CacheLogger and sends them as one JSON batch, about once per second, on
 * the static handler's thread. A copy of GrowingIO tracker-core's WsLogger, on the served SDK's
 * logger classes.
 */
public final class LogUploader {

    /**
     * Volatile so that a value written on another thread is seen by flush on the handler thread;
     * while it is null, nothing is sent.
     */
    public volatile WsLogger.Callback reporter;

    public final DispatchRunnable flushTask = new DispatchRunnable(this, 22);

    /**
     * Must be assigned before the first flush, which dereferences it on every call.
     */
    public static Handler handler;
    public CacheLogger cacheLogger;

    public LogUploader() {
        // Stays null if the logger registered under that name is not a CacheLogger; flush then
        // only reschedules.
        ILogger logger = Logger.getLogger("CacheLogger");
        if (logger instanceof CacheLogger) {
            this.cacheLogger = (CacheLogger) logger;
        }
    }

    public final void flush() {
        if (Looper.myLooper() != handler.getLooper()) {
            handler.post(this.flushTask);
        } else {
            CacheLogger cacheLogger = this.cacheLogger;
            if (cacheLogger != null) {
                // The cache is drained before the reporter is checked, so records drained while no
                // reporter is set are not sent.
                List<LogItem> records = cacheLogger.getCacheLogsAndClear();
                if (records != null && !records.isEmpty() && this.reporter != null) {
                    ArrayList<LogEntry> entries = new ArrayList<>(records.size());
                    for (int i = 0; i < records.size(); i++) {
                        LogItem record = records.get(i);
                        String levelName;
                        // Priorities follow android.util.Log numbering, so 6 becomes ERROR. A
                        // value of 7 is labelled ALARM, and values outside 2 to 7, such as 8,
                        // become OTHER.
                        switch (record.getPriority()) {
                            case 2: levelName = "VERBOSE"; break;
                            case 3: levelName = "DEBUG"; break;
                            case 4: levelName = "INFO"; break;
                            case 5: levelName = "WARN"; break;
                            case 6: levelName = "ERROR"; break;
                            case 7: levelName = "ALARM"; break;
                            default: levelName = "OTHER"; break;
                        }
                        entries.add(new LogEntry(levelName, record.getMessage(), record.getTimeStamp()));
                    }
                    // The payload holds msgType and sdkVersion, then data as an array of objects
                    // with type, a fixed subType, message and time.
                    JSONObject root = new JSONObject();
                    try {
                        root.put("msgType", "logger_data");
                        root.put("sdkVersion", "3.5.1");
                        JSONArray array = new JSONArray();
                        for (LogEntry entry : entries) {
                            JSONObject item = new JSONObject();
                            try {
                                item.put("type", entry.type);
                                item.put("subType", "subType");
                                item.put("message", entry.message);
                                item.put("time", entry.time);
                            } catch (JSONException e) {
                            }
                            array.put(item);
                        }
                        root.put("data", array);
                    } catch (JSONException e) {
                    }
                    String json = root.toString();
                    this.reporter.disposeLog(json);
                }
            }
            // Reschedule the next flush in one second
            handler.removeCallbacks(this.flushTask);
            handler.postDelayed(this.flushTask, 1000L);
        }
    }
}
