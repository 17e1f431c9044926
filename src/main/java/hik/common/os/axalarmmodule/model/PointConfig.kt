/*
 * Pairs a naming rule with string-keyed custom names, empty by default.
 */
package hik.common.os.axalarmmodule.model

import androidx.annotation.Keep

@Keep
data class PointConfig(
  val nameRule: String,
  val customNames: Map<String, String> = emptyMap()
)
