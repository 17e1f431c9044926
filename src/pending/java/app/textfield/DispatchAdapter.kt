package app.textfield

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.inputmethod.DeleteGesture
import android.view.inputmethod.RemoveSpaceGesture
import android.view.inputmethod.SelectGesture
import android.view.inputmethod.SelectRangeGesture

import androidx.arch.core.util.Function
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.cydalin.debug.DebugActivity

import ezpm.dialog.DialogConfirmListener
import ezpm.functions.ValueConsumer
import ezpm.functions.ValueMapper
import ezpm.lanbatchupgrade.LanDeviceBatchUpgradePresenter as BatchUpgradePresenter
import ezpm.request.RequestCallback
import ezpm.requestflow.PendingRequest

import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper
import hik.common.os.axalarmmodule.http.api.okhttp.OkhttpUtil
import hik.common.os.solarcamerawakeup.presenter.WakeUpPresenter
import hik.common.os.videoplayer.view.access.OSVPAccessGateAlwaysOpenTipsHelper
import hik.pm.business.sadp.sdk.SadpServer as SadpManager
import hik.pm.business.sadp.sdk.model.StartSADPParam


import okhttp3.logging.HttpLoggingInterceptor

//多个回调接口的共用实现，kind决定具体行为
class DispatchAdapter(val kind: Int) : ValueConsumer, ValueMapper, OnApplyWindowInsetsListener, io.reactivex.functions.BiFunction<Any, Any, Any>, DialogConfirmListener, Function<Any?, Any?>, RequestCallback, HttpLoggingInterceptor.Logger {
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

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        when (kind) {
            13 -> {
                DebugActivity.applySystemBarPadding(view, insets)
            }

            else -> {
                val compat = insets
                OSVPAccessGateAlwaysOpenTipsHelper.applyWindowInsets(view, compat)
            }
        }

    override fun onResult(shouldRequest: PendingRequest) {
        shouldRequest.proceed()
    }

    override fun accept(value: Any?) {
        when (kind) {
            8 -> {
                RalmeNoHelper.onUpgradeResult(value as Boolean)
            }

            9 -> {
                RalmeNoHelper.onUpgradeError(value as Throwable)
            }

            28 -> {
                WakeUpPresenter.onStorageWakeUpError(value as Throwable)
            }

            else -> {
                WakeUpPresenter.onRandomCheckListRefreshError(value as Throwable)
            }
        }
    }

    override fun apply(input: Any?): Any? =
        when (kind) {
            7 -> {
                val param = input as StartSADPParam
                val manager = SadpManager.getInstance()
                val listener = param.listener
                val filterRule = param.filterRule
                param.refreshTime
                (manager as SadpManager).start(listener, filterRule)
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

    override fun log(message: String) { OkhttpUtil.logNetworkMessage(message) }
}
