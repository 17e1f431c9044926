package hik.common.os.platformclient.type

/** HC interface version: V2 (form data), V3, or another one that gets no common parameters. */
enum class HCVersionType {
    V2,
    V3,
    OTHER
}
