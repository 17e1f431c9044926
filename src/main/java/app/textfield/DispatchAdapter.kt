package app.textfield

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.inputmethod.DeleteGesture
import android.view.inputmethod.RemoveSpaceGesture
import android.view.inputmethod.SelectGesture
import android.view.inputmethod.SelectRangeGesture

import androidx.arch.core.util.Function

import ezpm.dialog10.PositiveClickListener
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function as ValueMapper
import ezpm.lanbatchupgrade.LanDeviceBatchUpgradePresenter as BatchUpgradePresenter
import hik.business.os.convergence.component.permission.PermissionRequest
import hik.business.os.convergence.component.permission.PermissionUtils

import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.StartSADPParam



//多个回调接口的共用实现，kind决定具体行为
class DispatchAdapter(val kind: Int) : Consumer<Any?>, ValueMapper<Any, Any?>, io.reactivex.functions.BiFunction<Any, Any, Any>, PositiveClickListener, Function<Any, Any?>, PermissionUtils.PermissionRequestListener {
    // then (GMS Tasks' forResult(null) success step), attachCompleter (WorkManager's ListenableWorker future), getConstructor
    // (media3's DefaultExtractorsFactory extension loader), create (Firebase components' user-agent publisher factory) and
    // apply's former default (CameraX ImageCapture): those libraries' own lambdas, merged here by R8; nothing in the
    // program builds them.

    constructor(presenter: BatchUpgradePresenter) : this(7)

    companion object {
        @JvmStatic
        fun toRemoveSpaceGesture(gesture: Any?): RemoveSpaceGesture? {
            return gesture as RemoveSpaceGesture?
        }

        @JvmStatic
        fun isSelectRangeGesture(gesture: Any?): Boolean = gesture is SelectRangeGesture

        @JvmStatic
        fun toDeleteGesture(gesture: Any?): DeleteGesture? {
            return gesture as DeleteGesture?
        }

        @JvmStatic
        fun toSelectRangeGesture(gesture: Any?): SelectRangeGesture? {
            return gesture as SelectRangeGesture?
        }

        @JvmStatic
        fun toSelectGesture(gesture: Any?): SelectGesture? {
            return gesture as SelectGesture?
        }

        @JvmStatic
        fun isRemoveSpaceGesture(gesture: Any?): Boolean = gesture is RemoveSpaceGesture

        @JvmStatic
        fun isDeleteGesture(gesture: Any?): Boolean = gesture is DeleteGesture
    }

    // onApplyWindowInsets (kind 13 and the rest): their bodies stand inline in DebugActivity's and OSVPAccessGateAlwaysOpenTipsHelper's own insets listeners; nothing builds them.

    override fun onShowRationale(shouldRequest: PermissionRequest) {
        shouldRequest.proceed()
    }

    override fun accept(value: Any?) {
        when (kind) {
            // RalmeNoHelper's result-upload subscriber: its logUploadResult / logUploadError.
            8 -> {
                RalmeNoHelper.logUploadResult(value as Boolean)
            }

            9 -> {
                RalmeNoHelper.logUploadError(value as Throwable)
            }

            // Kind 28 and the former else: their bodies stand inline in WakeUpPresenter's startStorageWakeUp / randomCheckListRefresh error lambdas; nothing builds them.
            else -> throw IllegalStateException("DispatchAdapter kind " + kind)
        }
    }

    override fun apply(input: Any): Any? =
        when (kind) {
            7 -> {
                val param = input as StartSADPParam
                val manager = SadpServer.getInstance()
                val listener = param.listener
                val filterRule = param.filterRule
                param.refreshTime
                (manager as SadpServer).start(listener, filterRule)
            }

            else -> throw IllegalStateException("DispatchAdapter kind " + kind)
        }

    override fun onConfirm(dialog: DialogInterface) {
        val dialogInterface = dialog
        dialogInterface.dismiss()
    }

    override fun apply(t1: Any, t2: Any): Any {
        val bitmap = t1 as Bitmap
        val bitmap1 = t2 as Bitmap
        //左右拼接两张图片
        val bitmap2 = Bitmap.createBitmap(bitmap.width * 2, bitmap.height, bitmap.config)
        val canvas = Canvas(bitmap2)
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null)
        canvas.drawBitmap(bitmap1, bitmap.width * 1.0f, 0.0f, null)
        return bitmap2
    }

    // log (the HttpLoggingInterceptor.Logger role): its body stands inline in OkhttpUtil.getNetworkLogInterceptor's own logger lambda; nothing builds it.
}
