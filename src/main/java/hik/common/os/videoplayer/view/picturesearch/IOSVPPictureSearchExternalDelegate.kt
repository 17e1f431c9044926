package hik.common.os.videoplayer.view.picturesearch

/**
 * 以图搜人/以图搜车业务侧回调的代理方法Delegate
 */
interface IOSVPPictureSearchExternalDelegate {

    /**
     * 上传本地图片并对其进行分析。返回图片中检测到的目标对象，可能为null
     * @param localImagePath 本地图片绝对路径
     * @param taskId 以图搜车的任务id
     * @param deviceSerial 设备序列号
     * @param imgWidth 图片宽度
     * @param imgHeight 图片高度
     * @return [OSVPPictureSearchBBox]
     */
    suspend fun uploadAndAnalyzePicture(
        localImagePath: String,
        taskId: String,
        deviceSerial: String,
        imgWidth: Int,
        imgHeight: Int,
    ): OSVPPictureSearchBBox?
}
