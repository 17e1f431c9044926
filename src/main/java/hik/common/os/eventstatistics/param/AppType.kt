package hik.common.os.eventstatistics.param

/**
 * AppType
 * APP 类型
 */
enum class AppType(val type: String) {
    /**
     * type holds the lowercase form of each name, e.g. HCC gives "hcc".
     */
    HCC("hcc"),
    HPC("hpc"),
    HC("hc"),
}
