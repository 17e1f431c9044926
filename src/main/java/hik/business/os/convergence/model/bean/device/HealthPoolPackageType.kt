/*
 * Maps numeric package codes to a display string resource. Each entry lists the codes that count
 * as that type, for example 10 counts as Senior and -1 as Custom.
 */
package hik.business.os.convergence.model.bean.device

import hik.business.os.convergence.R

enum class HealthPoolPackageType(
    val valueList: List<Int>,
    val resId: Int
) {
    Custom(
        listOf(-1),
        R.string.kOSCVGCustom
    ),

    Senior(
        listOf(0, 10),
        R.string.hpp_senior_edition_name
    ),

    Professional(
        listOf(1, 11),
        R.string.hpp_professional_edition_name
    ),

    Expert(
        listOf(2, 12),
        R.string.hpp_professional_edition_name
    )
}
