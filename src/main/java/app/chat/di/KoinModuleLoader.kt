/*
 * Keeps one Koin module built for the current bootstrap mode and tracks which override modules
 * were loaded with it into the global Koin application. applyOverrides either starts Koin or loads
 * that module plus the overrides. setMode first unloads that set, then rebuilds the module for the
 * new mode, which is loaded only on the next applyOverrides.
 */
package app.chat.di

import ezpm.aichat.di.AIChatProviderShell
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import ezpm.util4.AppHelpers
import hik.business.os.aichatviewmodel.useCase.AIChatBootstrapMode

/**
 * Holds the Koin module built for the current [AIChatBootstrapMode] and the override modules loaded together with it.
 */
object KoinModuleLoader {
    lateinit var koinModule: Module
    var bootstrapMode = AIChatBootstrapMode.ProviderBacked
    var overridesApplied = false
    var overrideModules: List<Module> = emptyList()

    init {
        koinModule = AIChatProviderShell.createSessionShell()
    }

    fun setMode(mode: AIChatBootstrapMode) {
        if (bootstrapMode == mode) {
            return
        }
        // Must run before koinModule is replaced, since unloadOverrides unloads whatever
        // koinModule and overrideModules hold at call time.
        if (overridesApplied) {
            unloadOverrides()
        }
        koinModule = AIChatProviderShell.createSessionShell(mode)
        bootstrapMode = mode
        overridesApplied = false
        overrideModules = emptyList()
    }

    fun applyOverrides(vararg modules: Module) {
        val moduleList = modules.toList()
        if (GlobalContext.getOrNull() == null) {
            AppHelpers.startKoinApp {
                modules(buildList {
                    add(koinModule)
                    addAll(moduleList)
                })
            }
            overridesApplied = true
            overrideModules = moduleList
            return
        }
        if (!overridesApplied) {
            loadModules(moduleList)
            overridesApplied = true
            overrideModules = moduleList
            return
        }
        // List equality is element-wise: applyOverrides(a, b) twice loads once, while a later
        // applyOverrides(a) unloads the module with a and b, then loads it with a.
        if (overrideModules != moduleList) {
            unloadOverrides()
            loadModules(moduleList)
            overrideModules = moduleList
        }
    }

    fun loadModules(modules: List<Module>) {
        val allModules = buildList {
            add(koinModule)
            addAll(modules)
        }
        synchronized(GlobalContext) {
            val koinApp = GlobalContext.getOrNull()
                ?: throw IllegalStateException("KoinApplication has not been started")
            koinApp.loadModules(allModules, createEagerInstances = true)
        }
    }

    /**
     * Unloads the mode module as well as the overrides and leaves the flags to the caller; it
     * throws if Koin was never started.
     */
    fun unloadOverrides() {
        val allModules = buildList {
            add(koinModule)
            addAll(overrideModules)
        }
        synchronized(GlobalContext) {
            val koinApp = GlobalContext.getOrNull()
                ?: throw IllegalStateException("KoinApplication has not been started")
            koinApp.unloadModules(allModules)
        }
    }
}
