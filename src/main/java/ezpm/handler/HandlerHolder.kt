package ezpm.handler

import android.os.Handler

/**
 * Holds the Handler that a delayed task was posted on. Written from its one call site
 * (ezpm.aichat2.DispatchingFunction1 kind 12, which takes the posted task off this handler again).
 */
interface HandlerHolder {
    val handler: Handler
}
