package ezpm.userlog

import android.app.Application
import app.functional.Consumer1

/**
 * Settings of the user-submitted log, set by the application at start: the application itself
 * and the consumer that the log hands its entries to.
 */
object UserLogSettings {
    @JvmField
    var application: Application? = null

    @JvmField
    var logParser: Consumer1<Any?>? = null
}
