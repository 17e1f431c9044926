package ezpm.securitycode

/**
 * The registration security-code policy per country (area index), read by
 * LoginV3ImproveCompanyInfoFragment. Written from its callers: a country with a policy takes an
 * optional code whose type (0: field only, 1 / 2: field with the send button, other: hidden,
 * sent on need) the page lays out; a country without one requires the code. Nothing fills the
 * map yet: the policy request is in no file (LoginAuthPresenter.fetchSecurityCodePolicy).
 */
object SecurityCodePolicy {

    /** Country (area) index -> code type. */
    @JvmField
    val policies: MutableMap<Int, Int> = HashMap()

    @JvmStatic
    fun isCodeOptional(countryIndex: Int): Boolean = policies.containsKey(countryIndex)

    /** -1 (the layout's default branch) when the country has no policy. */
    @JvmStatic
    fun getCodeType(countryIndex: Int): Int = policies[countryIndex] ?: -1
}
