package hik.common.os.commondownload

/**
 * The app that resources are downloaded for. platform is the app id as it appears in the resource
 * paths and as callers pass it ("hpc"): the lowercase form of the name, as in the other app-id
 * enums (langupdate.AppId, eventstatistics AppType). GUARD and ARNG have their own staging hosts.
 */
enum class PlatformType(val platform: String) {
    HPC("hpc"),
    GUARD("guard"),
    ARNG("arng"),
}
