/*
 * Mutable holder for one record download: the source cloud file, status and progress, the selected
 * time range, local video and thumbnail paths, and the device and channel identity. Every field
 * has a default, so an instance can be created empty and filled in step by step.
 */
package hik.common.os.videoplayer.view.download.bean

import hik.common.os.playersdk.record.CloudRecordFile

class OSVPRecordDownloadingData {
    //录像文件
    var cloudRecordFile: CloudRecordFile? = null
    //downloadStatus
    var downloadStatus = 0
    var isToDelete = false
    var isLocal = false
    //downloadProgress
    var progress = 0
    //selected_start_time
    var selectedStart: Long = 0
    //selected_end_time
    var selectedEnd: Long = 0
    //valid_time
    var validTime: Long = 0
    //视频url
    var videoPath = ""
    //缩略图url
    var thumbnailPath = ""
    //下载类型
    var downloadType = -1
    //存储类型
    var storageType = 1
    //通道名字
    var channelName = ""
    //下载用校验码
    var verifyCode = ""

    //记录列表id
    var recordId: String = ""

    //设备序列号
    var deviceSerial = ""

    //通道号
    var channelNo = -1

    var spanUrl = ""

    //获取本地录像缩略图的地址
    var localThumbnailUrl = ""

    var clientType = "HCB"
}
