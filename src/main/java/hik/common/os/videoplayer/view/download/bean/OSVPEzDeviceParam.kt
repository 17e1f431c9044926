package hik.common.os.videoplayer.view.download.bean

/**
 * 设备录像下载参数（下载类型 1）
 */
class OSVPEzDeviceParam : OSVPDownloadParam()
