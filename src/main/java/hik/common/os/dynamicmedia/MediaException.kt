package hik.common.os.dynamicmedia

/**
 * 媒体加载失败，errorCode 为返回给调用方的错误码
 */
class MediaException(val errorCode: String, message: String?) : Exception(message)
