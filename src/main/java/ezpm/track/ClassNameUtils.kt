package ezpm.track

import android.content.Context
import com.growingio.android.sdk.track.CdpTracker

/**
 * Process-wide state of the foundation and tracking components, set once at start:
 * - context: the application context that the foundation code (error texts, device records)
 *   reads; until it is set, those callers throw "foundation component has not been initiated!".
 * - routeDelegate: when set, error texts come from the app's own lookup instead of ErrorManager.
 * - cdpTracker: the analytics tracker, created once by the first GrowingIoAnalytics.
 * - aesKey / aesIv: the app's AES key and IV of the Flutter "encrypt" call, restored at login from
 *   the stored "login_aes_key" / "login_aes_iv"; getAesKey / getAesIv answer "" until then.
 */
object ClassNameUtils {
    @JvmField
    @Volatile
    var context: Context? = null

    @JvmField
    @Volatile
    var routeDelegate: Any? = null

    @JvmField
    @Volatile
    var cdpTracker: CdpTracker? = null

    @JvmField
    @Volatile
    var aesKey: String? = null

    @JvmField
    @Volatile
    var aesIv: String? = null

    // Until the login restores them, both answer "", so an AES request fails in the cipher set-up
    // and the Flutter channel replies with its error.
    @JvmStatic
    fun getAesKey(): String = aesKey.orEmpty()

    @JvmStatic
    fun getAesIv(): String = aesIv.orEmpty()
}
