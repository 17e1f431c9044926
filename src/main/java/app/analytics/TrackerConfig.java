/*
 * Holds tracker settings: blocked event names, minimum intervals per name, batch size, mode, extra
 * parameters and identifying fields.
 */
package app.analytics;

import java.util.HashMap;
import java.util.HashSet;

public final class TrackerConfig {
    public int appId;
    public String appVersion;
    public int batchSize;
    public HashSet blockedNames;
    public boolean extendedInfo;
    public int mode;
    /**
     * Maps an event name to a Long minimum interval in milliseconds; a missing or non-positive
     * value turns throttling off for that name.
     */
    public HashMap minIntervals;
    public long minIntervalMillis;
    public String serverUrl;
    public HashMap extraParams;
    public String tag;

    /**
     * Returns a copy with minIntervalMillis raised to at least 60000 and batchSize raised to at
     * least 500, so a batch size of 100 becomes 500 and 800 stays 800. The set and maps are
     * assigned by reference, so later changes to them show in both objects.
     */
    public TrackerConfig copy() {
        TrackerConfig copy = new TrackerConfig();
        if (this.minIntervalMillis < 1000 * 60) {
            copy.minIntervalMillis = (1000 * 60);
        } else {
            copy.minIntervalMillis = this.minIntervalMillis;
        }

        if (this.batchSize < 500) {
            copy.batchSize = 500;
        } else {
            copy.batchSize = this.batchSize;
        }

        copy.blockedNames = this.blockedNames;
        copy.mode = this.mode;
        copy.extendedInfo = this.extendedInfo;
        copy.minIntervals = this.minIntervals;
        copy.tag = this.tag;
        copy.appId = this.appId;
        copy.appVersion = this.appVersion;
        copy.serverUrl = this.serverUrl;
        copy.extraParams = this.extraParams;
        return copy;
    }

    public boolean isAllowed(String systemName) {
        // A null blocked set allows every name.
        return (blockedNames == null || !blockedNames.contains(systemName));
    }
}
