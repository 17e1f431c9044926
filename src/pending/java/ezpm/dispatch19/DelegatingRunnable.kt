@file:OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package ezpm.dispatch19

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import androidx.camera.core.CameraPresenceListener
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.imagecapture.ProcessingNode
import androidx.camera.core.imagecapture.ProcessingRequest
import androidx.camera.core.imagecapture.RequestWithCallback
import androidx.camera.core.imagecapture.TakePictureManagerImpl
import androidx.camera.core.imagecapture.TakePictureRequest
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CameraPresenceProvider
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.Observable
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.work.impl.StartStopToken
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.trackers.ConstraintTracker
import ezpm.callback6.ValueSupplier
import app.camera.bridge.CameraStateObserver
import ezpm.components.DeferredProvider
import ezpm.components.PendingSubscribers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CancellableContinuation
import hik.business.os.convergence.feature.device.add.view.InputVerifyCodeDialog
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigFragment
import hik.common.os.dynamicmedia.loader.MediaMp4Loader
import hik.common.os.playersdk.internal.analysis.IPlayerForStatic
import hik.common.os.playersdk.internal.analysis.ReportDelegateImpl
import hik.common.os.playersdk.internal.fec.call.BaseCall
import hik.common.os.playersdk.internal.fec.call.Callback
import io.flutter.plugins.webviewflutter.JavaScriptChannel

// Runs one of several captured actions, chosen by opcode, on the stored target and argument.
class DelegatingRunnable(val opcode: Int, val target: Any?, val argument: Any?) :
    Runnable {
    override fun run() {
        when (opcode) {
            0 -> TimeLimiter.a(target as TimeLimiter, argument as StartStopToken)
            1 -> AXPROWebConfigFragment.runWithActivity(target as FragmentActivity, argument as AXPROWebConfigFragment)
            2 -> ReportDelegateImpl.reportStatistics(target as ReportDelegateImpl, argument as IPlayerForStatic)
            3 -> (target as CancellableContinuation<Unit>).resumeUndispatched(argument as CoroutineDispatcher, Unit)
            4 -> ProcessingNode.i(target as ProcessingRequest, argument as ImageCaptureException)
            5 -> ProcessingNode.d(target as ProcessingRequest, argument as ImageProxy)
            6 -> ProcessingNode.a(target as ProcessingRequest, argument as ImageCapture.OutputFileResults)
            7 -> ProcessingNode.b(target as ProcessingRequest, argument as Bitmap)
            8 -> TakePictureManagerImpl.a(target as TakePictureManagerImpl, argument as RequestWithCallback)
            9 -> TakePictureRequest.c(target as TakePictureRequest, argument as ImageProxy)
            10 -> TakePictureRequest.d(target as TakePictureRequest, argument as Bitmap)
            11 -> TakePictureRequest.b(target as TakePictureRequest, argument as ImageCapture.OutputFileResults)
            12 -> TakePictureRequest.a(target as TakePictureRequest, argument as ImageCaptureException)
            13 -> {
                val provider = target as DeferredProvider
                val supplier = argument as ValueSupplier<Any?>
                if (provider.delegate !== DeferredProvider.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler = synchronized(provider) {
                    val pending = provider.pendingHandler
                    provider.pendingHandler = null
                    provider.delegate = supplier
                    pending
                }
                handler.handle(supplier)
            }
            14 -> {
                val subscribers = target as PendingSubscribers
                val supplier = argument as ValueSupplier<Any?>
                synchronized(subscribers) {
                    if (subscribers.values == null) {
                        subscribers.providers.add(supplier)
                    } else {
                        subscribers.values.add(supplier.get())
                    }
                }
            }
            15 -> MediaMp4Loader.verifyTextureAvailable(target as MediaMp4Loader, argument as Rect)
            16 -> BaseCall.runExecuteInternal(target as BaseCall, argument as Callback<*>)
            17 -> JavaScriptChannel.a(target as JavaScriptChannel, argument as String?)
            18 -> CameraPresenceProvider.d(target as CameraInternal, argument as Observer<CameraInternal.State?>)
            19 -> CameraPresenceProvider.b(target as CameraPresenceProvider, argument as CameraPresenceListener)
            20 -> CameraPresenceProvider.a(target as CameraInfoInternal, argument as CameraStateObserver)
            21 -> CameraRepository.a(target as CameraRepository, argument as CameraInternal)
            22 -> ConstantObservable.a(target as ConstantObservable<Any>, argument as Observable.Observer<Any>)
            23 -> {
                val surface = target as DeferrableSurface
                DeferrableSurface.c(argument as String?, surface)
            }
            24 -> LiveDataObservable.f(target as LiveDataObservable<Any>, argument as Observable.Observer<Any>)
            25 -> LiveDataObservable.g(target as LiveDataObservable<Any>, argument as CallbackToFutureAdapter.Completer<Any>)
            26 -> LiveDataObservable.b(target as MutableMap.MutableEntry<Observer<Any?>?, LiveDataObservable.ObserverWrapper<Any?>>,argument as LiveDataObservable.Result<Any>)
            27 -> {
                val dialog = target as InputVerifyCodeDialog
                val hostDialog = argument as Dialog
                val callback = dialog.contextCallback
                if (callback != null) {
                    val context: Context = hostDialog.context
                    callback.invoke(context)
                }
            }
            28 -> (target as DeviceConfigActivity).navigateToDeviceType(argument as HCCDeviceType, DeviceConfigActivity.deviceModel!!.deviceSubType)
            else -> ConstraintTracker.a(target as List<*>, argument as ConstraintTracker<*>)
        }
    }
}
