package com.hikvision.hikconnect.axiom2.http.bean.constant

import com.hikvision.hikconnect.axiom2.constant.CtrlMode

/**
 * The registration screens name the enter/exit mode so (sent by its constant name); it is one
 * enum with CtrlMode, which the same subscribers also receive.
 */
typealias RegisterModeEnum = CtrlMode
