package ezpm.lambda

import app.log.Logger2

/**
 * The two ends of the first SADP start that RouterFacade.startSadp subscribes to (handed to Rx
 * through ezpm.function.FunctionAdapter): kind 28 takes the start's result, kind 29 its error.
 * Written from that call site and its twins, the start-result loggers of the batch-add page
 * (ezpm.dispatch10.CallbackDispatcher kinds 3 / 4): the outcome is logged; SadpServer.start sets
 * SadpServer.started itself once every step succeeded.
 */
class StartResultAction(@JvmField val kind: Int) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        if (kind == 28) {
            Logger2.debug("RouterFacade", "sadp started")
        } else {
            Logger2.error("RouterFacade", "sadp start failed", result as Throwable)
        }
    }
}
