/*
 * Turns a device model string into an integer code using only prefix checks and a few substring
 * checks. It returns 0 when no rule matches.
 */
package hik.common.os.deviceaccess.base.common

object DeviceTypeRecognitionHelper {
    fun convertDevType2Code(devType: String): Int {
        if (devType.startsWith("DS-") || devType.startsWith("iDS-")) {
            if (devType.startsWith("DS-K1") || devType.startsWith("DS-K2")) {
                return 7
            } else {
                if (devType.startsWith("DS-KB")) {
                    // contains searches the whole string, so a W or GLT anywhere gives 4. For
                    // example, DS-KB6003-WIP gives 4 and DS-KB6003-IP gives 5.
                    return if (devType.contains("W") || devType.contains("GLT")) {
                        4
                    } else {
                        5
                    }
                } else if (devType.startsWith("DS-KH") || devType.startsWith("DS-KD") || devType.startsWith("DS-KV")) {
                    return 10
                } else {
                    // The iDS- forms are accepted only here and for 2CD. An iDS-KB or iDS-KH model
                    // matches none of the branches and returns 0.
                    if (devType.startsWith("DS-6") || devType.startsWith("DS-7") || devType.startsWith("DS-8") || devType.startsWith(
                            "DS-9"
                        ) || devType.startsWith(
                            "iDS-6"
                        ) || devType.startsWith("iDS-7") || devType.startsWith("iDS-8") || devType.startsWith(
                            "iDS-9"
                        )
                    ) {
                        return 3
                    }

                    if (devType.startsWith("DS-2DE") || devType.startsWith("DS-2CD") || devType.startsWith("DS-2DY") || devType.startsWith(
                            "DS-2PT"
                        ) || devType.startsWith("DS-2CV") || devType.startsWith("iDS-2CD")
                    ) {
                        // This uses the same W/GLT split as the DS-KB branch: DS-2CD2043G0-I has
                        // neither and yields 2, while DS-2CD2041G1-IDW yields 1.
                        return if (devType.contains("W") || devType.contains("GLT")) {
                            1
                        } else {
                            2
                        }
                    }
                }
            }
        }
        // Reached by any DS- model outside the listed families, such as DS-3E0105P, and by every
        // string without a DS- or iDS- prefix.
        return 0
    }
}
