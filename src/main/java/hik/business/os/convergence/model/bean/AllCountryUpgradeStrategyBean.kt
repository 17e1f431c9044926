/*
 * Holds a list of per-country upgrade entries; each entry pairs an epProStrategy and a
 * hikIdStrategy, and each Strategy is an integer code with a nullable deadline.
 */
package hik.business.os.convergence.model.bean

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class AllCountryUpgradeStrategyBean(val countryStrategyList: List<CountryUpgradeStrategy>){
    @NoArg
    data class CountryUpgradeStrategy(
        val country: String,
        var epProStrategy: Strategy,
        var hikIdStrategy: Strategy,
        val showEP: Boolean,
        val showEpWord: Boolean,
    )
    @NoArg
    data class Strategy(
        var strategy: Int,
        val deadline: Long?
    )
}
