package ezpm.dispatch17

import io.ktor.http.HttpMethod
import hik.common.os.videoplayer.view.access.IAccessTopStripItem
import hik.common.os.videoplayer.view.access.OSVPAccessTopStripComp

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
            // tags 0-6: their bodies stand inline in HppApiService's Rx lambdas (shadow-data / shadow-map / sub-device-list maps, getDeviceUpgradeTips, modifySubDevice and putMultiPropToShadow result maps); nothing builds them
            // tags 7, 8: their bodies stand inline in OSVPAccessCompManager's `joinToString { it.name }` and OSVPAccessOperateComp's buttonVisibilitySummary (`entries.joinToString { entry -> key=isVisible }`) log texts; nothing builds them
            9 -> OSVPAccessTopStripComp.summarizeItem(p1 as IAccessTopStripItem)
            10 -> OSVPAccessTopStripComp.describeItemDetail(p1 as IAccessTopStripItem)
            // tag 11: its body stands inline in OSVPAccessWindowEntranceComp's `forEachCallback { callback -> callback.onPlaySuccess() }`; nothing builds it
            // tags 12, 13: OSVPAccessWindowToolbarButtonProvider passes ::resolveOperationButton / ::resolveEditableButton itself; nothing builds them
            // tag 14: its body stands inline in OSVPAccessWindowToolbarComp.refreshButtons' `buttons.joinToString { ... }` log text; nothing builds it
            // This tag ignores the argument, so any value, including null, is accepted and Unit is
            // returned.
            15 -> Unit
            // Counts UTF-16 chars, so "abc" gives 3. A null argument fails the cast.
            16 -> (p1 as CharSequence).length
            // Gives the length of the HTTP method's name. For example, "GET" gives 3.
            17 -> (p1 as HttpMethod).value.length
            // tags 18-28 and else: Compose animation's own lambdas (animation vectors, suspend animations, seekable transition, vector converters), merged here by R8; nothing in the program builds them
            else -> throw IllegalArgumentException("FunctionDispatcher: unknown tag $tag")
        }
    }
}
