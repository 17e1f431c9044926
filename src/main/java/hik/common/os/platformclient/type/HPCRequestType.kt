package hik.common.os.platformclient.type

/** Which HPC client a request goes through: the default one or the one for switched sites. */
enum class HPCRequestType {
    DEFAULT,
    SWITCH
}
