package app.di

import android.app.Application
import android.content.Context
import ezpm.hppapi.AppConfig
import ezpm.hppapi.HostBridge
import app.timepicker.ShareFileHelper
import hik.common.os.alarm.di.axModules
import hik.common.os.alarm.hpp.hppAxModules
import org.koin.core.definition.Kind

/**
 * Koin 启动配置：注册单例定义并加载所需模块。
 */
class KoinBootstrap(
    private val shareFileHelper: ShareFileHelper,
) {
    /**
     * Casts throw ClassCastException if picker or options is not an ezpm.p41.a. The three-item
     * list goes first, then axModules, then hppAxModules.
     */
    fun koinAppDeclaration(): ezpm.i41.b.() -> Unit = {
        a(
            arrayOf(
                shareFileHelper.picker as ezpm.p41.a,
                shareFileHelper.options as ezpm.p41.a,
                ImeHelper.module,
            ).toList(),
        )
        a(axModules)
        a(hppAxModules)
    }

    fun registerKoinDefinitions(registry: ezpm.p41.a) {
        val rootScope = ezpm.t41.a.e
        // All three definitions share the same scope and Kind.Singleton.
        val kind = Kind.Singleton
        registry.a(
            ezpm.n41.c(
                ezpm.l41.a(rootScope, HostBridge::class, null, BridgeSingleProvider(shareFileHelper), kind, emptyList()),
            ),
        )
        registry.a(
            ezpm.n41.c(
                ezpm.l41.a(rootScope, AppConfig::class, null, ConfigSingleProvider(shareFileHelper), kind, emptyList()),
            ),
        )
        // Kept in a variable so the Context binding below reuses this same factory.
        val applicationFactory = ezpm.n41.c(
            ezpm.l41.a(rootScope, Application::class, null, ApplicationSingleProvider(shareFileHelper), kind, emptyList()),
        )
        // Registered before being bound to Context.
        registry.a(applicationFactory)
        // Application 单例同时绑定到 Context 类型
        ezpm.a.a.e(ezpm.l41.c(registry, applicationFactory), Context::class)
    }
}
