package hik.common.os.alarm.exeption

import hik.common.os.errorcode.management.kmp.ErrorEnum

/**
 * 报警模块统一异常：errorCode 为带前缀的错误码（如 "HTTP000404"、"OTAP70010"），data 为服务端随错误返回的数据。
 * The message is the error code, so logs that print the message show it.
 */
open class AlarmException(
    val errorCode: String,
    val data: Any? = null
) : Exception(errorCode) {
    override val message: String
        get() = errorCode
}

/**
 * A device (OTAP) error reported in the response's moreInfo: its code gets the OTAP prefix.
 */
class OtapDeviceException(otapErrorCode: String) : AlarmException(ErrorEnum.OTAP.codePrefix + otapErrorCode)

/**
 * An open-platform SaaS error reported in the response's meta code: the code gets that platform's
 * prefix.
 */
class EzvizException(oblatixErrorCode: Int) : AlarmException(ErrorEnum.OblatixOpenSaaS.joinPrefixToCode(oblatixErrorCode))

/**
 * The device asked for is not in the alarm store.
 */
class DeviceNotFoundException : NoSuchElementException("device not found in the alarm store")
