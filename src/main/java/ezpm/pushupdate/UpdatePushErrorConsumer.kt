package ezpm.pushupdate

import app.log.Logger2
import ezpm.dispatch23.TaskDispatcher
import io.reactivex.functions.Consumer

/**
 * The error end of TaskDispatcher.updatePush2 (its one builder). Written from that call site and
 * its register twin: a failed registerPush request is only logged (app.callback6.ResultHandler2's
 * default branch), so a failed update is logged the same way, under the "updatePush open: " tag
 * of the update reply (PushRegisterCallback), with the app type and whether a token was present
 * (the token itself is never logged).
 */
class UpdatePushErrorConsumer(
    @JvmField val dispatcher: TaskDispatcher,
    @JvmField val deviceToken: String?,
    @JvmField val type: Int,
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        Logger2.error(
            "updatePush open: ",
            "error type=" + type + ", tokenPresent=" + !deviceToken.isNullOrEmpty(),
            throwable,
        )
    }
}
