package ezpm.aichat3

import org.koin.core.scope.Scope

import com.hikvision.hikconnect.axiom2.http.bean.SendARCCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SendArcListResp

import ezpm.devicesetup.PairOfLists

import hik.business.os.convergence.feature.site.list.model.ShareInfoModel
import hik.business.os.convergence.feature.site.share.SiteShareViewModel
import hik.business.os.convergence.model.bean.AllCountryUpgradeStrategyBean
import hik.business.os.hppaialarmmodule.kmp.aichat.provider.HppAiChatConversationProvider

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
            // kinds 1-7: Koin definitions of the HPP alarm module, whose bodies stand inline in HppAxModule (registerHppAxModule's AxClientProvider, registerServices' SaasContextProvider with its HppSaasApi / TemplateSaasApi urls, registerProperties' PlatformProperties) and HppAxDi_android's ui() (PlatformUI); nothing builds them.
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
            // kinds 19-21: kotlinx.coroutines' own ThreadContext fold lambdas (count / find / update thread context elements), merged here by R8; only ezpm/coroutine/channel/ThreadContextKt, that library's unused copy, builds them.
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
