package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * One extension module of the panel (ISAPI/SecurityCP/.../ExtensionModule/{id}): its name, type
 * (an AccessModuleTypeEnum type), model, the subsystems it is linked to and may be linked to, its
 * AUX power switch (null when the module has none) and whether it is related to the panel. The
 * settings screen edits a copy and saves it wrapped in an ExtensionModuleReq.
 */
@Keep
data class ExtensionModuleResp(
    var id: Int? = null,
    var name: String? = null,
    var type: String? = null,
    var model: String? = null,
    var linkageSubSystem: MutableList<Int>? = null,
    var supportLinkageSubSystemList: List<Int>? = null,
    var AUXPowerEnabled: Boolean? = null,
    var related: Boolean? = null,
) : BaseResponseStatusResp()
