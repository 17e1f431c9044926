/*
 * Carries one device risk result. The constructor values are read as given, while the two version
 * fields can be set only inside the class and their getters rewrite underscores on every read.
 */
package hik.business.os.convergence.model.bean.device

class DeviceRiskSearchBean(
    val deviceSerial: String?,
    val installLink: String?,
    val prompt: String?,
    val questionAppearance: String?,
    val questionDescription: String?,
    val questionReason: String?,
    val riskLevel: Int?,
    val solution: String?,
    val startTime: Long?,
) {
    // Filled by deserialization; the getters display "_" as "build ".
    var firmwareVersion: String? = null
        get() = field?.replace("_", "build ")
        /**
         * For example, a stored "V5.1_200" reads back as "V5.1build 200", and null stays null.
         */
        private set

    var lowerLimitVersion: String? = null
        get() = field?.replace("_", "build ")
        private set
}
