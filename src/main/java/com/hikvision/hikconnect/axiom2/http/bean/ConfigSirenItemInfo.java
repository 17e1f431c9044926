package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;

/**
 * A siren's configuration as the panel sends and takes it: {"Siren": {...}}.
 */
public class ConfigSirenItemInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public SirenInfo Siren;
}
