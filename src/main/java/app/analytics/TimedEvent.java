/*
 * Adds a creation timestamp, serialized as lt, taken from the wall clock when the event object is
 * built.
 */
package app.analytics;

import com.google.gson.annotations.SerializedName;

public class TimedEvent extends BaseEvent2 {
    @SerializedName("lt")
    private long createTime;

    public TimedEvent(String systemName) {
        super(systemName);
        createTime = System.currentTimeMillis();
    }

    public final long getCreateTime() {
        return this.createTime;
    }
}
