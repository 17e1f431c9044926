package ezpm.alarm3

import android.content.DialogInterface
import android.view.View
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import ezpm.alarm.CaptureDispatcher
import app.flutter.callbacks.ApiResultCallback
import ezpm.databinding.ZoneCapCallback
import ezpm.dialog10.PositiveClickListener
import app.ui.contextmenu.DispatchFunction1
import app.functional.Consumer1
import app.functional.Mapper
import ezpm.quickoperate.QuickOperateSource
import ezpm.quickoperate.QuickOperateTarget
import ezpm.recycler.OnItemChildClickListener
import hik.business.os.convergence.app.App
import hik.common.os.axalarmmodule.config.zone.DefendZoneConfigActivity
import hik.common.os.axalarmmodule.config.zone.DefendZoneConfigPresenter
import hik.common.os.axalarmmodule.quickactions.add.AddQuickOperatePresenter

// Routes each callback to the captured target, selected by kind
class CallbackDispatcher(
    val target: Any, val kind: Int
) : Consumer1<Any?>, PositiveClickListener, Mapper<Any?, Any?>,
    DefaultTrackSelector.TrackInfo.Factory<Nothing>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    OnItemChildClickListener {

    /**
     * Ignores kind; target must be an App.
     */
    override fun onConfirm(dialog: DialogInterface) {
        val app = target as App
        App.sInstance
        app.onSessionTimeout()
    }

    /**
     * Kind picks both the target's expected type and the handler. Any kind not listed, such as 1,
     * 5 or above 28, falls into the last branch. A target of another type fails its cast at
     * runtime.
     */
    override fun accept(result: Any?) {
        when (kind) {
            // kind 0: its body stands inline in UnionPresenter.subscribe / subscribeAsync (the doOnSubscribe lambdas adding to compositeDisposable); nothing builds it.
            // These kinds all take the result as-is through a single invoke.
            2, 3, 4, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 -> (target as ApiResultCallback).invoke(
                result
            )

            20 -> DefendZoneConfigPresenter.acceptZoneCapResult(
                target as ZoneCapCallback, result
            )

            21 -> AddQuickOperatePresenter.consumeDeleteResult(
                target as QuickOperateSource, result
            )

            22 -> AddQuickOperatePresenter.consumeRelayProfileResult(
                target as QuickOperateTarget, result
            )

            25 -> AddQuickOperatePresenter.consumeUpdateResult(
                target as QuickOperateTarget, result
            )

            26 -> AddQuickOperatePresenter.consumeUpdateInfoResult(
                target as QuickOperateSource, result
            )

            27 -> AddQuickOperatePresenter.consumeSaveQuickOperateInfo(
                target as DispatchFunction1, result
            )

            28 -> AddQuickOperatePresenter.consumeSaveSignal(
                target as QuickOperateTarget, result
            )

            else -> AddQuickOperatePresenter.consumeDeleteSignal(
                target as QuickOperateTarget, result
            )
        }
    }

    /**
     * Only kinds 5 and 23 have their own mapping. Every other kind expects a QuickOperateTarget.
     */
    override fun apply(t: Any?): Any {
        return when (kind) {
            5 -> (target as CaptureDispatcher).invoke(t)
            23 -> AddQuickOperatePresenter.mapToQuickOperateList(
                target as DispatchFunction1, t
            )

            else -> AddQuickOperatePresenter.mapToQuickOperateEntity(
                target as QuickOperateTarget, t
            )
        }
    }

    /**
     * Ignores kind; target must be a DefendZoneConfigActivity.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        DefendZoneConfigActivity.onItemChildClick(
            target as DefendZoneConfigActivity, adapter, view, position
        )
    }

    /**
     * The cast to List<Nothing> is unchecked. Generics are erased at runtime, so the list passes
     * through unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(
        rendererIndex: Int, trackGroup: TrackGroup, formatSupports: IntArray
    ): List<Nothing> {
        return DefaultTrackSelector.b(
            target as DefaultTrackSelector.Parameters, rendererIndex, trackGroup, formatSupports
        ) as List<Nothing>
    }

    /**
     * Ignores kind; target must be a RandomTrackSelection.Factory.
     */
    override fun createAdaptiveTrackSelection(
        definition: ExoTrackSelection.Definition
    ): ExoTrackSelection? {
        return RandomTrackSelection.Factory.a(
            target as RandomTrackSelection.Factory, definition
        )
    }
}
