package hik.common.os.playersdk

import hik.common.os.playersdk.record.CloudRecordFile
import hik.common.os.playersdk.stream.DownloadPath

/**
 * 下载器。
 */
interface ICloudDownloader : IDownloader {
    /**
     * 开始
     * @param filePath 下载路径，参照[DownloadPath]
     * @param cloudRecordFile 云存储录像信息 [CloudRecordFile]
     * @param secretKey 加密密钥
     * @param transFormat 转封装
     *
     * [Type.TransFormat]
     */
    fun start(
            cloudRecordFile: CloudRecordFile,
            secretKey: String? = null,
            filePath: DownloadPath,
            @Type.TransFormat transFormat: Int = 1)
}
