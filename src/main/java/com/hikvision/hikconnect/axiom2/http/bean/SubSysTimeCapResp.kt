package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The subsystem screens name the subsystem time capability (the part under "SubSysTimeCap") so;
 * it is one class with SubSysTimeCapabilityResp's.
 */
typealias SubSysTimeCapResp = SubSysTimeCapabilityResp.SubSysTimeCapInfo
