package ezpm.alarm3

import android.content.DialogInterface
import ezpm.alarm.CaptureDispatcher
import app.flutter.callbacks.ApiResultCallback
import ezpm.dialog10.PositiveClickListener
import app.functional.Consumer1
import app.functional.Mapper
import hik.business.os.convergence.app.App

// Routes each callback to the captured target, selected by kind
class CallbackDispatcher(
    val target: Any, val kind: Int
) : Consumer1<Any?>, PositiveClickListener, Mapper<Any?, Any?> {

    /**
     * Ignores kind; target must be an App.
     */
    override fun onConfirm(dialog: DialogInterface) {
        val app = target as App
        App.sInstance
        app.onSessionTimeout()
    }

    /**
     * Kind picks the handler. A target of another type than the branch expects fails its cast at
     * runtime.
     */
    override fun accept(result: Any?) {
        when (kind) {
            // kind 0: its body stands inline in UnionPresenter.subscribe / subscribeAsync (the doOnSubscribe lambdas adding to compositeDisposable); nothing builds it.
            // kind 20: DefendZoneConfigPresenter's zone-cap subscriber lambdas; kinds 21, 22, 25-28 and the old default: AddQuickOperatePresenter's lambdas (deleteLocalQuickOperateInfo / updateLocalQuickOperateInfo / saveQuickOperateInfo / getRelayProductProfile doOnNext, doOnSubscribe and onNext); their bodies stand inline there; nothing builds these kinds.
            // Kinds 2-16 (now the default) take the result as-is through a single invoke.
            else -> (target as ApiResultCallback).invoke(
                result
            )
        }
    }

    /**
     * Kind 5 (now the default) maps through the CaptureDispatcher.
     */
    override fun apply(t: Any?): Any? {
        return when (kind) {
            // kind 23 and the old default: the map lambdas of AddQuickOperatePresenter.getLocalQuickOperateList / saveQuickOperateInfo, whose bodies stand inline there; nothing builds these kinds.
            else -> (target as CaptureDispatcher).invoke(t)
        }
    }

    // onItemChildClick (OnItemChildClickListener): DefendZoneConfigActivity.initItemClickListener's listener lambda, whose body stands inline there; nothing passes this class as that listener.
    // create / createAdaptiveTrackSelection (DefaultTrackSelector.TrackInfo.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory): media3's own lambdas, merged here by R8; nothing in the program builds them.
}
