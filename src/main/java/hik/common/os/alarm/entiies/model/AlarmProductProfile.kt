/*
 * Keeps a product profile's raw text next to typed fields and answers capability lookups by domain
 * and function pair.
 */
package hik.common.os.alarm.entiies.model

data class AlarmProductProfile(
    val rawProfile: String,
    val model: String? = null,
    val version: String? = null,
    val capabilities: List<AlarmProductProfileCapability> = emptyList(),
    val userPermissionCap: AlarmPermissionCapSchema? = null
) {
    fun hasCapability(domain: String, function: String): Boolean {
        // True only when one entry matches both strings exactly and case-sensitively; an empty
        // capability list always gives false.
        return capabilities.any { capability ->
            capability.domain == domain && capability.function == function
        }
    }
}
