/*
 * Wraps a list of type codes to query by; the companion holds one shared type constant.
 */
package hik.business.os.convergence.model.bean.param

/**
 * 按类型查询的 param
 */
data class ProphesyParam(val types: List<Int>) {
    companion object {
        const val exploreType = 80
    }
}
