package ezpm.pushdelegate

import android.content.Context
import app.device.TaskDispatcher
import ezpm.common.KeyValueStore
import hik.business.os.convergence.feature.pushmessage.Notifier

/**
 * The push delegate that PushManager's generator builds (SwitchLambda kind 27): the app type sent
 * with each token update, the store that keeps the per-installer token marks, and the notifier
 * that posts the parsed messages.
 */
class ChimeSuccessConsumer(pushType: Int, context: Context, store: TaskDispatcher) {

    /** The app type handed to updatePush2 with a new token. */
    @JvmField
    val pushType: Int = pushType

    /** The string store of the last synced token and the time a new one was seen, per installer. */
    @JvmField
    val marker: KeyValueStore = store

    /** Posts the notifications of the messages received. */
    @JvmField
    val notifier: Notifier = Notifier(context)
}
