/*
 * Runs one of several unrelated callbacks, chosen by an integer opcode. Each ProviderB instance
 * holds up to three values (target, extra, argument) from construction, and invoke combines them
 * with the call's own argument p1 in the branch that its opcode selects. The branches do four
 * things: forward a transfer update to DeviceTransferPresenter2, record a successful company
 * registration and answer an OnceResult, fill a Koin Module with the AI chat singletons, factories
 * and view models, or open a navigation app at given coordinates. Every branch casts the stored
 * fields and p1 to the types it expects, so a type mismatch only fails, as ClassCastException,
 * when invoke runs. The fields never change, so one instance can be invoked many times with the
 * same stored values.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package ezpm.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri


import app.chat.model.ActionDefinition
import app.chat.model.BootstrapProvider
import app.chat.model.ChatFormRepository
import app.chat.model.ChatHistoryRepository
import app.chat.model.ProviderHolder
import app.chat.model.SearchService
import kotlinx.coroutines.CoroutineDispatcher
import app.flutter.bridge.OnceResult
import org.koin.core.qualifier.named
import device.transfer.presenter.DeviceTransferPresenter2
import ezpm.analytics.LoginAnalytics
import ezpm.aichat.di.AIChatDefinitions
import ezpm.aichat.di.AIChatProviderShell
import ezpm.aichat.di.AIChatSessionDefinition
import ezpm.aichat.di.ConstantDefinition
import ezpm.aichat.di.ViewModelFactories
import ezpm.chat.AttachmentReplyUseCase
import ezpm.chat.BusinessFunctionSelectionUseCase
import ezpm.chat.DraftTextUseCase
import ezpm.chat.HistoryQueryUseCase
import ezpm.chat.QuickSearchItemUseCase
import ezpm.chat.TrimInputUseCase
import ezpm.di.ChatDiFactories
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier._q
import aichat.state.AIChatNoopC
import aichat.state.AIChatNoopF
import aichat.state.AIChatNoopG
import ezpm.state.AIChatNoopSearchSource

import hik.business.os.aichatviewmodel.entity.AIChatComposerStore
import hik.business.os.aichatviewmodel.entity.AIChatSearchStore
import hik.business.os.aichatviewmodel.entity.AIChatSessionState
import hik.business.os.aichatviewmodel.entity.AIChatSessionStore
import hik.business.os.aichatviewmodel.useCase.AIChatBootstrapMode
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
import hik.business.os.aichatviewmodel.useCase.SearchOverlayFlowUseCase
import hik.business.os.aichatviewmodel.useCase.SubmitComposerDraftUseCase
import hik.business.os.aichatviewmodel.useCase.SubmitComposerFlowUseCase
import hik.business.os.aichatviewmodel.useCase.UploadPictureUseCase
import hik.business.os.aichatviewmodel.useCase.demo.ChatSearchResultDemoHandler
import hik.business.os.aichatviewmodel.useCase.demo.DemoPictureUploadProvider
import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel
import hik.business.os.aichatviewmodel.viewmodel.chatMain.ChatMainViewModel
import hik.business.os.aichatviewmodel.viewmodel.custom.actionPrompt.BaseActionPromptViewModel
import hik.business.os.aichatviewmodel.viewmodel.custom.vehicleSearchResult.BaseVehicleSearchResultViewModel
import hik.business.os.aichatviewmodel.viewmodel.custom.vqaResult.BaseVqaResultViewModel
import hik.business.os.aichatviewmodel.viewmodel.quickSearchPanel.QuickSearchPanelViewModel
import hik.business.os.aichatviewmodel.viewmodel.searchOverlay.SearchOverlayViewModel
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.flutter.service.CommonServiceImpl
import hik.business.os.convergence.model.bean.CompanyRegisterBean
import hik.business.os.convergence.model.bean.RegisterErrorDataResponse
import hik.business.os.convergence.model.bean.param.ApplyTransferBean

import kotlin.jvm.internal.Ref
import org.koin.core.definition.Kind

/**
 * The qualifier of Koin's root scope (the same value as ScopeRegistry.rootScopeQualifier, which
 * Koin keeps internal): every definition below is registered in the root scope.
 */
private val rootScopeQualifier = _q("_root_")

/**
 * Because it implements Function1, an instance can be passed wherever an (Any?) -> Any? callback
 * is expected. The opcode picks the behaviour, and the other three fields carry the values that
 * the chosen branch reads on every call.
 */
class ProviderB : Function1<Any?, Any?> {
    // Read on every call of invoke and fixed after construction, so a given instance always runs
    // the same branch. Only 19, 21, 27 and 28 have branches here.
    @JvmField
    val opcode: Int
    // target, extra and argument are typed Any? and mean different things per opcode. For 21 they
    // are the nullable RegisterErrorDataResponse, the CommonServiceImpl and the OnceResult; for 27
    // the bootstrap mode and two dispatchers; for 28 latitude, longitude and the Activity.
    // @JvmField makes each a plain public JVM field with no getter.
    @JvmField
    val target: Any?
    @JvmField
    val extra: Any?
    @JvmField
    val argument: Any?

    constructor(target: Any?, opcode: Int, extra: Any?, argument: Any?) {
        // The primary constructor stores the four values exactly as given and checks nothing. A
        // null or wrongly typed value is only caught by the casts in invoke.
        this.opcode = opcode
        this.target = target
        this.extra = extra
        this.argument = argument
    }

    // The parameter order here is (target, argument, extra, opcode), which differs from the
    // primary's (target, opcode, extra, argument). Delegation still routes each value to the field
    // of the same name, so ProviderB(t, f, g, 5) ends up with opcode 5, extra g and argument f.
    // The Function1 and Function parameter types only restrict the Kotlin call site; invoke casts
    // these fields like any others.
    constructor(target: Any?, argument: Function1<*, *>, extra: Function<*>, opcode: Int) : this(target, opcode, extra, argument)

    // The opcode-20 constructor (argument, ObjectRef, MediatorLiveData) went with its lifecycle kind below; nothing builds it.

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any opcode without a branch here, including a negative one, throws.
        return when (opcode) {
            // opcodes 0, 13: CameraX's own lambdas; 1-12, 14-17: Compose material3's (app bars, date input, drag handle, search bar, swipe-to-dismiss, tooltip, text field label); 18: Navigation's; merged here by R8; nothing in the program builds them
            19 -> DeviceTransferPresenter2.onProcessUpdate(target as DeviceTransferPresenter2, extra as String, argument as ArrayList<String>, p1 as hik.business.os.convergence.model.bean.param.ApplyTransferBean)
            // opcode 20: androidx.lifecycle's own Transformations.map lambda, merged here by R8; nothing in the program builds it
            // This branch runs when a company registration succeeds. It records the result and
            // then completes the one-shot reply.
            21 -> {
                // target is nullable here. When it is null, the safe call below passes null as the
                // email to putLoginFlag instead of failing in this branch.
                val registerErrorDataResponse = target as hik.business.os.convergence.model.bean.RegisterErrorDataResponse?
                val commonServiceImpl = extra as CommonServiceImpl
                // Mismatched values fail at these casts before any side effect below has run, so a
                // bad pairing leaves the analytics, the login flag and the service untouched.
                val onceResult = argument as OnceResult
                val companyRegisterBean = p1 as hik.business.os.convergence.model.bean.CompanyRegisterBean
                @Suppress("UNUSED_VARIABLE")
                val ioScheduler = CommonServiceImpl.ioScheduler
                // The success report is sent first, before the login state or the service is
                // touched.
                LoginAnalytics.reportRegisterSuccess()
                // LoginServer is reached through its getInstance singleton, and the flag is set to
                // true under the email taken from target.
                LoginServer.getInstance().putLoginFlag(registerErrorDataResponse?.email, true)
                // A plain field assignment on the service that is shared through extra: it
                // replaces any bean stored earlier, so a later reader of pendingCompanyRegister
                // sees only the most recent registration.
                commonServiceImpl.pendingCompanyRegister = companyRegisterBean
                // The reply comes last, so whoever handles the true result can already read
                // pendingCompanyRegister and finds the login flag set.
                onceResult.success(true)
                // Unit becomes the callback's return value for this opcode.
                Unit
            }
            // opcode 22: BaseExtDevConfigActivity.showAddSubSysDlg's confirm lambda, whose body stands inline there; nothing builds it.
            // opcodes 23-25: lifecycle-runtime-compose's own effect lambdas, merged here by R8; nothing in the program builds them
            // opcode 26: SharePermissionViewModel.getSharePermissionInfo's create-user result lambda, whose body stands inline there; nothing builds it.
            // This branch receives the registry as p1 and fills it with the AI chat definitions.
            // Singletons come first, then factories, then view models. It returns Unit.
            27 -> {
                // All three stored values feed definitions below. The bootstrap mode goes into
                // both AIChatSessionDefinition instances (session store and bootstrap use case).
                // extra becomes the unqualified CoroutineDispatcher, and argument becomes the one
                // qualified as named("Default").
                val aIChatBootstrapMode = target as AIChatBootstrapMode
                val coroutineDispatcher = extra as CoroutineDispatcher
                val coroutineDispatcher2 = argument as CoroutineDispatcher
                // Every indexPrimaryType call below adds one mapping to this module, keyed by
                // primary type, qualifier and the root scope. Koin resolves dependencies when a
                // type is requested, not when it is registered, so the order of these calls does
                // not limit which definitions may depend on which.
                val module = p1 as Module

                // The empty secondary-type list binds each definition to exactly its primary
                // class, so a request for a supertype or interface will not find it.
                // AIChatSessionState alone carries a qualifier, so it must be requested with
                // AIChatProviderShell.sessionStateQualifier; a plain request for the type misses
                // this key.
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            AIChatSessionState::class,
                            AIChatProviderShell.sessionStateQualifier,
                            ChatDiFactories(28),
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )
                // SingleInstanceFactory builds the instance on its first request and hands out
                // that same object afterwards. Every consumer therefore shares one
                // AIChatSessionStore, built from the bootstrap mode this ProviderB holds.
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            AIChatSessionStore::class,
                            null,
                            AIChatSessionDefinition(aIChatBootstrapMode, 1),
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )
                // ChatDiFactories(22) serves the composer store here; it is one of the two numbers
                // in the 10 to 29 range that go to singletons rather than use case factories.
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            AIChatComposerStore::class,
                            null,
                            ChatDiFactories(22),
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )
                // AIChatDefinitions numbers 4 to 15 all go to singletons in this section, 0 goes
                // to SearchOverlayFlowUseCase, and 1 to 3 go to the three Base view models at the
                // end.
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            AIChatSearchStore::class,
                            null,
                            AIChatDefinitions(4),
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )
                // Koin does not construct these dispatchers: each ConstantDefinition is handed the
                // dispatcher that was stored in this ProviderB. This one has no qualifier, so a
                // plain request for CoroutineDispatcher receives the value from extra.
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            CoroutineDispatcher::class,
                            null,
                            ConstantDefinition(coroutineDispatcher, 0),
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )
                // This key differs from the previous one only by its qualifier, so both
                // definitions coexist: a request with named("Default") receives the dispatcher
                // from argument, and a plain request still gets the one from extra.
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            CoroutineDispatcher::class,
                            named("Default"),
                            ConstantDefinition(coroutineDispatcher2, 1),
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            ChatSearchResultDemoHandler::class,
                            null,
                            AIChatDefinitions(5),
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )
                // Since the repositories are singletons, every factory-built use case that
                // requests ChatFormRepository or ChatHistoryRepository receives the same
                // repository object.
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            ChatFormRepository::class,
                            null,
                            AIChatDefinitions(6),
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            ChatHistoryRepository::class,
                            null,
                            AIChatDefinitions(8),
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            BootstrapProvider::class,
                            null,
                            AIChatDefinitions(9),
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            AIChatNoopG::class,
                            null,
                            AIChatDefinitions(7),
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            AIChatNoopF::class,
                            null,
                            AIChatDefinitions(10),
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            ProviderHolder::class,
                            null,
                            AIChatDefinitions(11),
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            AIChatNoopC::class,
                            null,
                            AIChatDefinitions(12),
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )
                // This definition is an inline lambda that ignores the scope and parameters Koin
                // passes in. On the first request it constructs one AIChatNoopSearchSource with no
                // dependencies, and that object is reused after that.
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            AIChatNoopSearchSource::class,
                            null,
                            { AIChatNoopSearchSource() },
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            ActionDefinition::class,
                            null,
                            AIChatDefinitions(13),
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            SearchService::class,
                            null,
                            AIChatDefinitions(14),
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            DemoPictureUploadProvider::class,
                            null,
                            AIChatDefinitions(15),
                            Kind.Singleton,
                            emptyList()
                        )
                    )
                )
                // From here on, FactoryInstanceFactory is used: each request builds a fresh
                // instance, so no use case object is shared between two requesters. Any shared
                // state can only come through the singletons above. BootstrapChatMainUseCase
                // receives the same bootstrap mode as the session store.
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            BootstrapChatMainUseCase::class,
                            null,
                            AIChatSessionDefinition(aIChatBootstrapMode, 0),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                // The ChatDiFactories numbers 10 to 29 are all used: 22 and 28 go to the
                // singletons above, and every other number goes to one of the use case factories
                // in this section. A new definition must not reuse one of these numbers.
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            SubmitComposerDraftUseCase::class,
                            null,
                            ChatDiFactories(10),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            AttachmentReplyUseCase::class,
                            null,
                            ChatDiFactories(11),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            DraftTextUseCase::class,
                            null,
                            ChatDiFactories(12),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            BusinessFunctionSelectionUseCase::class,
                            null,
                            ChatDiFactories(13),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            SubmitComposerFlowUseCase::class,
                            null,
                            ChatDiFactories(14),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            UploadPictureUseCase::class,
                            null,
                            ChatDiFactories(15),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            HandleMessageActionUseCase::class,
                            null,
                            ChatDiFactories(16),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            HistoryQueryUseCase::class,
                            null,
                            ChatDiFactories(17),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            HandleAssistantFeedbackUseCase::class,
                            null,
                            ChatDiFactories(18),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            DisposeSessionUseCase::class,
                            null,
                            ChatDiFactories(19),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            LoadQuickSearchPanelUseCase::class,
                            null,
                            ChatDiFactories(20),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            TrimInputUseCase::class,
                            null,
                            ChatDiFactories(21),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            LoadSearchOverlayUseCase::class,
                            null,
                            ChatDiFactories(23),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            QuickSearchItemUseCase::class,
                            null,
                            ChatDiFactories(24),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            ClearSearchHistoryUseCase::class,
                            null,
                            ChatDiFactories(25),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            ClearFavoriteSearchItemsUseCase::class,
                            null,
                            ChatDiFactories(26),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            ChatMainFlowUseCase::class,
                            null,
                            ChatDiFactories(27),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            QuickSearchPanelFlowUseCase::class,
                            null,
                            ChatDiFactories(29),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                // SearchOverlayFlowUseCase is the only use case built through AIChatDefinitions
                // (number 0) rather than ChatDiFactories.
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            SearchOverlayFlowUseCase::class,
                            null,
                            AIChatDefinitions(0),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                // Inside the also block the factory is indexed into the module, and that indexing
                // is what makes the view model resolvable. The KoinDefinition wrapper then pairs
                // the module with the factory, in the form Koin's definition DSL returns. Being a
                // factory, each request yields a new ChatMainViewModel.
                KoinDefinition(
                    module,
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            ChatMainViewModel::class,
                            null,
                            ViewModelFactories(0),
                            Kind.Factory,
                            emptyList()
                        )
                    ).also { module.indexPrimaryType(it) }
                )
                KoinDefinition(
                    module,
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            ChatComposerViewModel::class,
                            null,
                            ViewModelFactories(1),
                            Kind.Factory,
                            emptyList()
                        )
                    ).also { module.indexPrimaryType(it) }
                )
                KoinDefinition(
                    module,
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            QuickSearchPanelViewModel::class,
                            null,
                            ViewModelFactories(2),
                            Kind.Factory,
                            emptyList()
                        )
                    ).also { module.indexPrimaryType(it) }
                )
                // ViewModelFactories numbers 0 to 3 map in order to ChatMain, ChatComposer,
                // QuickSearchPanel and SearchOverlay view models.
                KoinDefinition(
                    module,
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            SearchOverlayViewModel::class,
                            null,
                            ViewModelFactories(3),
                            Kind.Factory,
                            emptyList()
                        )
                    ).also { module.indexPrimaryType(it) }
                )
                // The three Base view models are indexed without the KoinDefinition wrapper.
                // Indexing alone gives the same lookup, and each request likewise creates a new
                // instance.
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            BaseActionPromptViewModel::class,
                            null,
                            AIChatDefinitions(1),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            BaseVehicleSearchResultViewModel::class,
                            null,
                            AIChatDefinitions(2),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                module.indexPrimaryType(
                    FactoryInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            BaseVqaResultViewModel::class,
                            null,
                            AIChatDefinitions(3),
                            Kind.Factory,
                            emptyList()
                        )
                    )
                )
                // By this point every mapping is in the module, but none of the objects exists
                // yet. Singletons are built lazily on first request, and factories on every
                // request.
                Unit
            }
            // This branch opens navigation to the stored coordinates in the app whose package name
            // arrives as p1. Like the Activity call below, it returns Unit.
            28 -> {
                // The coordinates arrive as strings and are inserted into the URI as they are,
                // with no parsing, formatting or encoding.
                val latitude = target as String
                val longitude = extra as String
                val activity = argument as Activity
                val mapPackageName = p1 as String
                // Two package names get their own link format: one a custom scheme with a daddr
                // parameter, the other an https link with ll and navigate=yes. Any other package
                // gets the fallback scheme. For example, latitude "22.5", longitude "114.1" and
                // package "com.example.maps" fall to else and give google.navigation:q=22.5,114.1.
                val uri = when (mapPackageName) {
                    "com.huawei.maps.app" -> Uri.parse("petalmaps://navigation?daddr=$latitude,$longitude")
                    "com.waze" -> Uri.parse("https://waze.com/ul?ll=$latitude,$longitude&navigate=yes")
                    else -> Uri.parse("google.navigation:q=$latitude,$longitude")
                }
                // The activity is started from an Activity, so no new-task flag is needed. If
                // nothing in that package handles the URI, Android throws
                // ActivityNotFoundException, which propagates out of invoke.
                activity.startActivity(
                    Intent("android.intent.action.VIEW", uri).apply {
                        // setPackage limits resolution to the named app, so the system never
                        // offers the URI to a different app, even when the scheme falls back for a
                        // package that cannot handle it.
                        setPackage(mapPackageName)
                    }
                )
            }
            // The former default: DeviceConfigHelper's download onFailure lambdas, whose bodies stand inline there; nothing builds it.
            else -> throw IllegalArgumentException("ProviderB: unknown opcode")
        }
    }
}
