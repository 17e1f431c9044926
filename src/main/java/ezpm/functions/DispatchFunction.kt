package ezpm.functions

import android.app.Activity

import aichat.state.escapeJson
import aichat.state.DemoVehicleTimeline
import ezpm.util6.SystemUtils

import hik.hpc.webview.common.BaseActivity


// Single-argument function whose behaviour is selected by index.
class DispatchFunction(val index: Int) : (Any?) -> Any? {
    /**
     * Each index casts p1 to one fixed type, so an argument of any other type throws
     * ClassCastException. An index without a branch here throws.
     */
    override fun invoke(p1: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return when (index) {
            // indices 0-8: Compose foundation's own text-field lambdas; 9: lifecycle-viewmodel's CreationExtras; 10, 11: androidx.window's EmbeddingBackend; merged here by R8; nothing in the program builds them
            // index 12: the Json builder lambda of CommonUtil.jsonParser; 14, 15: capture-free connection lambdas of RecordEventDao_Impl / RecordFileDao_Impl; their bodies stand inline there; nothing builds them
            // index 13: a Map.Entry<Int, String> lambda of CommonUtil, written against another version of CommonUtil (the current one holds only jsonParser); nothing builds it
            // Returns null when the entry's value is not a BaseActivity, instead of throwing. A p1
            // that is not a Map.Entry still throws.
            16 -> (p1 as Map.Entry<*, *>).value as? BaseActivity
            17 -> {
                // Only recordId comes from the argument. Every other field is a fixed value, and
                // the quoted strings go through escapeJson before being placed inside
                // the JSON quotes.
                val demo = p1 as DemoVehicleTimeline
                "{\"recordId\":\"${escapeJson(demo.recordId)}\",\"cameraName\":\"\",\"cameraId\":\"\",\"captureImageUrl\":\"${escapeJson("demo_vehicle_car")}\",\"plateNo\":\"${escapeJson("浙A12345")}\",\"vehicleSpeed\":0,\"direction\":-1,\"eventTime\":0.0,\"searchId\":\"${escapeJson("vehicle-demo-1")}\",\"encrypt\":0}"
            }
            18 -> {
                val activity = p1 as Activity
                val notchHeight = SystemUtils.getNotchHeight(activity)
                val scale = activity.resources.displayMetrics.density
                (notchHeight / scale + 0.5f).toInt()
            }
            // indices 19-24: the Kotlin standard library's own Instant-parsing lambdas; 25, 26: camera2-pipe's; merged here by R8; nothing in the program builds them
            // indices 27, 28 and else: kotlinx-datetime's own DateTimeUnit descriptor builders (days / months / nanoseconds), merged here by R8; their only builder was ProviderFactory's kotlinx-datetime selectors, gone too
            else -> throw IllegalArgumentException("DispatchFunction: unknown index $index")
        }
    }
}
