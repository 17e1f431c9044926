package hik.business.os.convergence.app

import ezpm.track.ClassNameUtils

/**
 * Starts the foundation modules (hik.pm.business.hppfoundation and the device records beside it):
 * they read the application context from ClassNameUtils.context and throw "foundation component
 * has not been initiated!" until it is set. App.onCreate runs this on an IO coroutine.
 */
object FoundationModuleInitializer {

    @JvmStatic
    fun initFoundationModules(app: App) {
        ClassNameUtils.context = app.applicationContext
    }
}
