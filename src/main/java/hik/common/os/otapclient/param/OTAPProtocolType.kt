package hik.common.os.otapclient.param

/** The thing model call an OTAP request makes: read an attribute, set one, or run a service. */
enum class OTAPProtocolType {
    ATTRIBUTE_GET_MODE,
    ATTRIBUTE_SET_MODE,
    OPERATE_MODE
}
