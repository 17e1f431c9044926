package app.callback3

import io.reactivex.functions.Action

/**
 * The completion callback of fire-and-forget Completables whose result is discarded: kind 4 is the
 * country upgrade strategy fetch of app.dialog.AppPresenter.onForeground, kind 6 the read-message
 * report of ezpm.message.MessageDispatcher. Completion needs nothing done.
 */
class CompletableAction(val kind: Int) : Action {
    override fun run() {
    }
}
