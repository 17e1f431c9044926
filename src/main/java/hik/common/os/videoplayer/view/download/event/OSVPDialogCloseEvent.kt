package hik.common.os.videoplayer.view.download.event

/**
 * 下载中心对话框关闭（EventBus 事件）
 */
class OSVPDialogCloseEvent
