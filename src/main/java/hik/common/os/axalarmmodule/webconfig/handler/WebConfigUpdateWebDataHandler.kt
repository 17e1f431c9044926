/*
 * Builds WebNativeParam messages that the native side sends to the web configuration page through
 * the caller's callback. handlerAPPToWebUpdate sends a bare refreshPage request.
 * handlerHostDeviceName first posts the new name on the AlarmMainEngineEvent bus channel, then
 * sends devInfoChange with the panel name, and for one app type it also asks AlarmModuleService to
 * rename the device.
 */
package hik.common.os.axalarmmodule.webconfig.handler

import ezpm.service.ServiceLocator as ServiceRegistry

import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.livedatabus.AlarmMainEngineEvent
import hik.common.os.axalarmmodule.utils.livedatabus.LiveDataBus
import hik.common.os.axalarmmodule.utils.livedatabus.LiveDataEvent
import hik.common.os.axalarmmodule.webconfig.domain.model.WebNativeParam

object WebConfigUpdateWebDataHandler {

    fun handlerAPPToWebUpdate(callback: (WebNativeParam) -> Unit) {
        callback(
            WebNativeParam().apply {
                data = WebNativeParam.WebPushNativeData().apply {
                    funcModule = "refreshPage"
                }
            }
        )
    }

    fun handlerHostDeviceName(name: String, callback: (WebNativeParam) -> Unit) {
        val event: LiveDataEvent<String> = AlarmMainEngineEvent()
        event.value = name
        LiveDataBus.get().with("AlarmMainEngineEvent")
            .value = event

        callback(
            WebNativeParam().apply {
                data = WebNativeParam.WebPushNativeData().apply {
                    funcModule = "devInfoChange"
                    this.param = WebNativeParam.Param().apply {
                        panelName = name
                    }
                }
            }
        )

        // Only app type 2 triggers the service rename; other types stop after notifying the bus
        // and the page.
        if (AlarmUtil.getAppType() == 2) {
            (ServiceRegistry.get(AlarmModuleService::class.java) as AlarmModuleService).modifyDeviceName(name)
        }
    }
}
