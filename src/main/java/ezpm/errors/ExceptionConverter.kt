package ezpm.errors

import app.log.Logger2
import io.reactivex.functions.Consumer

/**
 * The application's last-resort handler for errors that an Rx stream could not deliver (the
 * subscriber was already disposed, or had no error callback). It logs them, so a late network or
 * SDK failure does not end the process.
 */
class ExceptionConverter(@JvmField val kind: Int) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger2.e(TAG, "undelivered error ($kind)", t)
    }

    companion object {
        private const val TAG = "ExceptionConverter"
    }
}
