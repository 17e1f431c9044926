/*
 * Cloud variant of the timelapse play parameters, adding the segment list and whether thumbnails
 * are encrypted.
 */
package hik.common.os.videoplayer.view.timelapse

import hik.common.os.videoplayer.model.IOSVPPlayResource

class CloudPlayParam(playResource: IOSVPPlayResource) : PlayParam(playResource) {
    /**
     * 视频列表
     */
    var videoList = emptyList<VideoInfo>()

    /**
     * 缩略图是否加密
     */
    var thumbnailEncrypted: Boolean = false
}
