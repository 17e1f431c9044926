/*
 * Converts arpanel beans into switchboard display types for the AR panel. It also provides helpers
 * that read a JSON value as an optional int and match enum constants by name. The port conversion
 * builds a spec for each port, then puts the ports in numeric key order.
 */
package hik.business.os.convergence.model.bean.arpanel

import com.google.gson.JsonElement

import hik.common.os.arinfodisplay.switchboard.PortPhySpec
import hik.common.os.arinfodisplay.switchboard.SwitchBasicInfo
import hik.common.os.arinfodisplay.switchboard.SwitchPhySpec

import java.util.Locale

import kotlin.enums.EnumEntries

/**
 * Returns null for JSON null, for arrays or objects, and for primitives that fail int conversion,
 * such as "abc".
 */
fun JsonElement.asIntOrNull(): Int? {
    if (isJsonNull) return null
    if (!isJsonPrimitive) return null
    return runCatching { asInt }.getOrNull()
}

/**
 * Upper-cases only the first character; findByName lower-cases the input first, so "RED" becomes
 * "Red".
 */
private fun String.capitalize(): String =
    replaceFirstChar { if (it.isLowerCase()) it.toString().uppercase(Locale.ROOT) else it.toString() }

// Matches an enum constant whose name is the given text in lower case with its first letter upper-cased
internal fun <T : Enum<T>> EnumEntries<T>.findByName(name: String): T? =
    firstOrNull { it.name == name.lowercase(Locale.ROOT).capitalize() }

fun BasicInfo.toSwitchBasicInfo(): SwitchBasicInfo = SwitchBasicInfo(
   deviceModel,
   deviceIp.orEmpty(),
   isOnline,
   isAuthorized,
)

fun SwitchPortConfigInfo.toSwitchPhySpec(): SwitchPhySpec {
   val specs = ports.mapValues { (_, port) ->
      PortPhySpec(
         port.type,
         port.portDirection,
         port.infoDirection,
         port.position.x,
         port.position.y
      )
   }
   // Sorting numerically puts "10" after "2". Keys like "07" or "x" become 7 or 0, so the lookup
   // misses and the port is dropped.
   val portKeys = ports.keys.map { it.toIntOrNull() ?: 0 }.sorted()
   val ordered = portKeys.mapNotNull { portNo ->
      specs[portNo.toString()]?.let { portNo to it }
   }.toMap()

   return SwitchPhySpec(
      size.width,
      size.height,
      qrCode.size,
      qrCode.position,
      position.x,
      position.y,
      position.z,
      ordered
   )
}
