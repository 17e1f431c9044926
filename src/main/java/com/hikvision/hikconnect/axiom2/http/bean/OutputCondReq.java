package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

/**
 * The paged output search condition; the field keeps the capitalised name because it is also the
 * JSON key.
 */
@Keep
public class OutputCondReq {
    public ZoneCondReq.ZoneCond OutputCond;
}
