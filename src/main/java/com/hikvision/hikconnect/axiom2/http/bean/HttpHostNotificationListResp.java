/*
 * Simple XML reads each HttpHostNotification element into the list and writes the list back the
 * same way; strict = false skips unmapped elements.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/** The HTTP hosts the panel notifies (ISAPI/Event/notification/httpHosts, XML), read and written whole. */
@Root(name = "HttpHostNotificationList", strict = false)
public class HttpHostNotificationListResp {
    /**
     * Inline entries sit right under the root, and with none the list stays null.
     */
    @ElementList(entry = "HttpHostNotification", inline = true, required = false)
    private List<HttpHostNotificationResp> notificationList;

    public List<HttpHostNotificationResp> getNotificationList() {
        return notificationList;
    }

    public void setNotificationList(List<HttpHostNotificationResp> notificationList) {
        this.notificationList = notificationList;
    }

}
