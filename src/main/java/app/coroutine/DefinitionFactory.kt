/*
 * Maps an integer index to one two-argument function, so a single class serves as a
 * coroutine-context fold step, as a comparator over account beans, or as a Koin definition taking
 * a Scope and a ParametersHolder. Each instance fixes its index at construction, and invoke
 * dispatches on it, casting both arguments to the types that branch expects. A wrong pairing of
 * index and arguments therefore throws ClassCastException. Several Koin branches resolve a
 * concrete class registered by another branch and hand it out under an interface, so those
 * definitions depend on each other being present in the same scope.
 */
package app.coroutine

import aichat.state.AIChatNoopC
import aichat.state.AIChatNoopF
import aichat.state.AIChatNoopG
import ezpm.aichat3.ContextProvider
import ezpm.aichat3.ScopeCallback
import app.chat.model.ActionDefinition
import app.chat.model.BootstrapProvider
import app.chat.model.ChatFormRepository
import app.chat.model.ChatHistoryRepository
import ezpm.chat2.ChatMessagePublisher
import app.conversation.ConversationContextStore
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import ezpm.hpp.config.HppAiChatConfig
import app.markers2.ApiClientHolder
import app.markers2.AiChatNetworkPort
import ezpm.alarmport.AlarmNetworkPort as SerializableMarker
import app.hpp.Instances
import hik.business.os.aichatviewmodel.entity.AIChatComposerStore
import hik.business.os.aichatviewmodel.entity.AIChatSearchStore
import hik.business.os.convergence.feature.account.upgrade.type.UserType
import hik.business.os.convergence.model.bean.userupgrade.CompanyInfos
import hik.business.os.convergence.model.bean.userupgrade.MergeUserInfo
import hik.business.os.convergence.model.bean.userupgrade.SubCompanyAccount
import hik.business.os.convergence.model.bean.userupgrade.UserParallerAccount
import hik.business.os.hppaialarmmodule.kmp.aichat.action.HppAiChatActionHandler
import hik.business.os.hppaialarmmodule.kmp.aichat.entity.HppAiChatConversationContextStore
import hik.business.os.hppaialarmmodule.kmp.aichat.provider.HppAiChatAssistantFeedbackProvider
import hik.business.os.hppaialarmmodule.kmp.aichat.provider.HppAiChatBootstrapProvider
import hik.business.os.hppaialarmmodule.kmp.aichat.provider.HppAiChatConversationProvider
import hik.business.os.hppaialarmmodule.kmp.aichat.provider.HppAiChatMessageHistoryProvider
import hik.business.os.hppaialarmmodule.kmp.aichat.provider.HppAiChatMessageProvider
import hik.business.os.hppaialarmmodule.kmp.usecase.request.HppAiAlarmNetworkPort
import hik.business.os.hppaialarmmodule.kmp.usecase.request.HppAiChatSaasNetworkPort
import kotlin.coroutines.CoroutineContext

// Two-argument operation chosen by index: context folds, account comparators and dependency definitions.
class DefinitionFactory(@JvmField val index: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            0 -> {
                // Fold step that passes the accumulator through untouched; the element is only
                // cast, so a fold seeded with false ends with false.
                val result = p1 as Boolean
                p2 as CoroutineContext.Element
                result
            }
            // Fold step that adds each element onto the accumulator; folding a context from
            // EmptyCoroutineContext rebuilds it element by element, with a later element replacing
            // an earlier one of the same key.
            1 -> {
                (p1 as CoroutineContext) + (p2 as CoroutineContext.Element)
            }
            // Same step as index 1, kept under its own index for folding the right-hand context in
            // mergeContexts.
            2 -> {
                (p1 as CoroutineContext) + (p2 as CoroutineContext.Element)
            }
            // kind 3: Compose's own ScrollState saver lambda, merged here by R8; nothing in the program builds it.
            // Comparator where accounts with hpcFlag set sort first. Among equal flags, admins
            // come first: o1 admin and o2 not gives false.compareTo(true) = -1.
            4 -> {
                val o1 = p1 as MergeUserInfo
                val o2 = p2 as MergeUserInfo
                if (o1.hpcFlag == o2.hpcFlag) {
                    (o2.userType == UserType.ADMIN.value)
                        .compareTo(o1.userType == UserType.ADMIN.value)
                } else {
                    // Differing flags decide alone: o1 with hpcFlag true returns -1, so it
                    // precedes o2 whatever the user types.
                    if (o1.hpcFlag) -1 else 1
                }
            }
            // Same ordering as index 4, applied to CompanyInfos: hpcFlag accounts first, then
            // admins.
            5 -> {
                val o1 = p1 as CompanyInfos
                val o2 = p2 as CompanyInfos
                if (o1.hpcFlag == o2.hpcFlag) {
                    (o2.userType == UserType.ADMIN.value)
                        .compareTo(o1.userType == UserType.ADMIN.value)
                } else {
                    if (o1.hpcFlag) -1 else 1
                }
            }
            6 -> {
                val o1 = p1 as UserParallerAccount
                val o2 = p2 as UserParallerAccount
                // An account counts as current if its own flag is set or any sub-company in its
                // list is; a null subCompanyList makes the find yield null and contributes false.
                val b = o1.currentAccountFlag ||
                        o1.subCompanyList?.find(SubCompanyAccount::currentAccountFlag) != null
                val b2 = o2.currentAccountFlag ||
                        o2.subCompanyList?.find(SubCompanyAccount::currentAccountFlag) != null

                // A current account sorts before a non-current one. Admin order is used when
                // both or neither side is current.
                if (b != b2) {
                    if (b) -1 else 1
                } else {
                    (o2.userType == UserType.ADMIN.value)
                        .compareTo(o1.userType == UserType.ADMIN.value)
                }
            }
            7 -> {
                val o1 = p1 as CompanyInfos
                val o2 = p2 as CompanyInfos
                // Descending by juridicalPersonFlag: o1 true and o2 false gives
                // false.compareTo(true) = -1, so flagged companies come first; equal flags give 0.
                o2.juridicalPersonFlag.compareTo(o1.juridicalPersonFlag)
            }
            // Koin definitions start here. The ParametersHolder is cast but never read in any of
            // them.
            8 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                // Aliases the registered HppAiChatBootstrapProvider as BootstrapProvider, so both
                // lookups share whatever that definition yields.
                single.get(HppAiChatBootstrapProvider::class, null, null) as BootstrapProvider
            }
            9 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                // Aliases HppAiChatMessageProvider under the ChatFormRepository type in the same
                // way as index 8.
                single.get(HppAiChatMessageProvider::class, null, null) as ChatFormRepository
            }
            10 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                // Builds the history provider from the port bound as SerializableMarker (index
                // 25), a ScopeCallback over this scope with argument 0, and the ContextProvider;
                // index 11 re-exposes it as ChatHistoryRepository.
                HppAiChatMessageHistoryProvider(
                    single.get(SerializableMarker::class, null, null) as SerializableMarker,
                    ScopeCallback(single, 0),
                    single.get(ContextProvider::class, null, null) as ContextProvider
                )
            }
            11 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                single.get(HppAiChatMessageHistoryProvider::class, null, null) as ChatHistoryRepository
            }
            12 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                // The AiChatNetworkPort it receives is the SaaS port bound at index 28; index 13
                // exposes this provider as ActionDefinition.
                HppAiChatAssistantFeedbackProvider(
                    single.get(AiChatNetworkPort::class, null, null) as AiChatNetworkPort,
                    ScopeCallback(single, 3)
                )
            }
            13 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                single.get(HppAiChatAssistantFeedbackProvider::class, null, null) as ActionDefinition
            }
            14 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                // Indices 14 to 16 each build a fresh no-argument object and read nothing from the
                // scope.
                AIChatNoopG()
            }
            15 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                AIChatNoopF()
            }
            16 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                AIChatNoopC()
            }
            17 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                // Returns the shared Instances object itself rather than a new instance. Indices 17
                // and 18 both hand out this same object.
                Instances.INSTANCE
            }
            18 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                Instances.INSTANCE
            }
            19 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                // Indices 19 to 22 each create a new store with no dependencies.
                AIChatComposerStore()
            }
            20 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                AIChatSearchStore()
            }
            21 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                HppAiChatConversationContextStore()
            }
            22 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                ConversationContextStore()
            }
            23 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                // Reuses the ConversationContextStore registered at index 22 under the
                // ChatMessagePublisher type.
                single.get(ConversationContextStore::class, null, null) as ChatMessagePublisher
            }
            24 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                // Builds the alarm port on the Instances object resolved from the scope.
                HppAiAlarmNetworkPort(
                    single.get(Instances::class, null, null) as Instances
                )
            }
            25 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                // Binds the alarm port as SerializableMarker; indices 10, 26, 27 and the final
                // branch all fetch it through that type.
                single.get(HppAiAlarmNetworkPort::class, null, null) as SerializableMarker
            }
            26 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                HppAiChatActionHandler(
                    single.get(SerializableMarker::class, null, null) as SerializableMarker
                )
            }
            27 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                // Looks up Instances twice: once wrapped in ApiClientHolder and once
                // passed directly.
                HppAiChatSaasNetworkPort(
                    ApiClientHolder(
                        single.get(Instances::class, null, null) as Instances
                    ),
                    single.get(Instances::class, null, null) as Instances,
                    single.get(SerializableMarker::class, null, null) as SerializableMarker
                )
            }
            28 -> {
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                // Exposes the SaaS port built at index 27 as AiChatNetworkPort, which index 12
                // consumes.
                single.get(HppAiChatSaasNetworkPort::class, null, null) as AiChatNetworkPort
            }
            else -> {
                // Any index not matched above lands here, including values past 28; if something
                // other than an HppAiAlarmNetworkPort is bound as SerializableMarker, the cast
                // below throws ClassCastException.
                val single = p1 as Scope
                val it = p2 as ParametersHolder
                // The port bound as SerializableMarker is the HppAiAlarmNetworkPort of index 25.
                HppAiChatConversationProvider(
                    single.get(SerializableMarker::class, null, null) as HppAiAlarmNetworkPort,
                    single.get(HppAiChatConfig::class, null, null) as HppAiChatConfig
                )
            }
        }
    }
}
