package hik.common.os.videoplayer.view.download.bean

/**
 * 云存储录像下载参数（下载类型 3）
 */
class OSVPCloudDeviceParam : OSVPDownloadParam()
