/*
 * Describes one health pool package by type, time window and usage counts. packageValidStatus
 * compares the current clock to the window, and transformPackageType maps the raw type onto a
 * HealthPoolPackageType.
 */
package hik.business.os.convergence.model.bean.device

data class HealthPoolPackageSubModel(
    val packageType: Int?,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val total: Int = 0,
    val used: Int = 0
) {
    /**
     * 套餐状态
     */
    val packageValidStatus: HealthPoolValidType get() {
        val now = System.currentTimeMillis()
        return when {
            // Times are compared as epoch milliseconds; with both defaults at 0, the next check
            // yields Expired.
            now < startTime -> HealthPoolValidType.NotEffect
            now > endTime -> HealthPoolValidType.Expired
            else -> HealthPoolValidType.Valid
        }
    }

    /**
     * 套餐类型
     */
    fun transformPackageType(): HealthPoolPackageType {
        // The first matching list wins, checked Senior, Professional, then Expert, falling back to
        // Custom.
        return when (packageType) {
            in HealthPoolPackageType.Senior.valueList -> HealthPoolPackageType.Senior
            in HealthPoolPackageType.Professional.valueList -> HealthPoolPackageType.Professional
            in HealthPoolPackageType.Expert.valueList -> HealthPoolPackageType.Expert
            else -> HealthPoolPackageType.Custom
        }
    }
}
