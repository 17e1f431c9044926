package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The IP camera linkage capability (ISAPI/SecurityCP/Configuration/IPCLinkage/capabilities, JSON).
 * It is fetched and cached under this class (IpcSubSysCapSaver); no screen reads a
 * field of it.
 */
@Keep
class IPCCapResp : BaseResponseStatusResp(), IsapiData
