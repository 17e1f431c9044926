/*
 * Holds the fixed codes for errors raised by this module. Each value is the CUSTOM prefix "OSCVG"
 * plus six digits, so ErrorEnum.getEnumByCode maps it to CUSTOM and ErrorCode.getCodeByString
 * reads its number, e.g. "OSCVG000010" gives 10. ErrorManager.getErrorString returns an empty
 * string for ERROR_COMMON_ERROR_UNSHOW without asking the native manager for text.
 */
package hik.common.os.errorcode.management.kmp

object CustomError {

    const val ERROR_DATA_PARSE_ERROR = "OSCVG000001"

    const val ERROR_SADP_NOT_ACTIVE = "OSCVG000002"

    const val ERROR_SADP_HC_NOT_OPEN = "OSCVG000003"

    const val ERROR_SADP_STATUS_TIMEOUT = "OSCVG000004"

    const val ERROR_REQUEST_TIMEOUT = "OSCVG000005"

    const val ERROR_SADP_TIMEOUT = "OSCVG000006"

    const val ERROR_NET_EXCEPTION = "OSCVG000007"

    const val ERROR_UNCERTIFIED_ENTERPRISE = "OSCVG000008"

    const val ERROR_EN_AUTH_FAILED = "OSCVG000009"

    const val ERROR_PREVIEW_CAMERA_NO_CHANNEL = "OSCVG000010"

    const val ERROR_GET_DEVICE_INFO_FAILED = "OSCVG000011"

    const val ERROR_AP_CONFIG_FAILED = "OSCVG000012"

    const val ERROR_GET_PRESET_FAILED = "OSCVG000013"

    const val ERROR_NO_CHANNELS_ERROR = "OSCVG000014"

    const val ERROR_PARAM_INVALID = "OSCVG000015"

    const val ERROR_FILE_HANDLE_ERROR = "OSCVG000016"

    const val ERROR_WEBCONFIG_NO_RESOURCE = "OSCVG000017"

    const val ERROR_CONNECT_EXCEPTION = "OSCVG000018"

    const val ERROR_ISAPI_AUTH_FAILED = "OSCVG000019"

    /**
     * The numbering jumps from 19 to 30 here, but each numeric part must still be unique, since
     * two constants with the same string could not be told apart by any code comparison.
     */
    const val ERROR_PASSWORD_EMPTY = "OSCVG000030"

    const val ERROR_PASSWORD_INVALID = "OSCVG000031"

    const val ERROR_NOT_SUPPORT = "OSCVG000032"

    const val ERROR_CHANGESPEED_FAILED = "OSCVG000033"

    /**
     * This is a different string from ERROR_NO_CHANNELS_ERROR (OSCVG000014), so a check against
     * one code does not match the other.
     */
    const val ERROR_NO_CHANNELS = "OSCVG000054"

    /**
     *
     *证书相关
     */
    const val ERROR_CERT_NOT_YET_VALID = "OSCVG000041"   // 证书还没到有效期
    const val ERROR_CERT_EXPIRED = "OSCVG000042"  // 证书过期
    const val ERROR_OCSP_RESP_OUT_OF_DATE = "OSCVG000043"   // OCSP返回结果过期
    const val ERROR_CERT_INVALID = "OSCVG000044"  // 证书错误
    
    /**
     *
     *通道相关错误码
     */
    const val ERROR_SSL_HAND_SHAKE_FAIL = "OSCVG000045"  // sslHandShake fail
    /**
     * These channel codes continue the numbering right after the certificate codes 41 to 44.
     */
    const val ERROR_HC_SESSION_ID_FETCH_FAIL = "OSCVG000046"  // fetchHCSessionId fail
    const val ERROR_UNKNOWN_HOST_EXCEPTION = "OSCVG000047"  // unknownHostException
    const val ERROR_INTERRUPTED_IO_EXCEPTION = "OSCVG000048"  // InterruptedIOException

    /**
     * 文件上传相关错误码
     */
    const val ERROR_UPLOAD_FILE_NO_FILE = "OSCVG000061"
    const val ERROR_UPLOAD_FILE_DISABLED = "OSCVG000062"
    const val ERROR_UPLOAD_FILE_TOO_LARGE = "OSCVG000063"

    /**
     * 其他
     */
    const val ERROR_UNKNOWN_EXCEPTION = "OSCVG000099"

    /**
     * 错误提示信息为空的错误码
     */
    const val ERROR_COMMON_ERROR_UNSHOW = "OSCVG000999"

}
