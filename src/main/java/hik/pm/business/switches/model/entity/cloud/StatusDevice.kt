/*
 * Holds one device's health flag, network state and serial, mapped from the JSON field names shown
 * above; the integer networkStatus is turned into a NetWorkState value through from.
 */
package hik.pm.business.switches.model.entity.cloud

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

/**
 * Description: 设备状态
 * {
"healthyStatus":1,
"networkStatus":1,
"serial":"serial"
}
 */
@NoArgConstructor
data class StatusDevice(@field:JsonProperty("healthyStatus")
                        var isHealthy: Boolean,
                        @field:JsonProperty("networkStatus")
                        var networkStatus: NetWorkState?,
                        @field:JsonProperty("serial")
                        var serial: String ) {

    enum class NetWorkState (val value: Int) {
        ON_LINE(1),
        OFF_LINE(0);

        companion object {
            /**
             * Jackson calls this factory for each integer networkStatus; for example 1 yields
             * ON_LINE and 0 yields OFF_LINE, by scanning values() in order.
             */
            @JvmStatic
            @JsonCreator
            fun from(value: Int): NetWorkState? {
                for (mode in values()) {
                    if (value == mode.value) {
                        return mode
                    }
                }
                // Any other integer, such as 2, matches no constant and gives null, which is why
                // networkStatus is nullable.
                return null
            }

        }

    }
}
