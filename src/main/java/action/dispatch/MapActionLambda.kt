package action.dispatch

import androidx.fragment.app.FragmentActivity
import hik.business.os.convergence.feature.manager.view.BusinessViewManager

// Shared function object; the kind selects which action runs with the captured map.
class MapActionLambda(
    val values: Map<String, Any>,
    val kind: Int
) : Function1<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any): Any {
        return when (kind) {
            // kind 0: its body stands inline in AIChatComposerStore.setPictureUploadProgress.
            // kind 1: CameraX camera2-pipe's own 3A-state lambda, merged here by R8; nothing in
            // the program builds it.
            // kinds 2-4: their bodies stand inline in the getMultiPropFromShadow lambdas of
            // HcApiService, HcTeamApiService and HppApiService (mergeShadowPropItems(shadowMap, items)).
            5 -> {
                val activity = p as FragmentActivity
                // Keys are case-sensitive. This branch reads lowercase "serial", while kind 6
                // reads "Serial". A missing key gives null.
                val serial = values["serial"] as String?
                val model = values["model"] as String?
                if (model != null && model.contains("DS-3WG")) {
                    // The serial may be null here. The launch depends only on the model check.
                    BusinessViewManager.openDeployHome(activity, serial, "")
                }
                Unit
            }
            6 -> {
                val activity = p as FragmentActivity
                // Without "Serial" this branch does nothing and returns Unit.
                val fullSerial = values["Serial"] as String?
                if (fullSerial != null) {
                    // The combined value holds the serial before "DS-3" and the model from "DS-3" on.
                    val serial = fullSerial.substringBefore("DS-3")
                    // "DS-3" is prepended again, so the model passed on starts with that prefix.
                    val model = "DS-3" + fullSerial.substringAfter("DS-3")
                    // A missing "ssid" is put into the map as null rather than left out.
                    val ssid = values["ssid"]
                    // Unlike kind 5, this branch passes the parsed values as a map through
                    // openDeployPrepareWithMap, with false.
                    BusinessViewManager.openDeployPrepareWithMap(
                        activity,
                        mutableMapOf("serial" to serial, "ssid" to ssid, "model" to model),
                        false
                    )
                }
                Unit
            }
            // the last branch: its body stands inline in SubsystemArmStatusUpdater.update
            // (the alarmStore.update lambda calling updateDevice(armStateMap, current)).
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
