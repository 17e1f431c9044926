package hik.common.os.platformclient.type

/** Which HC base address a client is built for. */
enum class HCUrlType {
    DEFAULT
}
