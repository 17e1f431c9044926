/*
 * Sends add-device analytics events through FlurryReporter under the event name
 * "dev_function_analyze_event". Each event's entry key is the Key's key prefixed with
 * "add_device_error_". Only reportMigrateStep and reportIfEnabled check the shared enabled flag;
 * report and reportWithError always send.
 */
package ezpm.analytics

import hik.business.os.convergence.component.flurry.AddDeviceErrorAnalysis.Key
import hik.business.os.convergence.component.flurry.AddDeviceErrorAnalysis.Value
import hik.business.os.convergence.component.flurry.FlurryReporter
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

object AddDeviceErrorTracker {

    val pendingEvents = ConcurrentHashMap<Any, Any>()
    var enabled: Boolean = false

    fun report(key: Key, value: Value) {
        val map = Collections.singletonMap(buildEventKey(key), value.value)
        FlurryReporter.logEventChecked("dev_function_analyze_event", map)
    }

    fun reportMigrateStep(subValue: String) {
        if (!enabled) return
        // The value is the DEVICE_TRANSFER_RESULT value, then a plus sign, then subValue, all in a
        // single entry.
        val map = Collections.singletonMap(
            buildEventKey(Key.MIGRATE_STEP_ON_ADD_FAIL),
            Value.DEVICE_TRANSFER_RESULT.value + "+" + subValue
        )
        FlurryReporter.logEventChecked("dev_function_analyze_event", map)
    }

    fun reportWithError(key: Key, value: Value, errorCode: String) {
        // The error code goes in a second "error_info" entry of the same event, so the stage and
        // its cause arrive together.
        val map = mapOf(
            buildEventKey(key) to value.value,
            "error_info" to errorCode,
        )
        FlurryReporter.logEventChecked("dev_function_analyze_event", map)
    }

    fun reportIfEnabled(key: Key, value: Value) {
        if (!enabled) return
        val map = Collections.singletonMap(buildEventKey(key), value.value)
        FlurryReporter.logEventChecked("dev_function_analyze_event", map)
    }

    fun buildEventKey(key: Key): String =
        "add_device_error_" + key.key
}
