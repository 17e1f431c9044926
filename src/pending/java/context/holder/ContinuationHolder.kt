@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package context.holder

import ezpm.logging.PlayIconDrawer
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Both fields start null and can be reassigned, so readers must null-check them.
 */
class ContinuationHolder {
    var continuation: SuspendLambda? = null
    var result: PlayIconDrawer? = null
}
