package analytics

import hik.business.os.convergence.component.flurry.CustomerUserUpgradeAnalysis

/**
 * Parameters of one upgrade-analysis report: the reported value's string under the given key.
 */
object AnalysisParams {

    @JvmStatic
    fun buildParams(value: CustomerUserUpgradeAnalysis.Value, key: String): Map<String, String?> =
        mapOf(key to value.value)
}
