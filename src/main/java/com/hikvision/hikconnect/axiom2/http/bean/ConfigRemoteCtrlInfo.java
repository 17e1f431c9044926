package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;

/**
 * A remote control's configuration as the panel sends and takes it: {"RemoteCtrl": {...}}.
 */
public class ConfigRemoteCtrlInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public RemoteCtrlInfo RemoteCtrl;
}
