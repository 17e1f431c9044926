package questionnaire;

import app.analytics.ActivityTracker;
import app.analytics.EventDatabase;
import com.ys.yslog.LogType;
import ezpm.util.AppContext;
import ezpm.util2.CommonUtils2;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * Kind 2 is the tracker's log task that LogFacade.log(name, params, type) queues on the tracker's
 * executor, written from that call site and the tracker's other tasks (ezpm.tasks.DispatchRunnable
 * kind 8 stores events, app.popup.SwitchRunnable kind 27 uploads them): the event is its name as
 * "systemName" plus the given parameters and the tracker's common fields, and it is dropped while
 * its minimum interval has not passed. A NORMAL event is stored for the next batch; an INSTANT
 * event is sent at once and stored only when that send fails (LogType). No other kind is built.
 */
public final class DelayedPermissionCheck implements Runnable {

    public final ActivityTracker tracker;
    public final String systemName;
    public final Map<String, String> params;
    public final LogType type;
    public final int kind;

    public DelayedPermissionCheck(ActivityTracker tracker, String systemName, Map<String, String> params, LogType type, int kind) {
        this.tracker = tracker;
        this.systemName = systemName;
        this.params = params;
        this.type = type;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            EventDatabase eventDatabase = new EventDatabase(tracker.application);
            try {
                if (!ActivityTracker.shouldReport(tracker, eventDatabase, systemName, System.currentTimeMillis())) {
                    return;
                }
                JSONObject json = new JSONObject();
                json.put("systemName", systemName);
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        json.put(entry.getKey(), entry.getValue());
                    }
                }
                tracker.addCommonFields(json);
                String content = json.toString();
                if (type == LogType.INSTANT) {
                    ArrayList<String> events = new ArrayList<>();
                    events.add(content);
                    if (AppContext.submitStatistics(events)) {
                        return;
                    }
                }
                long id = EventDatabase.insertEvent(systemName, content);
                CommonUtils2.logDebug("log > id=" + id + " | type= Single");
            } finally {
                EventDatabase.closeDatabase();
            }
        } catch (Exception e) {
            CommonUtils2.logWarning(e);
        }
    }
}
