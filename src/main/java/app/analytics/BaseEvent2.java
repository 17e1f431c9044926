/*
 * Base of all tracker events; it carries the systemName that ReportTask and TrackerConfig use to
 * filter, throttle and store each event.
 */
package app.analytics;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class BaseEvent2 {
    /**
     * One shared Gson instance, created once when the class loads.
     */
    public static final Gson gson;

    @SerializedName("systemName")
    private String systemName; // 事件类型

    public BaseEvent2(String systemName) {
        this.systemName = systemName;
    }

    public final String getSystemName() {
        return this.systemName;
    }

    static {
        gson = new Gson();
    }
}
