package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context

import com.hikvision.hikconnect.axiom2.constant.WiredDeviceTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapResp

/**
 * The wired-device loaders of the add-wired-device page, one per device type over the capability
 * replies loaded for the page's modules. Written from AddWiredDeviceActivity's calls (the first
 * type "whose loader supports this module" is preselected).
 */
object LoaderExt {

    /** The loader of [type] over [caps]; no caller passes [listener] (always null). */
    fun getWiredDeviceLoader(
        type: WiredDeviceTypeEnum,
        caps: List<AddWiredExtDevCapResp>,
        listener: Any?
    ): WiredDeviceLoader {
        return WiredDeviceLoader(type, caps)
    }

    class WiredDeviceLoader(val type: WiredDeviceTypeEnum, val caps: List<AddWiredExtDevCapResp>) {

        /**
         * True when the capability reply of [accessModuleType] lists this loader's type among the
         * device types the module takes (the reply's type options, as CapabilityLoadSubscriber reads
         * them). The replies were requested for [accessModuleId] already, so it is not compared.
         */
        fun isSupportModule(context: Context, accessModuleId: Int?, accessModuleType: String): Boolean {
            return caps.find { it.accessModuleType == accessModuleType }
                ?.type?.opt?.contains(type.type) == true
        }
    }
}
