/*
 * Receives an array of combined upstream values and treats each one as a map.
 */
package com.domain.store

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.combineTransform(os: Array<Any?>) {
    val maps = os as Array<Map<*, *>>
    // 没有合并这些 map 的步骤，此变换总是抛出异常
    throw NullPointerException()
}
