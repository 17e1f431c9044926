/*
 * Carries one translation set: its key, last update time and string-to-string entries.
 */
package hik.business.os.convergence.model.bean.hcb

data class TranslateContent(
    val setKey: String,
    val lastUpdateTime: Number,
    val dataInfos: Map<String, String >
)
