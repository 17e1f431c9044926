/*
 * Builds the AI chat objects for dependency injection, with the integer kind picking which object
 * one instance creates. Koin passes the scope as p1 and the definition parameters as p2. Some
 * branches resolve their dependencies from that scope, and some read a String payload from the
 * parameters. The rest construct a fresh object or hand back a shared object. A single definition
 * class therefore serves many registrations, and each registration differs only in its kind value.
 */
package ezpm.aichat.di

import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import aichat.state.AIChatNoopG
import aichat.state.AIChatNoopF
import aichat.state.AIChatNoopC
import aichat.state.AIChatDemoStates
import aichat.state.DemoConversationProvider
import app.chat.model.ChatFormRepository
import ezpm.model.ChatHistoryRepository
import ezpm.model.ChatSettingsRepository
import ezpm.model.ChatSyncRepository
import app.chat.model.SearchService
import hik.business.os.aichatviewmodel.entity.AIChatComposerStore
import hik.business.os.aichatviewmodel.entity.AIChatSearchStore
import hik.business.os.aichatviewmodel.useCase.ClearFavoriteSearchItemsUseCase
import hik.business.os.aichatviewmodel.useCase.ClearSearchHistoryUseCase
import hik.business.os.aichatviewmodel.useCase.LoadSearchOverlayUseCase
import hik.business.os.aichatviewmodel.useCase.SearchOverlayFlowUseCase
import hik.business.os.aichatviewmodel.useCase.demo.ChatSearchResultDemoHandler
import hik.business.os.aichatviewmodel.useCase.demo.DemoPictureUploadProvider
import hik.business.os.aichatviewmodel.viewmodel.custom.actionPrompt.DefaultActionPromptViewModel
import hik.business.os.aichatviewmodel.viewmodel.custom.vehicleSearchResult.DefaultVehicleSearchResultViewModel
import hik.business.os.aichatviewmodel.viewmodel.custom.vqaResult.DefaultVqaResultViewModel
import org.koin.core.error.DefinitionParameterException

/**
 * One class serves the AI chat definitions, chosen by kind. Each branch casts its arguments to the
 * types it expects, so a call with other types throws ClassCastException.
 */
public class AIChatDefinitions(val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Only the branch selected by kind touches p1 or p2. A branch that never reads an argument
     * also never casts it, so that argument can be anything, including null.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as Scope

                // All six collaborators come from the scope at call time, and the dispatcher is
                // the one registered under the "Default" qualifier. If any of them is not
                // registered, resolution fails here before the use case is built.
                return SearchOverlayFlowUseCase(
                    scope.get<CoroutineDispatcher>(CoroutineDispatcher::class, named("Default"), null),
                    scope.get<AIChatComposerStore>(AIChatComposerStore::class, null, null),
                    scope.get<AIChatSearchStore>(AIChatSearchStore::class, null, null),
                    scope.get<LoadSearchOverlayUseCase>(LoadSearchOverlayUseCase::class, null, null),
                    scope.get<ClearSearchHistoryUseCase>(ClearSearchHistoryUseCase::class, null, null),
                    scope.get<ClearFavoriteSearchItemsUseCase>(ClearFavoriteSearchItemsUseCase::class, null, null),
                )
            }
            1 -> {
                val parameters = p2 as ParametersHolder

                // The String parameter is optional for this kind. If no parameters are supplied,
                // the view model receives null instead of an error.
                return DefaultActionPromptViewModel(
                    parameters.getOrNull<String>(String::class),
                )
            }
            2 -> {
                val parameters = p2 as ParametersHolder

                // Unlike kind 1, this payload is required. When a String parameter is missing,
                // this raises DefinitionParameterException naming the String type, so
                // parametersOf("abc") works but an empty parameter list fails.
                val payload = parameters.getOrNull<String>(String::class)
                    ?: throw DefinitionParameterException("No value found for type '${String::class.getFullName()}'")
                return DefaultVehicleSearchResultViewModel(
                    payload,
                )
            }
            3 -> {
                val parameters = p2 as ParametersHolder

                val resultText = parameters.getOrNull<String>(String::class)
                    ?: throw DefinitionParameterException("No value found for type '${String::class.getFullName()}'")
                return DefaultVqaResultViewModel(
                    resultText,
                )
            }
            4 -> {
                // Each call builds a new store seeded with the fixed demo search state, so it
                // never reads the scope or the parameters.
                return AIChatSearchStore(
                    AIChatDemoStates.DEMO_SEARCH,
                )
            }
            5 -> {
                val scope = p1 as Scope

                return ChatSearchResultDemoHandler(
                    scope.get<CoroutineDispatcher>(CoroutineDispatcher::class, named("Default"), null),
                )
            }
            6 -> {
                val scope = p1 as Scope

                // This asks the scope for whatever is registered under the
                // ChatSearchResultDemoHandler class and returns it as the ChatFormRepository. So
                // this binding comes from that registration instead of being constructed here.
                return scope.get<ChatFormRepository>(ChatSearchResultDemoHandler::class, null, null)
            }
            7 -> {
                return AIChatNoopG()
            }
            8 -> {
                // Because ChatSyncRepository is used as a value, it is an object. Every resolution
                // of this kind returns that same instance, and kinds 9, 13 and 14 behave the same
                // way.
                return ChatSyncRepository
            }
            9 -> {
                return ChatSettingsRepository
            }
            10 -> {
                return AIChatNoopF()
            }
            11 -> {
                return DemoConversationProvider()
            }
            12 -> {
                return AIChatNoopC()
            }
            13 -> {
                return ChatHistoryRepository
            }
            14 -> {
                return SearchService
            }
            // kinds 16-28 and the former default: Compose foundation style-state and ui text savers' own lambdas, merged here by R8; nothing in the program builds them. Kind 15 is the default now.
            else -> {
                // Every kind outside 0 to 14 lands here, including negative values, so an
                // unexpected kind quietly yields a DemoPictureUploadProvider instead of failing.
                return DemoPictureUploadProvider()
            }
        }
    }
}
