package ezpm.aichat3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import com.hikvision.hikconnect.axiom2.http.bean.SendARCCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SendArcListResp

import ezpm.devicesetup.PairOfLists

import hik.business.os.convergence.feature.site.list.model.ShareInfoModel
import hik.business.os.convergence.feature.site.share.SiteShareViewModel
import hik.business.os.convergence.model.bean.AllCountryUpgradeStrategyBean
import hik.business.os.hppaialarmmodule.kmp.aichat.provider.HppAiChatConversationProvider
import hik.common.os.alarm.hpp.createAxClientProvider
import hik.common.os.alarm.hpp.createHppSaasUrls
import hik.common.os.alarm.hpp.createPlatformProperties
import hik.common.os.alarm.hpp.createPlatformUI
import hik.common.os.alarm.hpp.createSaasContextProvider
import hik.common.os.alarm.hpp.createSaasUrlsBean
import hik.common.os.alarm.hpp.createTemplateSaasUrls

import kotlin.coroutines.CoroutineContext



// Two-argument callbacks, selected by kind.
class FunctionDispatcher(
    private val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * The model argument is not kept; this constructor only selects kind 25, the sharing filter.
     */
    constructor(model: SiteShareViewModel) : this(25)

    /**
     * Arguments are cast to the types a kind expects, so a mismatched pair throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> (p1 as Scope).get<Any>(HppAiChatConversationProvider::class, null, null)
            1 -> createTemplateSaasUrls(p1 as Scope, p2 as ParametersHolder)
            2 -> createHppSaasUrls(p1 as Scope, p2 as ParametersHolder)
            3 -> createSaasContextProvider(p1 as Scope, p2 as ParametersHolder)
            4 -> createAxClientProvider(p1 as Scope, p2 as ParametersHolder)
            5 -> createPlatformProperties(p1 as Scope, p2 as ParametersHolder)
            6 -> createSaasUrlsBean(p1 as Scope, p2 as ParametersHolder)
            7 -> createPlatformUI(p1 as Scope, p2 as ParametersHolder)
            // kinds 8, 11, 13, 17, 22-24: Compose foundation (selection, anchored draggable savers), DataStore (okio storage) and kotlinx.coroutines SafeCollector's own lambdas, merged here by R8; nothing in the program builds them.
            // kinds 9, 10: ComposableSingletons lambdas of ApplyPinCodePage (compiler-written from its composable lambdas); nothing builds them.
            // kind 12: its body stands inline in OSVPPlayFragment's findBinocularResources lambda; nothing builds it.
            // Uses equals, so two nulls compare as true.
            14 -> p1 == p2
            // Returns p1 unchanged and ignores p2; a null p1 throws.
            15 -> p1 as AllCountryUpgradeStrategyBean
            // kind 16: its body stands inline in RecordSearch's sortedBy { it.startTime } (the comparator it inlines); nothing builds it.
            18 -> {
                // Both lists are fresh copies, so later changes to the inputs do not reach the
                // result. A null input gives an empty list, e.g. (null, [a]) gives ([], [a]).
                val lists = PairOfLists()
                val firstItems = ArrayList<Any?>()
                lists.first = firstItems
                val secondItems = ArrayList<Any?>()
                lists.second = secondItems
                if (p1 != null) {
                    firstItems.addAll(p1 as List<*>)
                }
                if (p2 != null) {
                    secondItems.addAll(p2 as List<*>)
                }
                lists
            }
            19 -> {
                // Counts thread context elements; a zero count is replaced by the element itself.
                val element = p2 as CoroutineContext.Element
                // Example: count 3 with a matching element gives 4, and a count that is not an Int
                // counts as 1, giving 2. A non-matching element returns p1 unchanged.
                if (element is ezpm.pz0.e2<*>) {
                    val count = (p1 as? Int) ?: 1
                    if (count == 0) element else count + 1
                } else {
                    p1
                }
            }
            20 -> {
                val found = p1 as ezpm.pz0.e2<*>?
                val element = p2 as CoroutineContext.Element
                // Once a match is found it is kept, so the first matching element wins.
                found ?: (element as? ezpm.pz0.e2<*>)
            }
            21 -> {
                val state = p1 as ezpm.vz0.z
                val element = p2 as CoroutineContext.Element
                // state.d is the next free slot in both state.b and state.c. With d = 0, slot 0
                // gets the old value and the element, and d becomes 1. The arrays must have room
                // for every matching element.
                if (element is ezpm.pz0.e2<*>) {
                    val oldValue = element.updateThreadContext(state.a)
                    val index = state.d
                    state.b[index] = oldValue
                    val elements = state.c
                    state.d = index + 1
                    elements[index] = element as ezpm.pz0.e2<Any?>
                }
                state
            }
            25 -> {
                val count = p1 as Int?
                val item = p2 as ShareInfoModel
                // False only when the count is exactly 0 and the item is sharing. A null count
                // always gives true.
                count == null || count != 0 || !SiteShareViewModel.isSharing(item)
            }
            // kinds 26, 27: ComposableSingletons lambdas of BackDemoPage (compiler-written from its composable lambdas); nothing builds them.
            // kind 28: AddNotificationSettingFragment.getUserPushCap's zip lambda { userCtrl, userPush -> Pair(userCtrl, userPush) }, whose body stands inline there; nothing builds it.
            else -> Pair(p1 as SendARCCapResp, p2 as SendArcListResp)
        }
    }
}
