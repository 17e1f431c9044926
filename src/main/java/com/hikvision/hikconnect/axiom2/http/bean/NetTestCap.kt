package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The link test capability of a SIM interface
 * (ISAPI/System/Network/WirelessDial/Interfaces/{simId}/LinkTest/capabilities, JSON). It is fetched
 * and cached under this class (NetTestCapSaveCap); no screen reads a
 * field of it.
 */
@Keep
class NetTestCap : BaseResponseStatusResp(), IsapiData
