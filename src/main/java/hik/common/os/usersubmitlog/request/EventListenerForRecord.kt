package hik.common.os.usersubmitlog.request

import okhttp3.EventListener

/**
 * 请求监听
 */
object EventListenerForRecord : EventListener()
