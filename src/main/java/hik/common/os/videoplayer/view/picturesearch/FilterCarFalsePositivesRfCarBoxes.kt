package hik.common.os.videoplayer.view.picturesearch

import android.graphics.RectF
import kotlinx.coroutines.CoroutineScope

/**
 * [filterCarFalsePositives] 的车框等待：挂起等待 RF 结果 [kotlinx.coroutines.Deferred]；
 * 引擎无 deferred 时返回 null。
 */
internal suspend fun CoroutineScope.loadRfCarBoxes(
    engine: OSVPPictureSearchControl.PictureSearchEngine,
): List<RectF>? = engine.rfDetrResult?.await()
