package com.hikvision.hikconnect.axiom2.http.bean

/**
 * Whether the panel's walk (pace) test is running.
 */
class PaceTestInfo(var enabled: Boolean)
