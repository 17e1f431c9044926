package app.di

import android.app.Application
import android.content.Context
import ezpm.hppapi.AppConfig
import ezpm.hppapi.HostBridge
import app.timepicker.ShareFileHelper
import hik.common.os.alarm.di.axModules
import hik.common.os.alarm.hpp.hppAxModules
import org.koin.core.KoinApplication
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin 启动配置：注册单例定义并加载所需模块。
 */
class KoinBootstrap(
    private val shareFileHelper: ShareFileHelper,
) {
    init {
        // The helper's first module holds the definitions registered below.
        shareFileHelper.picker = module { registerKoinDefinitions(this) }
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
        val rootScope = ScopeRegistry.rootScopeQualifier
        // All three definitions share the same scope and Kind.Singleton.
        val kind = Kind.Singleton
        registry.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(rootScope, HostBridge::class, null, BridgeSingleProvider(shareFileHelper), kind, emptyList()),
            ),
        )
        registry.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(rootScope, AppConfig::class, null, ConfigSingleProvider(shareFileHelper), kind, emptyList()),
            ),
        )
        // Kept in a variable so the Context binding below reuses this same factory.
        val applicationFactory = SingleInstanceFactory(
            BeanDefinition(rootScope, Application::class, null, ApplicationSingleProvider(shareFileHelper), kind, emptyList()),
        )
        // Registered before being bound to Context.
        registry.indexPrimaryType(applicationFactory)
        // Application 单例同时绑定到 Context 类型
        KoinDefinition(registry, applicationFactory).bind(Context::class)
    }
}
