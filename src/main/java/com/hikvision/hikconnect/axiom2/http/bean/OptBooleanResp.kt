package com.hikvision.hikconnect.axiom2.http.bean

/**
 * A JSON capability of a single switch. Its presence tells that the setting is supported; the app
 * reads none of its contents.
 */
class OptBooleanResp
