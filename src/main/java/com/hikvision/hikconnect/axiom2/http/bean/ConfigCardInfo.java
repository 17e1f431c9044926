package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;

/**
 * A card's configuration as the panel sends and takes it: {"Card": {...}}.
 */
public class ConfigCardInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public CardInfo Card;
}
