/*
 * Push-notification variant of the message view model. It overrides the base accessors that
 * otherwise discard data, so event type, name, version, accessory type and event id are actually
 * stored. The event type arrives as a string and is parsed into an int. The event name falls back
 * to a DeviceCategoryUtils lookup when none was set.
 */
package hik.business.os.convergence.message.model;

import android.text.TextUtils;

import hik.business.os.convergence.event.rule.model.SourceType;
import hik.business.os.convergence.utils.DeviceCategoryUtils;

import java.io.Serializable;

public class PushMessageViewModel extends BaseMessageViewModel implements Serializable {
    private int eventType;
    private String eventName;
    private String version;
    private String accessoryType;
    private String eventId;

    @Override
    public String getAccessoryType() {
        return accessoryType;
    }

    @Override
    public void setAccessoryType(String accessoryType) {
        this.accessoryType = accessoryType;
    }

    @Override
    public int getEventType() {
        return eventType;
    }

    /**
     * Keeps only the part after the marker "EventType" and parses it when it is all digits. For
     * example, "xEventType12" gives 12 and "EventType7" gives 7. Empty input, a missing marker, or
     * nothing after the marker leaves the previous value (0 by default). Text after a second
     * marker is ignored.
     */
    @Override
    public void setEventType(String eventType) {
        if (!TextUtils.isEmpty(eventType)) {
            if (eventType.contains("EventType")) {
                String[] split = eventType.split("EventType");
                if (split.length >= 2) {
                    String reallyEventType = split[1];
                    if (TextUtils.isDigitsOnly(reallyEventType)) {
                        this.eventType = Integer.parseInt(reallyEventType);
                    }
                }
            }
        }
    }

    @Override
    public String getEventName() {
        if (TextUtils.isEmpty(eventName)) {
            // An empty or non-numeric accessoryType becomes -1. The lookup always uses
            // SourceType.OUTER as the source type, with the parsed accessory type and the event
            // id.
            int sourceType = TextUtils.isEmpty(accessoryType) || !TextUtils.isDigitsOnly(accessoryType) ? -1 : Integer.parseInt(accessoryType);
            return DeviceCategoryUtils.getEventName(SourceType.OUTER.getType(), sourceType, eventId);
        }
        return eventName;
    }

    @Override
    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String getEventId() {
        return eventId;
    }

    @Override
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
