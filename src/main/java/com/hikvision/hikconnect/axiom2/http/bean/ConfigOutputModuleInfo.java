package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;

/**
 * An output module's configuration as the panel sends and takes it: {"OutputModule": {...}}.
 */
public class ConfigOutputModuleInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public OutputModuleInfo OutputModule;
}
