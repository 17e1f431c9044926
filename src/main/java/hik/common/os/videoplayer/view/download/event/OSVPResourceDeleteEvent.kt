package hik.common.os.videoplayer.view.download.event

/**
 * 已下载的录像资源被删除（EventBus 事件），下载中心收到后重新加载列表
 */
class OSVPResourceDeleteEvent
