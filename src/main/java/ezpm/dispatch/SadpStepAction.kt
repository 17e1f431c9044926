package ezpm.dispatch

import app.log.Logger2

/**
 * The two ends of the SADP restart that RouterFacade.startSadp subscribes to once SADP runs
 * (SadpServer.restartSadp with the new search listener; handed to Rx through
 * ezpm.function.FunctionAdapter): kind 0 takes the restart's result, kind 1 its error. Written from
 * that call site and ezpm.lambda.StartResultAction, the same pair for the first start: the outcome
 * is logged.
 */
class SadpStepAction(@JvmField val kind: Int) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        if (kind == 0) {
            Logger2.debug("RouterFacade", "sadp restarted")
        } else {
            Logger2.error("RouterFacade", "sadp restart failed", result as Throwable)
        }
    }
}
