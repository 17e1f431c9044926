/*
 * Converts a stream error mock setting to and from a "sceneOrdinal|errorCode" string, falling back
 * to None and 0 on malformed parts.
 */
package com.cydalin.debug

import android.text.TextUtils

object StreamErrorMockDebugger {

    /**
     * For example, "2|404" gives the third scene and 404, and "x" gives None and 0.
     */
    fun getMockConfig(configValue: String?): Pair<StreamErrorMockScene, Int> {
        if (configValue.isNullOrEmpty()) {
            return Pair(StreamErrorMockScene.None, 0)
        }
        val values = configValue.split('|', limit = 2)
        val lastIndex = values.lastIndex
        val sceneInt = if (lastIndex >= 0) values[0] else "0"
        val scene = sceneInt.toIntOrNull() ?: 0
        val list = StreamErrorMockScene.values()
        val mockScene = if (scene in 0..list.lastIndex) list[scene] else StreamErrorMockScene.None
        // A missing error part or one that is not all digits gives 0.
        val errorValue = values.getOrNull(1)?.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }?.toIntOrNull() ?: 0
        return Pair(mockScene, errorValue)
    }

    fun setMockConfig(scene: StreamErrorMockScene, error: String?): String? {
        // Null means no mock and is returned only for None with no numeric error.
        if (scene == StreamErrorMockScene.None && (error.isNullOrEmpty() || !TextUtils.isDigitsOnly(error))) {
            return null
        }
        return "${scene.ordinal}|$error"
    }
}
