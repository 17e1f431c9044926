/*
 * Suspending wrapper that has StreamClientManager save the p2p select info.
 */
package com.cydalin.stream.core

import com.cydalin.common.StreamClientManager

internal suspend fun saveP2pSelectInfo() {
    StreamClientManager.saveP2pSelectInfo()
}
