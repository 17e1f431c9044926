package com.hikvision.hikconnect.axiom2.http.bean

/**
 * A device capability read over ISAPI. Capabilities of this type are kept per device in
 * DeviceCapStore (in memory and in the database), keyed by their class name.
 */
interface IsapiData
