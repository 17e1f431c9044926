package app.search

import app.log.Logger2
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.StartSADPParam

/**
 * The steps of the proxy-device SADP search that AddProxyDeviceServiceImpl.startSadp hands to Rx
 * through ezpm.function.FunctionAdapter. Written from that call site and its twins (RouterFacade's
 * startSadp with ezpm.dispatch10.CallbackDispatcher 2, ezpm.lambda.StartResultAction and
 * ezpm.dispatch.SadpStepAction): kind 4 starts SADP with the parameter's listener and filter rule
 * (flatMap), kinds 5 / 6 take the start's result / error, kinds 7 / 8 those of refreshSadp. The
 * outcomes are logged; SadpServer.start sets SadpServer.started itself once every step succeeded.
 */
class SadpSearchHandler(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            4 -> {
                val param = arg as StartSADPParam
                SadpServer.getInstance().start(param.listener, param.filterRule)
            }
            5 -> Logger2.debug("AddProxyDeviceServiceImpl", "sadp started")
            6 -> Logger2.error("AddProxyDeviceServiceImpl", "sadp start failed", arg as Throwable)
            7 -> Logger2.debug("AddProxyDeviceServiceImpl", "sadp refreshed")
            8 -> Logger2.error("AddProxyDeviceServiceImpl", "sadp refresh failed", arg as Throwable)
            else -> throw IllegalArgumentException("SadpSearchHandler kind $kind")
        }
    }
}
