package hik.common.os.otapclient.param

/**
 * The shape of an OTAP response: the original and exposed forms carry status/code/errorMsg at the
 * top, the HC and Oblatix forms a meta object with the code and, for device errors, moreInfo.
 */
enum class DataConvertType {
    ORIGINAL_TYPE,
    EXPOSED_TYPE,
    HC_TYPE,
    OBLATIX_TYPE
}
