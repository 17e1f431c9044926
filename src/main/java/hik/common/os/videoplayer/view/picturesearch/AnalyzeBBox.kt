package hik.common.os.videoplayer.view.picturesearch

import kotlinx.coroutines.CoroutineScope

/** 仅执行 Analyze 引擎接口，返回 bbox。 */
internal suspend fun CoroutineScope.analyzeBBox(
    engine: OSVPPictureSearchControl.PictureSearchEngine,
    session: PictureSearchSession,
): OSVPPictureSearchBBox? = engine.analyzePictureSearchSession(session)
