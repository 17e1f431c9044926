package app.ui

import androidx.camera.video.internal.audio.AudioSource
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.ExtractorsFactory

import app.arming.callbacks.GroupDetailInitializer
import app.flutter.bridge.OnceResult
import ezpm.callbacks.DispatchLambda2
import ezpm.callbacks.StringFunction1
import ezpm.dialog10.ActionCallback2
import ezpm.dispatch.DispatchFunction
import app.functional.Consumer1
import app.functional.Mapper
import ezpm.handlers.ErrorHandlerFunction
import app.lambdas.DispatchingLambda
import app.display.PermissionCallback2
import app.flutter.callbacks.ApiResultCallback
import app.flutter.callbacks.RsaEncryptFunction
import ezpm.download3.Emitter
import ezpm.download3.SingleOnSubscribe

import hik.business.os.convergence.feature.device.play.presenter.BaseDevicePreviewPresenter
import hik.business.os.convergence.feature.device.play.presenter.OblatixDevicePreviewPresenter

/**
 * Shared callback adapter; [kind] selects which wrapped callback in [value] is used.
 */
class CallbackDispatcher(
    val value: Any?,
    val kind: Int
) : ActionCallback2, CallbackToFutureAdapter.Resolver<Any?>, Consumer1<Any?>,
    SingleOnSubscribe, ProgressiveMediaExtractor.Factory, Mapper<Any?, Any?>, PermissionCallback2 {

    /**
     * The kind must match the runtime type of value. A mismatch throws ClassCastException only
     * when a callback fires, not when the dispatcher is built. Kinds with no branch here fall
     * through to ApiResultCallback.
     */
    override fun accept(msg: Any?) {
        when (kind) {
            2 -> {
                (value as DispatchFunction).invoke(msg)
            }
            3 -> {
                (value as DispatchingLambda).invoke(msg)
            }
            4 -> {
                // Kinds 4, 6 and 7 pass value and msg to a presenter's static handler rather than
                // invoking value directly.
                BaseDevicePreviewPresenter.deliverResult(value as DispatchLambda2, msg)
            }
            6 -> {
                OblatixDevicePreviewPresenter.deliverChannels(value as DispatchFunction, msg)
            }
            7 -> {
                OblatixDevicePreviewPresenter.deliverError(value as ErrorHandlerFunction, msg)
            }
            // Kinds 10 to 13, 17 and 19 all make the same function call and differ only in
            // the kind number.
            10 -> {
                (value as Function1<Any?, *>).invoke(msg)
            }
            11 -> {
                (value as Function1<Any?, *>).invoke(msg)
            }
            12 -> {
                (value as Function1<Any?, *>).invoke(msg)
            }
            13 -> {
                (value as Function1<Any?, *>).invoke(msg)
            }
            14 -> {
                (value as ApiResultCallback).invoke(msg)
            }
            15 -> {
                (value as ApiResultCallback).invoke(msg)
            }
            17 -> {
                val callback = value as Function1<Any?, *>
                callback.invoke(msg)
            }
            19 -> {
                val callback = value as Function1<Any?, *>
                callback.invoke(msg)
            }
            21 -> {
                val callback = value as Function1<Any?, *>
                callback.invoke(msg)
            }
            22 -> {
                val dispatch = value as DispatchFunction
                dispatch.invoke(msg)
            }
            24 -> {
                val callback = value as ApiResultCallback
                callback.invoke(msg)
            }
            25 -> {
                val callback = value as ApiResultCallback
                callback.invoke(msg)
            }
            27 -> {
                val callback = value as RsaEncryptFunction
                callback.invoke(msg)
            }
            else -> {
                val callback = value as ApiResultCallback
                callback.invoke(msg)
            }
        }
    }

    /**
     * Only kinds 9, 18, 20, 23 and 26 are matched here. Any other kind, including those used by
     * accept, casts value to StringFunction1.
     */
    override fun apply(msg: Any?): Any? {
        return when (kind) {
            9 -> {
                val resolver = value as Function1<Any?, *>
                resolver.invoke(msg)
            }
            18 -> {
                val resolver = value as Function1<Any?, *>
                resolver.invoke(msg)
            }
            20 -> {
                val resolver = value as Function1<Any?, *>
                resolver.invoke(msg)
            }
            23 -> {
                val resolver = value as Function1<Any?, *>
                resolver.invoke(msg)
            }
            26 -> {
                val resolver = value as Function1<Any?, *>
                resolver.invoke(msg)
            }
            else -> {
                val resolver = value as StringFunction1
                resolver.invoke(msg)
            }
        }
    }

    /**
     * This override and the ones below ignore kind. Each is valid only when value has the single
     * type it casts to.
     */
    override fun attachCompleter(msg: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val resolver = value as AudioSource
        return AudioSource.a(resolver, msg)
    }

    override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor {
        return ProgressiveMediaSource.Factory.a(value as ExtractorsFactory, playerId)
    }

    override fun subscribe(emitter: Emitter) {
        val subscriber = value as OblatixDevicePreviewPresenter
        OblatixDevicePreviewPresenter.subscribeChannels(subscriber, emitter)
    }

    override fun onClick() {
        (value as GroupDetailInitializer).invoke()
    }

    /**
     * The Boolean becomes the success payload, so a denial is reported as a success with false
     * rather than as an error.
     */
    override fun onPermission(granted: Boolean) {
        val result = value as OnceResult
        result.success(granted)
    }
}
