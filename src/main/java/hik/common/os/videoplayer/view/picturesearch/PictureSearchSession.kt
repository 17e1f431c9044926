package hik.common.os.videoplayer.view.picturesearch

import hik.common.os.videoplayer.model.IOSVPPlayResource
import java.util.Calendar

/**
 * 表示一次图片搜索会话
 */
data class PictureSearchSession(
    val playResource: IOSVPPlayResource,
    val deviceSerial: String,
    val currentTime: Calendar,
    val remoteImageUrl: String,
    val localImagePath: String,
    val cameraInfos: List<OSVPCameraInfo>,
    val intent: PictureSearchIntent.Start
)
