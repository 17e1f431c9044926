/*
 * Pairs each of two system kinds with its integer code.
 */
package hik.business.os.convergence.feature.site.list.model

/**
 * 系统类型
 */
enum class SystemType(val value: Int) {
    HPP_SITE(1),// HPPOS场景
    HCB_SYSTEM(2);// HCBOS场景
}
