package app.di

import app.dispatch7.ActionDispatcher
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin module of the shared coroutine dispatcher that KoinBootstrap loads with the app's own
 * definitions: one root-scope CoroutineDispatcher singleton (ActionDispatcher's kind 28), which
 * the use cases of axModules and hppAxModules take as `dispatcher`.
 */
object ImeHelper {
    @JvmField
    val module: Module = module { ActionDispatcher(28).invoke(this) }
}
