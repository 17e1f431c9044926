package com.hikvision.hikconnect.axiom2.http.bean.constant

/**
 * Zone states the app tests for, with the status text the panel reports: a triggered (open) zone,
 * a faulty one, and a zone slot with no detector linked.
 */
enum class ZoneStatus(val status: String) {
    TRIGGER("trigger"),
    BREAK_DOWN("breakDown"),
    NOT_RELATED("notRelated")
}
