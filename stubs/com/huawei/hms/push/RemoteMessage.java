/*
 * A stand-in for Huawei Push Kit's RemoteMessage (com.huawei.hms.push), written for this project
 * from its callers: one push message, whose data payload is a string.
 */
package com.huawei.hms.push;

public class RemoteMessage {

    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
