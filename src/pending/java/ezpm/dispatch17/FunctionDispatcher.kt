package ezpm.dispatch17

import androidx.compose.animation.core.AnimationKt
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.VectorConvertersKt
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import io.ktor.http.HttpMethod as ChatModel
import hik.common.os.axalarmmodule.http.api.kmp.hpp.HppApiService
import hik.common.os.axalarmmodule.http.resp.hpp.HppSubDeviceListResp
import hik.common.os.otapclient.kmp.entity.MultiPropSetShadowRespModel
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.access.IAccessTopStripItem
import hik.common.os.videoplayer.view.access.OSVPAccessCompManager
import hik.common.os.videoplayer.view.access.OSVPAccessOperateComp
import hik.common.os.videoplayer.view.access.OSVPAccessTopStripComp
import hik.common.os.videoplayer.view.access.OSVPAccessWindowEntranceComp
import hik.common.os.videoplayer.view.access.OSVPAccessWindowToolbarButtonProvider
import hik.common.os.videoplayer.view.access.OSVPAccessWindowToolbarComp
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.tools.IOperationButton

/**
 * Single-argument function that forwards to one of several lambda bodies, selected by [tag].
 */
class FunctionDispatcher(val tag: Int) : Function1<Any?, Any?> {
    /**
     * The tag picks one branch, and the argument is cast to the type that branch expects. A
     * mismatched argument throws ClassCastException before any target is called, so each tag must
     * be paired with the matching argument type.
     */
    override fun invoke(p1: Any?): Any? {
        // Any tag outside 0..28, including a negative one, reaches the final branch and casts its
        // argument to DpOffset.
        return when (tag) {
            0 -> HppApiService.firstFeatureResp(p1 as List<*>)
            1 -> HppApiService.emptyPutShadowResult(p1 as MultiPropSetShadowRespModel)
            2 -> HppApiService.createDeviceUpgradeTips(p1 as List<*>)
            3 -> HppApiService.createModifyResp(p1 as Unit)
            4 -> HppApiService.parseShadowMap(p1 as Map<String, Any?>)
            5 -> HppApiService.parseShadowMapItems(p1 as Map<String, Any?>)
            6 -> HppApiService.toSubDeviceBindStatus(p1 as HppSubDeviceListResp)
            7 -> OSVPAccessCompManager.resourceName(p1 as IOSVPPlayResource)
            8 -> OSVPAccessOperateComp.formatButtonVisibilityEntry(p1 as Map.Entry<*, *>)
            9 -> OSVPAccessTopStripComp.summarizeItem(p1 as IAccessTopStripItem)
            10 -> OSVPAccessTopStripComp.describeItemDetail(p1 as IAccessTopStripItem)
            11 -> OSVPAccessWindowEntranceComp.notifyPlaySuccess(p1 as IOSVPPlayCallback)
            12 -> OSVPAccessWindowToolbarButtonProvider.resolveOperationButton(p1 as BaseViewComp)
            13 -> OSVPAccessWindowToolbarButtonProvider.resolveEditableButton(p1 as BaseViewComp)
            14 -> OSVPAccessWindowToolbarComp.describeButton(p1 as IOperationButton)
            // This tag ignores the argument, so any value, including null, is accepted and Unit is
            // returned.
            15 -> Unit
            // Counts UTF-16 chars, so "abc" gives 3. A null argument fails the cast.
            16 -> (p1 as CharSequence).length
            // Gives the length of the model's text. For example, text "hi" gives 2.
            17 -> (p1 as ChatModel).text.length
            18 -> AnimationKt.b(p1 as AnimationVector)
            19 -> AnimationKt.a(p1 as AnimationVector)
            20 -> SuspendAnimationKt.f(p1 as AnimationScope<*, *>)
            21 -> SuspendAnimationKt.i(p1 as AnimationScope<*, *>)
            22 -> SuspendAnimationKt.b(p1 as AnimationScope<*, *>)
            23 -> TransitionKt.d(p1 as SeekableTransitionState<*>)
            24 -> VectorConvertersKt.e(p1 as Float)
            25 -> VectorConvertersKt.l(p1 as Int)
            26 -> VectorConvertersKt.f(p1 as AnimationVector1D)
            27 -> VectorConvertersKt.b(p1 as Dp)
            28 -> VectorConvertersKt.d(p1 as AnimationVector1D)
            else -> VectorConvertersKt.g(p1 as DpOffset)
        }
    }
}
