/*
 * Carries the ids that PreviewAction serializes, plus a title it never sends.
 */
package ezpm.alarmdevice2

data class PreviewPayload(
    val dataId: String?,
    val title: String,
    val siteId: String?,
    val deviceSerial: String?,
    val configId: String?,
)
