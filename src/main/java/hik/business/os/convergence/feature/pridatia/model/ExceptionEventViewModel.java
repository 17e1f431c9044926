/*
 * Serializable view model for one exception-center message that derives display values from raw
 * strings. When no name was set, getEventName builds one from the accessory type and event id.
 * setEventType takes a text type, parses a numeric code out of it and stores that code as an int.
 */
package hik.business.os.convergence.feature.pridatia.model;

import android.text.TextUtils;

import ezpm.util6.DeviceTypeUtils;

import hik.business.os.convergence.feature.site.eventrule.model.SourceType;

import java.io.Serializable;

/**
 * 异常中心消息View模型
 */
public class ExceptionEventViewModel extends BaseMessageViewModel implements Serializable {
    private String accessoryType;
    private String eventName;
    private int eventType;
    private String eventId;

    private String version;

    public String getAccessoryType() {
        return accessoryType;
    }

    public void setAccessoryType(String accessoryType) {
        this.accessoryType = accessoryType;
    }

    public String getEventName() {
        // Uses the stored name when present. Otherwise it parses accessoryType as a non-negative
        // integer, using -1 when the type is empty or contains any non-digit, and asks
        // DeviceTypeUtils for a name under the outer source type. A digit string beyond int range
        // makes parseInt throw.
        String formatName = eventName;
        if (TextUtils.isEmpty(formatName)) {
            int type = -1;
            if (!TextUtils.isEmpty(accessoryType) && TextUtils.isDigitsOnly(accessoryType)) {
                type = Integer.parseInt(accessoryType);
            }

            formatName = DeviceTypeUtils.getAccessoryName(SourceType.OUTER.getType(),
                    type, eventId);
        }
        return formatName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        // Only the piece between the first "EventType" and any later one is used. For example,
        // "AlarmEventType12" splits into ["Alarm", "12"] and stores 12, and "EventType_1" stores
        // -1. If nothing follows the marker, or the piece holds a non-digit, the previous value is
        // kept, 0 by default.
        if (!TextUtils.isEmpty(eventType) && eventType.contains("EventType")) {
            String[] split = eventType.split("EventType");
            if (split.length >= 2) {
                String eventTypeId = split[1];
                // "_1" 与 "-1" 均表示 -1
                if ("_1".equals(eventTypeId) || "-1".equals(eventTypeId)) {
                    this.eventType = -1;
                } else {
                    if (TextUtils.isDigitsOnly(eventTypeId)) {
                        this.eventType = Integer.parseInt(eventTypeId);
                    }
                }
            }
        }
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
