/*
 * Holds a pair of Wi-Fi name and password prefixes; @Keep stops code shrinking from removing or
 * renaming it.
 */
package hik.common.os.deviceaccess.base.common.ap

import androidx.annotation.Keep

@Keep
data class WifiPrefixInfo(val wifiNamePre: String, val wifiPasswordPre: String)
