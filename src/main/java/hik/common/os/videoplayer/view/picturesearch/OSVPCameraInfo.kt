/*
 * Identifies one channel for picture search and is passed under KEY_PIC_SEARCH_CAMERA_INFOS.
 * channelNo and cameraId are required, and buildType picks normal or search-result playback, with
 * normal as the default.
 */
package hik.common.os.videoplayer.view.picturesearch

/**
 * 以图搜索的通道信息（通道号、设备唯一码等），通过pic_search_camera_infos字段传递
 */
data class OSVPCameraInfo(
    val channelNo: Int,
    val cameraId: String,
    val cameraName: String? = null,
    val deviceSerial: String? = null,
    val deviceId: String? = null,
    /**  [TYPE_BUILD_NORMAL] [TYPE_BUILD_SEARCH_RESULT_PLAY] **/
    val buildType: Int = TYPE_BUILD_NORMAL
) {
    companion object {
        const val KEY_PIC_SEARCH_CAMERA_INFOS = "pic_search_camera_infos"

        // 默认
        const val TYPE_BUILD_NORMAL = 0
        const val TYPE_BUILD_SEARCH_RESULT_PLAY = 1
    }
}
