/*
 * Holds a coroutine continuation and a PlayIconDrawer result in two mutable nullable fields, both
 * starting as null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package context.holder

import ezpm.logging.PlayIconDrawer
import kotlin.coroutines.Continuation

class ContinuationHolder {
    var continuation: Continuation<Any?>? = null
    var result: PlayIconDrawer? = null
}
