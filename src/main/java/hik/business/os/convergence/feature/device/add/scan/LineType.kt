/*
 * Lists line kinds, each paired with a string key that spells the constant's own name.
 */
package hik.business.os.convergence.feature.device.add.scan

enum class LineType(val key: String) {
    URL("URL"),
    SERIAL("SERIAL"),
    VERIFY("VERIFY"),
    TYPE("TYPE"),
    AP_CONFIG("AP_CONFIG"),
    LINE_6("LINE_6"),
    LINE_7("LINE_7"),
    LINE_8("LINE_8"),
    WIFI_PASSWORD("WIFI_PASSWORD"),
    LINE_10("LINE_10")
}
