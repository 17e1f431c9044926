/*
 * Maps subsystem codes to their kinds. fromInt(2) gives IndoorStationRoom, and any code other than
 * 1 or 2 throws IllegalStateException.
 */
package hik.common.os.axalarmmodule.api.model

enum class ControllerSubsystemItemType(val type : Int) {

    Alarm(1),

    IndoorStationRoom(2),

    ;

    companion object {

        @JvmStatic
        fun fromInt(type: Int) = ControllerSubsystemItemType.entries.firstOrNull { it.type == type }
            ?:throw IllegalStateException("Unknown type $type")
    }
}
