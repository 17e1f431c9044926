/*
 * Serializable base for message view models. It stores only the UTC time. Every other getter
 * returns an empty string or zero, and every other setter discards its argument, so a subclass
 * must override a getter and setter pair to carry that data.
 */
package hik.business.os.convergence.message.model;

import java.io.Serializable;

public class BaseMessageViewModel implements Serializable {
    private String utcTime;

    public String getUtcTime() {
        return utcTime;
    }

    public void setUtcTime(String utcTime) {
        this.utcTime = utcTime;
    }

    public String getAccessoryType() {

        return "";
    }

    public void setAccessoryType(String accessoryType) {

    }

    public int getEventType() {
        return 0;
    }

    /**
     * Takes the raw string form, while getEventType returns an int, so a subclass decides how to
     * parse it.
     */
    public void setEventType(String eventType) {

    }

    public String getEventName() {
        return "";
    }

    public void setEventName(String eventName) {
    }

    public String getVersion() {
        return "";
    }

    public void setVersion(String version) {

    }

    /**
     * Has no setter, and PushMessageViewModel does not override it, so both shown classes return
     * an empty string here.
     */
    public String getUpgradeResultTitle() {
        return "";
    }

    public String getUpgradeResultContent() {
        return "";
    }

    public String getEventId() {
        return "";
    }

    public void setEventId(String eventId) {
    }
}
