package hik.common.os.accountmodel.kmp.company

/** 企业能力项。 */
data class CompanyAbility2(
    val type: Int,
    val value: String,
    val ability: String,
)
