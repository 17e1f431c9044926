package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;

/**
 * The configuration of one repeater: name, serial, whether it is related, its heartbeat and
 * packet-loss settings, and whether it supports manual forwarding; status reports an add attempt.
 */
public class RepeaterInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public Integer id;
    public String name;
    public String seq;
    public String model;
    public String status;
    public Boolean related;//是否已关联
    public Integer heartBeatInterval;//心跳间隔，s
    public Integer exCommPacketLoss;
    public Boolean manualForwardCap;
}
