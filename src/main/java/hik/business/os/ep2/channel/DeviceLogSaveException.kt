package hik.business.os.ep2.channel

/**
 * 日志保存错误码
 *
 * @property errorCode String
 */
internal class DeviceLogSaveException(val errorCode: String) : RuntimeException(errorCode)
