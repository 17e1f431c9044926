@file:JvmName("TokenMaps")

package ezpm.maps

import ezpm.devicedetail.MiscUtils
import ezpm.theme2.TypographyTokenMarker

/** The token markers in their order, each key sanitized; a later key that sanitizes alike replaces the earlier one. */
fun normalizeKeys(map: Map<String, TypographyTokenMarker>): Map<String, TypographyTokenMarker> =
    map.entries.associateTo(LinkedHashMap<String, TypographyTokenMarker>(map.size)) { (key, value) ->
        MiscUtils.sanitizeKey(key) to value
    }
