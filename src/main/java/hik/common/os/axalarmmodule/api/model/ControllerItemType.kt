/*
 * Maps numeric item codes 1 to 5 to list item kinds. For example, fromInt(3) returns Relay, and
 * any code without a match throws IllegalStateException.
 */
package hik.common.os.axalarmmodule.api.model

enum class ControllerItemType(val type : Int) {

    Alarm(1),

    DeviceControl(2),

    Relay(3),

    Shutter(4),

    AlarmRelay(5),

    ;

    companion object {

        @JvmStatic
        fun fromInt(type: Int) = ControllerItemType.entries.firstOrNull { it.type == type }
            ?:throw IllegalStateException("Unknown type $type")
    }
}
