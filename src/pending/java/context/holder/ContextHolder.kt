/*
 * Wraps one RequestContext in a read-only holder that adds no behaviour.
 */
package context.holder

import app.util3.RequestContext

class ContextHolder(
    val context: RequestContext
)
