package com.hikvision.hikconnect.axiom2.http.bean.constant

/**
 * Who a zone's related camera channel belongs to, as sent in RelatedChan.relator: the panel
 * itself (host) or a camera of the user's account (app). The names are the sent values.
 */
enum class RelatorType {
    host,
    app
}
