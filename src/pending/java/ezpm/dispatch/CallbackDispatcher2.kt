package ezpm.dispatch

import android.app.Activity
import androidx.camera.camera2.adapter.CoroutineAdaptersKt
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.lazy.LazyListMeasureKt
import androidx.compose.foundation.lazy.LazyListMeasuredItemProvider
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.material3.BottomAppBarState
import androidx.compose.material3.DatePickerKt
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride
import androidx.compose.material3.DrawerState
import androidx.compose.material3.FabVisibleNode
import androidx.compose.material3.FloatingActionButtonMenuKt
import androidx.compose.material3.FloatingToolbarKt
import androidx.compose.material3.FloatingToolbarState
import androidx.compose.material3.IconKt
import androidx.compose.material3.IndicatorLineNode
import androidx.compose.material3.NavigationDrawerKt
import androidx.compose.material3.SingleRowTopAppBarOverrideScope
import androidx.compose.material3.TextKt
import androidx.compose.material3.TwoRowsTopAppBarOverrideScope
import androidx.compose.material3.WideNavigationRailStateImpl
import androidx.compose.material3.WideNavigationRailValue
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.unit.Density
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentActivity
import com.cydalin.stream.source.internal.PlaySource
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.Time
import com.hikvision.hikconnect.axiom2.setting.system.fragment.SystemIndicatorFragment
import io.reactivex.disposables.Disposable
import hik.business.os.convergence.feature.alarmhost.service.AlarmModuleServiceImpl
import hik.business.os.convergence.feature.alarmhost.service.Axiom2RetrofitClient2
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ServiceImpl
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.JuridicalInfoBean
import hik.common.os.axalarmmodule.setting.user.list.UserListActivity
import hik.common.os.commonwidget.dialog.LoadingDialog
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.otapclient.request.OTAPRequestProtocol
import hik.common.os.playersdk.stream.ez.device.abs.AbsEzDevicePlaybackPlayer
import hik.common.os.playersdk.stream.ez.device.abs.AbsEzDevicePlayer
import hik.common.os.videoplayer.view.download.OSVPDownloadCenterDialog
import hik.common.os.videoplayer.view.tools.record.OSVPRecordButton
import kotlin.jvm.internal.Ref

/**
 * One-argument callback that forwards its argument, together with the captured
 * [target], to the handler chosen by [selector].
 */
class CallbackDispatcher2(
    @JvmField val target: Any?,
    @JvmField val selector: Int,
) : Function1<Any?, Any?> {

    /**
     * The selector fixes which handler runs and how target and arg are cast. Every cast is to a
     * non-null type, so a null target or argument, or a pairing that does not match the branch,
     * fails with an exception only when the callback is invoked, not when it is built. A selector
     * other than 0 through 28 falls through to the record-button branch rather than being
     * rejected.
     */
    override fun invoke(arg: Any?): Any? = when (selector) {
        0 -> CoroutineAdaptersKt.g(target as CallbackToFutureAdapter.Completer<*>, arg as Throwable)
        1 -> LazyListMeasureKt.b(target as LazyListMeasuredItemProvider, arg as Int)
        2 -> (null as LazyListState.Companion?)!!.d(target as LazyListPrefetchStrategy, arg as List<*>)
        // The target is the Ref.LongRef holder itself, so the handler reads whatever value the
        // holder has at the moment the error arrives, not the value it had when this callback was
        // built.
        3 -> AlarmModuleServiceImpl.onTimedRequestError(target as Ref.LongRef, arg as Throwable)
        4 -> AlarmModuleServiceImpl.onSiteDeviceLoaded(target as AlarmModuleServiceImpl, arg as SiteDeviceModel)
        5 -> AlarmModuleServiceImpl.onActivityResolved(target as FragmentActivity, arg as FragmentActivity)
        6 -> Axiom2RetrofitClient2.onJuridicalInfoLoaded(target as Axiom2RetrofitClient2, arg as JuridicalInfoBean)
        7 -> Axiom2ServiceImpl.onFragmentActivityResolved(target as Activity, arg as FragmentActivity)
        8 -> Axiom2ServiceImpl.onTimeSetResult(target as Time, arg as ResponseStatus)
        9 -> AppBarKt.p(target as BottomAppBarScrollBehavior, arg as Float)
        10 -> AppBarKt.M(target as BottomAppBarState, arg as AnimationScope<*, *>)
        11 -> DatePickerKt.Q(target as Pair<*, *>, arg as SemanticsPropertyReceiver)
        12 -> DefaultSingleRowTopAppBarOverride.e(target as SingleRowTopAppBarOverrideScope, arg as Float)
        13 -> DefaultTwoRowsTopAppBarOverride.i(target as TwoRowsTopAppBarOverrideScope, arg as Float)
        14 -> FabVisibleNode.b(target as FabVisibleNode, arg as CacheDrawScope)
        15 -> FloatingActionButtonMenuKt.m(target as GenericShape, arg as GraphicsLayerScope)
        16 -> FloatingToolbarKt.n(target as FloatingToolbarState, arg as AnimationScope<*, *>)
        17 -> IconKt.g(target as ColorProducer, arg as CacheDrawScope)
        18 -> IndicatorLineNode.b(target as IndicatorLineNode, arg as CacheDrawScope)
        19 -> NavigationDrawerKt.G(target as DrawerState, arg as Density)
        20 -> TextKt.a(target as TextLinkStyles, arg as AnnotatedString.Range<*>)
        21 -> (null as WideNavigationRailStateImpl.Companion?)!!.b(target as AnimationSpec<*>, arg as WideNavigationRailValue)
        // The argument is ignored here. Only the captured dialog is used, and Unit is returned
        // explicitly so this branch still yields a value like the others.
        22 -> {
            val dialog = target as LoadingDialog
            dialog.dismiss()
            Unit
        }
        23 -> UserListActivity.onSubscribed(target as UserListActivity, arg as Disposable)
        24 -> OTAPRequestProtocol.onIntervalElapsed(target as OTAPRequestProtocol, arg as Long)
        25 -> AbsEzDevicePlaybackPlayer.onPlaybackError(target as AbsEzDevicePlaybackPlayer, arg as ErrorEntity)
        26 -> AbsEzDevicePlayer.onPlaySourceReady(target as AbsEzDevicePlayer, arg as PlaySource)
        // As in the dialog branch, the argument is never read. Each invocation refreshes the
        // indicator state, whatever value is passed in.
        27 -> {
            val fragment = target as SystemIndicatorFragment
            fragment.refreshIndicatorState()
            Unit
        }
        28 -> OSVPDownloadCenterDialog.onDownloadUpdated(target as OSVPDownloadCenterDialog, arg as String)
        else -> OSVPRecordButton.onRecordStateChanged(target as OSVPRecordButton, arg as Boolean)
    }
}
