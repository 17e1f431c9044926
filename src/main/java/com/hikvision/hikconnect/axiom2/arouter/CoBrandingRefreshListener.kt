package com.hikvision.hikconnect.axiom2.arouter

/**
 * Told when the co-branding shown in the pull-to-refresh headers changes: whether it is on, and its
 * title, subtitle and logo.
 */
interface CoBrandingRefreshListener {
    fun onCallBrandingRefresh(enabled: Boolean, title: String?, subtitle: String?, logo: String?)
}
