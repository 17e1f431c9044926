package com.hikvision.hikconnect.axiom2.http.bean.constant;

/**
 * What an output (relay) control request asks for: open or close the relay. value is the sent
 * text.
 */
public enum OutputCtrl {
    OPEN("open"),
    CLOSE("close");

    private final String value;

    OutputCtrl(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
