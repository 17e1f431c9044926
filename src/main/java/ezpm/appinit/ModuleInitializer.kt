package ezpm.appinit

import android.app.Application
import app.router.RouterFacade

/**
 * Readies the app's routing before the routes that ArouterInitInterceptor queued go on: its one
 * caller (ezpm.dispatch11.DispatchRunnable kind 11, posted by RouteDelegate.run) runs it on the
 * main thread, then sets RouteDelegate.initialized and continues the queued routes. Written from
 * that call site: what the interceptor waits for is ARouter's initialization, which RouterFacade.init
 * does once per process (a second call, after App.onCreate's, does nothing).
 */
object ModuleInitializer {

    @JvmStatic
    fun initialize(application: Application) {
        RouterFacade.init(application)
    }
}
