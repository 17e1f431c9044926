/*
 * Enum of site system types, each holding a string in value that is separate from its constant
 * name.
 */
package hik.business.os.convergence.model.bean.param

enum class SiteSystemType(val value: String) {
    HPC("HPP"),
    HCT("HCT"),
}
