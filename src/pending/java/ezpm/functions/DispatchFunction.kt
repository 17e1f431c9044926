package ezpm.functions

import android.app.Activity

import androidx.camera.camera2.pipe.compat.PruningCamera2DeviceManager
import androidx.camera.camera2.pipe.compat.RetryingCameraStateOpener
import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.foundation.text.TextFieldKeyInputKt
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewmodel.CreationExtrasKt
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.sqlite.SQLiteConnection
import androidx.window.embedding.EmbeddingBackend

import aichat.state.DemoChatData
import aichat.state.DemoVehicleTimeline
import app.serial.descriptor.SerialDescriptorBuilder
import app.serial.model.FlagSet
import app.serialization.core.IntSerializer
import app.serialization.core.LongSerializer
import ezpm.util6.SystemUtils

import hik.common.os.platformclient.kmp.util.CommonUtil
import hik.common.os.videoplayer.repository.db.dao.RecordEventDao_Impl
import hik.common.os.videoplayer.repository.db.dao.RecordFileDao_Impl
import hik.hpc.webview.common.BaseActivity

import kotlin.time.InstantKt

// Single-argument function whose behaviour is selected by index.
class DispatchFunction(val index: Int) : (Any?) -> Any? {
    /**
     * Each index casts p1 to one fixed type, so an argument of any other type throws
     * ClassCastException. Negative indices and indices above 28 all take the final branch.
     */
    override fun invoke(p1: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return when (index) {
            0 -> TextFieldKeyInput.b(p1 as TextFieldPreparedSelection)
            1 -> TextFieldKeyInput.c(p1 as TextFieldPreparedSelection)
            2 -> TextFieldKeyInput.i(p1 as TextFieldPreparedSelection)
            3 -> TextFieldKeyInput.h(p1 as TextFieldPreparedSelection)
            4 -> TextFieldKeyInput.d(p1 as TextFieldValue)
            5 -> TextFieldKeyInputKt.b(p1 as TextFieldValue)
            6 -> TextFieldScrollerPosition.b(p1 as List<TextLayoutResult>)
            7 -> TextLinkScope.i(p1 as AnnotatedString.Range<State<List<TextLinkScope.LinkRange>>>)
            8 -> TextLinkScope.a(p1 as SemanticsPropertyReceiver)
            9 -> CreationExtrasKt.a(p1 as MutableCreationExtras)
            10 -> EmbeddingBackend.Companion.b(p1 as EmbeddingBackend)
            11 -> EmbeddingBackend.Companion.a(p1 as EmbeddingBackend)
            12 -> CommonUtil.b(p1 as FlagSet)
            13 -> CommonUtil.a(p1 as Map.Entry<Int, String>)
            14 -> RecordEventDao_Impl.q(p1 as SQLiteConnection)
            15 -> RecordFileDao_Impl.n(p1 as SQLiteConnection)
            // Returns null when the entry's value is not a BaseActivity, instead of throwing. A p1
            // that is not a Map.Entry still throws.
            16 -> (p1 as Map.Entry<*, *>).value as? BaseActivity
            17 -> {
                // Only recordId comes from the argument. Every other field is a fixed value, and
                // the quoted strings go through DemoChatData.escapeJson before being placed inside
                // the JSON quotes.
                val demo = p1 as DemoVehicleTimeline
                "{\"recordId\":\"${DemoChatData.escapeJson(demo.recordId)}\",\"cameraName\":\"\",\"cameraId\":\"\",\"captureImageUrl\":\"${DemoChatData.escapeJson("demo_vehicle_car")}\",\"plateNo\":\"${DemoChatData.escapeJson("浙A12345")}\",\"vehicleSpeed\":0,\"direction\":-1,\"eventTime\":0.0,\"searchId\":\"${DemoChatData.escapeJson("vehicle-demo-1")}\",\"encrypt\":0}"
            }
            18 -> {
                val activity = p1 as Activity
                val notchHeight = SystemUtils.getNotchHeight(activity)
                val scale = activity.resources.displayMetrics.density
                (notchHeight / scale + 0.5f).toInt()
            }
            19 -> InstantKt.b(p1 as Char)
            20 -> InstantKt.e(p1 as Char)
            21 -> InstantKt.c(p1 as Char)
            22 -> InstantKt.a(p1 as Char)
            23 -> InstantKt.f(p1 as Char)
            24 -> InstantKt.d(p1 as Char)
            25 -> PruningCamera2DeviceManager.b(p1 as Unit)
            26 -> RetryingCameraStateOpener.a(p1 as Unit)
            // Index 27 adds "days" and index 28 adds "months", both as Int elements. Every other
            // index adds "nanoseconds" as a Long element. The explicit Unit makes the branch
            // result not depend on what element returns.
            27 -> {
                (p1 as SerialDescriptorBuilder).element("days", IntSerializer.descriptor, emptyList(), false)
                Unit
            }
            28 -> {
                (p1 as SerialDescriptorBuilder).element("months", IntSerializer.descriptor, emptyList(), false)
                Unit
            }
            else -> {
                (p1 as SerialDescriptorBuilder).element("nanoseconds", LongSerializer.descriptor, emptyList(), false)
                Unit
            }
        }
    }
}
