/*
 * Implements one two-argument function whose behaviour is chosen by id, so a single class can
 * stand behind many separate lambdas. These cover Boolean checks on input text and company form
 * fields, a delayed post to the main handler, and construction of the AI chat use cases and
 * stores. For the construction ids, invoke resolves each dependency from the given Koin Scope by
 * type, then passes the dependencies to the constructor in position order. Composite use cases
 * (ids 14, 27 and the fallback) receive their inner use cases and stores from the scope rather
 * than building them, so each of those types must also be resolvable there. No state is kept
 * between calls apart from id.
 */
package ezpm.di

import ezpm.chat.AttachmentReplyUseCase
import ezpm.chat.BusinessFunctionSelectionUseCase
import ezpm.chat.ChatDefaults
import ezpm.chat.DraftTextUseCase
import ezpm.chat.HistoryQueryUseCase
import ezpm.chat.QuickSearchItemUseCase
import ezpm.chat.TrimInputUseCase
import ezpm.apconfig.MainHandler
import app.chat.model.ActionDefinition
import app.chat.model.ChatFormRepository
import app.chat.model.ChatHistoryRepository
import kotlinx.coroutines.CoroutineDispatcher as z
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import aichat.state.AIChatDemoStates
import ezpm.state.AIChatNoopAttachmentSource
import ezpm.state.AIChatNoopQuickSearchSource
import ezpm.state.AIChatNoopSearchSource
import hik.business.os.aichatviewmodel.entity.AIChatComposerState
import hik.business.os.aichatviewmodel.entity.AIChatComposerStore
import hik.business.os.aichatviewmodel.entity.AIChatSearchStore
import hik.business.os.aichatviewmodel.entity.AIChatSessionStore
import hik.business.os.aichatviewmodel.useCase.BootstrapChatMainUseCase
import hik.business.os.aichatviewmodel.useCase.ChatMainFlowUseCase
import hik.business.os.aichatviewmodel.useCase.ClearFavoriteSearchItemsUseCase
import hik.business.os.aichatviewmodel.useCase.ClearSearchHistoryUseCase
import hik.business.os.aichatviewmodel.useCase.DisposeSessionUseCase
import hik.business.os.aichatviewmodel.useCase.HandleAssistantFeedbackUseCase
import hik.business.os.aichatviewmodel.useCase.HandleMessageActionUseCase
import hik.business.os.aichatviewmodel.useCase.LoadQuickSearchPanelUseCase
import hik.business.os.aichatviewmodel.useCase.LoadSearchOverlayUseCase
import hik.business.os.aichatviewmodel.useCase.QuickSearchPanelFlowUseCase
import hik.business.os.aichatviewmodel.useCase.SubmitComposerDraftUseCase
import hik.business.os.aichatviewmodel.useCase.SubmitComposerFlowUseCase
import hik.business.os.aichatviewmodel.useCase.UploadPictureUseCase
import hik.business.os.aichatviewmodel.useCase.demo.DemoPictureUploadProvider
import hik.business.os.convergence.feature.me.company.viewmodel.CompanyFormKey
import hik.business.os.convergence.model.bean.form.CompanyFormFieldsBean
import hik.business.os.convergence.model.bean.form.CompanyFormInfoBean

/**
 * Shared two-argument function body, selected by [id]: form visibility predicates,
 * a delayed main-thread post, and the factory/single definitions of the AI chat module.
 */
class ChatDiFactories(@JvmField val id: Int) : Function2<Any?, Any?, Any> {

    /**
     * Argument meaning depends on id. Ids 0 to 8 take two nullable values and return a Boolean. Id
     * 9 takes a Long delay and a Runnable and returns Unit. Every other id takes a Koin Scope in
     * first, ignores second and returns a newly built object; a null or differently typed first
     * throws ClassCastException or NullPointerException.
     */
    override fun invoke(first: Any?, second: Any?): Any {
        // The branch is chosen from id on each call and its value is returned as Any. Boolean
        // results are therefore boxed, and id 9 returns Unit.
        return when (id) {
            // Returns true when enabled is exactly false, or when enabled is true and text is
            // non-empty; a null enabled gives false. Worked: ("abc", true) is true and ("", true)
            // is false. (null, false) is true, because the left side stops at enabled == true
            // before text!! is read. When enabled is true, text must be non-null or text!! throws
            // NullPointerException.
            0 -> {
                val text = first as String?
                val enabled = second as Boolean?
                (enabled == true && text!!.length > 0) || enabled == false
            }
            // Looks only at the first form in the list, and only at the first field in it whose
            // key equals CompanyFormKey.COMPANY_VAT_NUMBER.key. Later forms and duplicate fields
            // are ignored.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val forms = first as List<CompanyFormInfoBean?>?
                val visible = second as Boolean?
                val field: CompanyFormFieldsBean? = forms?.first()?.fields
                    ?.firstOrNull { it.key == CompanyFormKey.COMPANY_VAT_NUMBER.key }
                // True only when the matching field exists, its required is true and visible is
                // true. Any null along the chain (null list, null first form, null fields, no
                // matching field, null required) makes this false. A non-null but empty list makes
                // first() throw NoSuchElementException instead.
                field?.required == true && visible == true
            }
            // Same rule as id 1, applied to the field keyed by CompanyFormKey.COMPANY_PHONE.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val forms = first as List<CompanyFormInfoBean?>?
                val visible = second as Boolean?
                val field: CompanyFormFieldsBean? = forms?.first()?.fields
                    ?.firstOrNull { it.key == CompanyFormKey.COMPANY_PHONE.key }
                field?.required == true && visible == true
            }
            // Same rule as id 0: a null enabled gives false and a false enabled gives true
            // whatever the text. A true enabled needs a non-null, non-empty text.
            3 -> {
                val text = first as String?
                val enabled = second as Boolean?
                (enabled == true && text!!.length > 0) || enabled == false
            }
            // Identical to ids 0 and 3.
            4 -> {
                val text = first as String?
                val enabled = second as Boolean?
                (enabled == true && text!!.length > 0) || enabled == false
            }
            // True only for (true, false). A null on either side counts as neither true nor false,
            // so (true, null) is false.
            5 -> {
                val firstFlag = first as Boolean?
                val secondFlag = second as Boolean?
                firstFlag == true && secondFlag == false
            }
            // True only when both flags are exactly true; any null gives false.
            6 -> {
                val firstFlag = first as Boolean?
                val secondFlag = second as Boolean?
                firstFlag == true && secondFlag == true
            }
            // Same as id 6.
            7 -> {
                val firstFlag = first as Boolean?
                val secondFlag = second as Boolean?
                firstFlag == true && secondFlag == true
            }
            // Same rule as id 1, for the field keyed by CompanyFormKey.COMPANY_ADDRESS_2.
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val forms = first as List<CompanyFormInfoBean?>?
                val visible = second as Boolean?
                val field: CompanyFormFieldsBean? = forms?.first()?.fields
                    ?.firstOrNull { it.key == CompanyFormKey.COMPANY_ADDRESS_2.key }
                field?.required == true && visible == true
            }
            // Schedules task on MainHandler.mainHandler after delay. First must be a non-null Long
            // and second a non-null Runnable, otherwise the casts throw.
            9 -> {
                val delay = first as Long
                val task = second as Runnable
                // check turns a false result from postDelayed into IllegalStateException, so the
                // caller learns at once that the task was not queued rather than having it dropped
                // silently.
                check(MainHandler.mainHandler.postDelayed(task, delay))
                // Unit is returned explicitly because invoke must return a non-null Any.
                Unit
            }
            // Builds SubmitComposerDraftUseCase from the Default dispatcher and the scope's
            // ChatFormRepository. The local named historyRepository holds a ChatFormRepository.
            10 -> {
                val scope = first as Scope
                // Every dispatcher lookup in this class uses this qualifier. Without it, Koin
                // would look up the unqualified CoroutineDispatcher definition, which is a
                // different binding.
                val qualifier = named("Default")
                // The explicit KClass and null arguments are Koin's non-reified form of get. The
                // final null means no definition parameters are passed.
                val dispatcher = scope.get<z>(z::class, qualifier, null)
                val historyRepository = scope.get<ChatFormRepository>(ChatFormRepository::class, null, null)
                SubmitComposerDraftUseCase(dispatcher, historyRepository)
            }
            // Pairs the dispatcher with AIChatNoopAttachmentSource, which is resolved by that
            // concrete class, so a binding for exactly that type must exist in the scope.
            11 -> {
                val scope = first as Scope
                val qualifier = named("Default")
                val dispatcher = scope.get<z>(z::class, qualifier, null)
                val attachmentSource = scope.get<AIChatNoopAttachmentSource>(AIChatNoopAttachmentSource::class, null, null)
                AttachmentReplyUseCase(dispatcher, attachmentSource)
            }
            // Builds DraftTextUseCase around the scope's AIChatComposerStore. Ids 13, 14, 15, 27
            // and the fallback also resolve AIChatComposerStore; whether they share one instance
            // depends on how that type is registered.
            12 -> {
                val scope = first as Scope
                val qualifier = named("Default")
                val dispatcher = scope.get<z>(z::class, qualifier, null)
                val composerStore = scope.get<AIChatComposerStore>(AIChatComposerStore::class, null, null)
                DraftTextUseCase(dispatcher, composerStore)
            }
            // Same inputs as id 12, building BusinessFunctionSelectionUseCase instead.
            13 -> {
                val scope = first as Scope
                val qualifier = named("Default")
                val dispatcher = scope.get<z>(z::class, qualifier, null)
                val composerStore = scope.get<AIChatComposerStore>(AIChatComposerStore::class, null, null)
                BusinessFunctionSelectionUseCase(dispatcher, composerStore)
            }
            // Builds SubmitComposerFlowUseCase from three stores and three use cases, all resolved
            // from the scope rather than built here. A type that cannot be resolved makes Koin
            // throw at this call.
            14 -> {
                val scope = first as Scope
                val qualifier = named("Default")
                val dispatcher = scope.get<z>(z::class, qualifier, null)
                val sessionStore = scope.get<AIChatSessionStore>(AIChatSessionStore::class, null, null)
                val composerStore = scope.get<AIChatComposerStore>(AIChatComposerStore::class, null, null)
                val searchStore = scope.get<AIChatSearchStore>(AIChatSearchStore::class, null, null)
                val submitDraft = scope.get<SubmitComposerDraftUseCase>(SubmitComposerDraftUseCase::class, null, null)
                val attachmentReply = scope.get<AttachmentReplyUseCase>(AttachmentReplyUseCase::class, null, null)
                // The value named historyQuery is resolved as QuickSearchItemUseCase, the type id
                // 24 builds, and goes in as the last constructor argument.
                val historyQuery = scope.get<QuickSearchItemUseCase>(QuickSearchItemUseCase::class, null, null)
                // Arguments are passed by position, so their order must match the constructor's
                // parameters: dispatcher, session store, composer store, search store, submit
                // draft, attachment reply, quick search item.
                SubmitComposerFlowUseCase(
                    dispatcher, sessionStore, composerStore, searchStore, submitDraft, attachmentReply, historyQuery
                )
            }
            // Builds UploadPictureUseCase with the composer store and DemoPictureUploadProvider,
            // which is resolved by that concrete class.
            15 -> {
                val scope = first as Scope
                val qualifier = named("Default")
                val dispatcher = scope.get<z>(z::class, qualifier, null)
                val composerStore = scope.get<AIChatComposerStore>(AIChatComposerStore::class, null, null)
                val uploadProvider = scope.get<DemoPictureUploadProvider>(DemoPictureUploadProvider::class, null, null)
                UploadPictureUseCase(dispatcher, composerStore, uploadProvider)
            }
            // Builds HandleMessageActionUseCase from the dispatcher and the scope's
            // ChatFormRepository, the same inputs as ids 10 and 19.
            16 -> {
                val scope = first as Scope
                val qualifier = named("Default")
                val dispatcher = scope.get<z>(z::class, qualifier, null)
                val historyRepository = scope.get<ChatFormRepository>(ChatFormRepository::class, null, null)
                HandleMessageActionUseCase(dispatcher, historyRepository)
            }
            // Unlike ids 10, 16 and 19, this branch resolves ChatHistoryRepository rather than
            // ChatFormRepository.
            17 -> {
                val scope = first as Scope
                val qualifier = named("Default")
                val dispatcher = scope.get<z>(z::class, qualifier, null)
                val historyRepository = scope.get<ChatHistoryRepository>(ChatHistoryRepository::class, null, null)
                HistoryQueryUseCase(dispatcher, historyRepository)
            }
            // ActionDefinition is resolved before the dispatcher and passed first, the reverse of
            // the argument order the other use cases here take.
            18 -> {
                val scope = first as Scope
                val actionDefinition = scope.get<ActionDefinition>(ActionDefinition::class, null, null)
                val qualifier = named("Default")
                val dispatcher = scope.get<z>(z::class, qualifier, null)
                HandleAssistantFeedbackUseCase(actionDefinition, dispatcher)
            }
            // Builds DisposeSessionUseCase from the dispatcher and ChatFormRepository.
            19 -> {
                val scope = first as Scope
                val qualifier = named("Default")
                val dispatcher = scope.get<z>(z::class, qualifier, null)
                val historyRepository = scope.get<ChatFormRepository>(ChatFormRepository::class, null, null)
                DisposeSessionUseCase(dispatcher, historyRepository)
            }
            // Builds LoadQuickSearchPanelUseCase over AIChatNoopQuickSearchSource. The fallback
            // branch later resolves this use case type from the scope.
            20 -> {
                val scope = first as Scope
                val qualifier = named("Default")
                val dispatcher = scope.get<z>(z::class, qualifier, null)
                val quickSearchSource = scope.get<AIChatNoopQuickSearchSource>(AIChatNoopQuickSearchSource::class, null, null)
                LoadQuickSearchPanelUseCase(dispatcher, quickSearchSource)
            }
            // TrimInputUseCase needs only the dispatcher. The fallback branch resolves it and
            // passes it in the slot whose local is named functionSelection.
            21 -> {
                val scope = first as Scope
                val qualifier = named("Default")
                val dispatcher = scope.get<z>(z::class, qualifier, null)
                TrimInputUseCase(dispatcher)
            }
            // Neither argument is read, so first may be null here. Each call returns a new
            // AIChatComposerStore seeded with AIChatDemoStates.DEMO_COMPOSER.
            22 -> {
                val initialState: AIChatComposerState = AIChatDemoStates.DEMO_COMPOSER
                AIChatComposerStore(initialState)
            }
            // Ids 23 to 26 each pair the dispatcher with the scope's AIChatNoopSearchSource and
            // differ only in the use case they build.
            23 -> {
                val scope = first as Scope
                val qualifier = named("Default")
                val dispatcher = scope.get<z>(z::class, qualifier, null)
                val searchSource = scope.get<AIChatNoopSearchSource>(AIChatNoopSearchSource::class, null, null)
                LoadSearchOverlayUseCase(dispatcher, searchSource)
            }
            24 -> {
                val scope = first as Scope
                val qualifier = named("Default")
                val dispatcher = scope.get<z>(z::class, qualifier, null)
                val searchSource = scope.get<AIChatNoopSearchSource>(AIChatNoopSearchSource::class, null, null)
                QuickSearchItemUseCase(dispatcher, searchSource)
            }
            // Builds ClearSearchHistoryUseCase over the same search source type as ids 23, 24 and
            // 26.
            25 -> {
                val scope = first as Scope
                val qualifier = named("Default")
                val dispatcher = scope.get<z>(z::class, qualifier, null)
                val searchSource = scope.get<AIChatNoopSearchSource>(AIChatNoopSearchSource::class, null, null)
                ClearSearchHistoryUseCase(dispatcher, searchSource)
            }
            // Builds ClearFavoriteSearchItemsUseCase with the same two inputs as id 25.
            26 -> {
                val scope = first as Scope
                val qualifier = named("Default")
                val dispatcher = scope.get<z>(z::class, qualifier, null)
                val searchSource = scope.get<AIChatNoopSearchSource>(AIChatNoopSearchSource::class, null, null)
                ClearFavoriteSearchItemsUseCase(dispatcher, searchSource)
            }
            // Builds ChatMainFlowUseCase from eleven scope-resolved values: the same three stores
            // as id 14, plus bootstrap, message action, feedback, history query, submit,
            // repository and dispose dependencies. Every one of those types must be resolvable in
            // this scope.
            27 -> {
                val scope = first as Scope
                val qualifier = named("Default")
                val dispatcher = scope.get<z>(z::class, qualifier, null)
                val sessionStore = scope.get<AIChatSessionStore>(AIChatSessionStore::class, null, null)
                val composerStore = scope.get<AIChatComposerStore>(AIChatComposerStore::class, null, null)
                val searchStore = scope.get<AIChatSearchStore>(AIChatSearchStore::class, null, null)
                val bootstrap = scope.get<BootstrapChatMainUseCase>(BootstrapChatMainUseCase::class, null, null)
                val messageAction = scope.get<HandleMessageActionUseCase>(HandleMessageActionUseCase::class, null, null)
                val assistantFeedback = scope.get<HandleAssistantFeedbackUseCase>(HandleAssistantFeedbackUseCase::class, null, null)
                // The value named draftText is resolved as HistoryQueryUseCase, the type id 17
                // builds.
                val draftText = scope.get<HistoryQueryUseCase>(HistoryQueryUseCase::class, null, null)
                val submitDraft = scope.get<SubmitComposerDraftUseCase>(SubmitComposerDraftUseCase::class, null, null)
                // ChatFormRepository is passed to ChatMainFlowUseCase directly, in addition to
                // reaching it through the use cases that also take it.
                val historyRepository = scope.get<ChatFormRepository>(ChatFormRepository::class, null, null)
                val disposeSession = scope.get<DisposeSessionUseCase>(DisposeSessionUseCase::class, null, null)
                ChatMainFlowUseCase(
                    dispatcher, sessionStore, composerStore, searchStore, bootstrap, messageAction,
                    assistantFeedback, draftText, submitDraft, historyRepository, disposeSession
                )
            }
            28 -> {
                // Both arguments are ignored; the one shared default session state is returned on
                // every call (registered as AIChatSessionState).
                ChatDefaults.defaultSessionState
            }
            else -> {
                // Every id not matched above, including negative ones and anything above 28, falls
                // through to building QuickSearchPanelFlowUseCase. An unknown id therefore fails
                // only if first is not a Koin Scope.
                val scope = first as Scope
                // Resolves the composer and search stores, plus the LoadQuickSearchPanelUseCase
                // and TrimInputUseCase types that ids 20 and 21 build, to construct
                // QuickSearchPanelFlowUseCase.
                val qualifier = named("Default")
                val dispatcher = scope.get<z>(z::class, qualifier, null)
                val composerStore = scope.get<AIChatComposerStore>(AIChatComposerStore::class, null, null)
                val searchStore = scope.get<AIChatSearchStore>(AIChatSearchStore::class, null, null)
                val loadQuickSearchPanel = scope.get<LoadQuickSearchPanelUseCase>(LoadQuickSearchPanelUseCase::class, null, null)
                val functionSelection = scope.get<TrimInputUseCase>(TrimInputUseCase::class, null, null)
                QuickSearchPanelFlowUseCase(dispatcher, composerStore, searchStore, loadQuickSearchPanel, functionSelection)
            }
        }
    }
}
