/*
 * Stores raw JSON event strings in the event database, in one of two ways chosen by mode. Mode 0
 * inserts each accepted entry as its own row and skips rejected ones. Any other mode stores all
 * entries together as one "group" row, or stores nothing if any entry is rejected. Every entry is
 * checked against the blocked names and its name's minimum interval, then stamped with common
 * fields before it is stored. Each run wraps its inserts in one transaction, and always ends that
 * transaction and closes the database.
 */
package app.analytics;

import android.app.Application;
import android.text.TextUtils;

import ezpm.util2.CommonUtils2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReportTask implements Runnable {
    public final int mode;
    public final ActivityTracker tracker;
    public final String[] jsons;

    public ReportTask(ActivityTracker tracker, String[] jsons, int mode) {
        this.mode = mode;
        this.tracker = tracker;
        this.jsons = jsons;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ActivityTracker tracker = this.tracker;
                try {
                    String[] jsons = this.jsons;
                    Object helper = EventDatabase.helper;
                    Application application = tracker.application;
                    TrackerConfig config = tracker.config;
                    // Throws a NullPointerException if the tracker has no config; the outer catch
                    // logs it.
                    config.getClass();
                    EventDatabase eventDatabase = new EventDatabase(application);
                    try {
                        EventDatabase.database.beginTransaction();
                        for (String json : jsons) {
                            CommonUtils2.logDebug("log goto > json=" + json);
                            if (!TextUtils.isEmpty(json)) {
                                // A malformed entry, or one without systemName, throws and ends
                                // the loop. The transaction is then ended without being marked
                                // successful, and the exception is logged.
                                JSONObject obj = new JSONObject(json);
                                String systemName = obj.getString("systemName");
                                if (!TextUtils.isEmpty(systemName) && config.isAllowed(systemName) && ActivityTracker.shouldReport(tracker, eventDatabase, systemName, System.currentTimeMillis())) {
                                    tracker.addCommonFields(obj);
                                    long id = EventDatabase.insertEvent(systemName, obj.toString());
                                    CommonUtils2.logDebug("log > id=" + id + " | type= Multi");
                                }
                            }
                        }
                        // Reached only if every entry parsed; entries rejected by the filters are
                        // simply not inserted.
                        EventDatabase.database.setTransactionSuccessful();
                    } finally {
                        EventDatabase.endTransaction();
                        // Ending the transaction and closing the database run even when parsing or
                        // inserting fails, so no transaction is left open.
                        EventDatabase.closeDatabase();
                    }
                } catch (Exception e) {
                    CommonUtils2.logWarning(e);
                }
                return;
            }
            default: {
                ActivityTracker tracker = this.tracker;
                try {
                    String[] jsons = this.jsons;
                    Object helper = EventDatabase.helper;
                    Application application = tracker.application;
                    TrackerConfig config = tracker.config;
                    config.getClass();
                    EventDatabase eventDatabase = new EventDatabase(application);
                    // any invalid entry drops the whole group
                    collect: {
                        try {
                            EventDatabase.database.beginTransaction();
                            ArrayList<String> buffer = new ArrayList<>();

                            for (String json : jsons) {
                                CommonUtils2.logDebug("group goto > json=" + json);
                                if (TextUtils.isEmpty(json)) {
                                    // An empty entry also voids the group; control jumps past the
                                    // insert to the finally block.
                                    break collect;
                                }

                                JSONObject obj = new JSONObject(json);
                                String systemName = obj.getString("systemName");
                                if (!TextUtils.isEmpty(systemName) && config.isAllowed(systemName) && ActivityTracker.shouldReport(tracker, eventDatabase, systemName, System.currentTimeMillis())) {
                                    tracker.addCommonFields(obj);
                                    // Entries are buffered, so nothing is inserted until every
                                    // entry has passed.
                                    buffer.add(obj.toString());
                                } else {
                                    break collect;
                                }
                            }

                            String json = null;
                            int size = buffer.size();
                            if (size > 0) {
                                JSONArray array = new JSONArray();
                                for (String item : buffer) {
                                    // Elements are added as strings, so the stored array holds
                                    // JSON text rather than nested objects: two events become
                                    // ["{...}","{...}"].
                                    array.put(item);
                                }
                                json = array.toString();
                            }

                            // An empty input array leaves json null, so nothing is inserted and
                            // the transaction is not marked successful.
                            if (json != null) {
                                long id = EventDatabase.insertEvent("group", json);
                                CommonUtils2.logDebug("log > id=" + id + " | type= Group");
                                EventDatabase.database.setTransactionSuccessful();
                            }
                        } finally {
                            EventDatabase.endTransaction();
                            EventDatabase.closeDatabase();
                        }
                    }
                } catch (Exception e) {
                    CommonUtils2.logWarning(e);
                }

            }
        }
    }
}
