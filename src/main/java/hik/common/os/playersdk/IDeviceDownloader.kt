package hik.common.os.playersdk

import hik.common.os.playersdk.stream.DownloadPath
import hik.common.os.playersdk.stream.IPDeviceDownMulParam

import java.util.Calendar

/**
 * 下载器。
 */
interface IDeviceDownloader : IDownloader {

    /**
     * 设置码流类型
     *
     * @param streamType 码流类型
     */
    fun setStreamType(streamType: Int) {}

    /**
     * 开始下载
     * @param startTime
     * @param endTime
     * @param filePath 下载路径，参照[DownloadPath]
     * @param secretKey 加密密钥
     * @param transFormat 转封装
     *
     * [Type.TransFormat]
     */
    fun start(
        startTime: Calendar,
        endTime: Calendar,
        secretKey: String? = null,
        filePath: DownloadPath,
        @Type.TransFormat transFormat: Int = 1
    )

    /**
     * 开始下载
     * @param startTime
     * @param endTime
     * @param filePath 下载路径，参照[DownloadPath]
     * @param secretKey 加密密钥
     * @param transFormat 转封装
     * @param saveFileIfTranFail 转码失败时是否保留原视频文件 true 保存 ; false 不保存（默认）
     *
     * [Type.TransFormat]
     */
    fun start(
        startTime: Calendar,
        endTime: Calendar,
        secretKey: String? = null,
        filePath: DownloadPath,
        @Type.TransFormat transFormat: Int = 1,
        saveFileIfTranFail: Boolean = false
    )

    /**
     * 开始下载
     * @param mulParamList 多段下载时传递一段或多段参数
     * @param filePath 下载路径，参照[DownloadPath]
     * @param secretKey 加密密钥
     * @param transFormat 转封装
     * @param saveMidFile 转码失败时是否保留原视频文件 true 保存 ; false 不保存（默认）
     *
     * [Type.TransFormat]
     */
    fun start(
        mulParamList: List<IPDeviceDownMulParam>,
        secretKey: String? = null,
        filePath: DownloadPath,
        @Type.TransFormat transFormat: Int = 1,
        saveMidFile: Boolean = false
    ) {
    }
}
