package ezpm.lambdas

import app.navigation.EntryProvider
import ezpm.util6.GsonUtils

/**
 * Two steps of CommonServiceImpl, chosen by kind, written from their call sites: kind 12 is the map
 * step of getOblatixDeviceCap between DeviceOperationHandler kind 16 and ApiResultCallback kind 4;
 * kind 15 observes ArcServer.arcInfoLiveData for observeArcStatus (Flutter's "observerArcStatus").
 */
class CommonLambda(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        // What else the map would do is in no file: the Pair<Boolean, Any?> (an Int rule count, which
        // Flutter's codec takes) passes on unchanged to ApiResultCallback kind 4, which reads it.
        12 -> value
        15 -> {
            // The Flutter side asked to observe the ARC status; the native-to-Flutter entry's
            // arcStatusChanged (called nowhere else) tells it of each change. The payload, a String,
            // is the ArcInfoViewModel as JSON (its form is taken from the model: no file shows it).
            EntryProvider.getNativeToFlutterEntry().arcStatusChanged(value?.let { GsonUtils.GSON.toJson(it) })
            Unit
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
