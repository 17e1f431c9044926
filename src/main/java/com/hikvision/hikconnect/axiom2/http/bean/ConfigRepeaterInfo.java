package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;

/**
 * A repeater's configuration as the panel sends and takes it: {"Repeater": {...}}.
 */
public class ConfigRepeaterInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public RepeaterInfo Repeater;
}
