package app.di

import android.app.Application
import android.content.Context
import ezpm.hppapi.AppConfig
import ezpm.hppapi.HostBridge
import app.dispatch7.ActionDispatcher
import app.timepicker.ShareFileHelper
import hik.common.os.alarm.di.axModules
import hik.common.os.alarm.hpp.hppAxModules
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin 启动配置：注册单例定义并加载所需模块。
 */
class KoinBootstrap(
    private val shareFileHelper: ShareFileHelper,
) {
    init {
        // The helper's first module holds the definitions registered below; its second holds the
        // site, config, device and user-authority stores (ActionDispatcher's kind 23).
        shareFileHelper.picker = module { registerKoinDefinitions(this) }
        shareFileHelper.options = module { ActionDispatcher(23).invoke(this) }
    }

    /**
     * Casts throw ClassCastException if picker or options is not a Module. The three-item
     * list goes first, then axModules, then hppAxModules.
     */
    fun koinAppDeclaration(): KoinApplication.() -> Unit = {
        modules(
            arrayOf(
                shareFileHelper.picker as Module,
                shareFileHelper.options as Module,
                ImeHelper.module,
            ).toList(),
        )
        modules(axModules)
        modules(hppAxModules)
    }

    fun registerKoinDefinitions(registry: Module) {
        // All three are root-scope singletons (Koin's single: the factory is indexed under its
        // primary type).
        registry.single<HostBridge>(definition = BridgeSingleProvider(shareFileHelper))
        registry.single<AppConfig>(definition = ConfigSingleProvider(shareFileHelper))
        // Application 单例同时绑定到 Context 类型
        registry.single<Application>(definition = ApplicationSingleProvider(shareFileHelper))
            .bind(Context::class)
    }
}
