package hik.common.os.alarm.geofence

import android.content.Context
import org.koin.core.context.GlobalContext

/**
 * Geofence module context singleton.
 *
 * Holds the application context of the host app, available via [appContext].
 */
internal object GeofenceContext {

    /**
     * Null until init runs, whether called directly or through the Koin definition.
     */
    private var _appContext: Context? = null

    /**
     * The application context provided during [init].
     */
    val appContext: Context
        get() {
            _appContext?.let { return it }
            val koinApplication = GlobalContext.getKoinApplicationOrNull() ?: error("Koin is not initialized")
            // Resolving the singleton through Koin gives its definition a chance to call init
            koinApplication.koin.get<GeofenceContext>()
            // Still null here means resolving through Koin never called init, so this fails
            // instead of returning null.
            return _appContext ?: error("GeofenceContext.appContext is not initialized")
        }

    fun init(context: Context) {
        // Keeping the application context avoids holding an Activity beyond its lifetime.
        _appContext = context.applicationContext
    }
}
