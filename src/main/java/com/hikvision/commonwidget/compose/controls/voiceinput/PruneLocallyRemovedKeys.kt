/*
 * Keeps the list of locally removed picture keys limited to keys whose items are still present.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.voiceinput.PictureItem

@Suppress("UNCHECKED_CAST")
internal suspend fun pruneLocallyRemovedKeys(
    locallyRemovedPictureKeys: SnapshotStateList<String>,
    internalPictureItems: MutableState<List<PictureItem>>
) {
    // A set gives constant-time membership checks; for example, items with keys a and b plus
    // removed keys a and c leave only a.
    val currentKeys = internalPictureItems.value.mapTo(LinkedHashSet()) { it.key }
    // 把不属于当前图片集合的 key 移除
    locallyRemovedPictureKeys.removeAll { it !in currentKeys }
}
