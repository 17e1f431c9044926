package ezpm.dispatch17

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
            // tags 18-28 and else: Compose animation's own lambdas (animation vectors, suspend animations, seekable transition, vector converters), merged here by R8; nothing in the program builds them
            else -> throw IllegalArgumentException("FunctionDispatcher: unknown tag $tag")
        }
    }
}
