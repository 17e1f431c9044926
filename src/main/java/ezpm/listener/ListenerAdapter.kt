package ezpm.listener

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

import androidx.arch.core.util.Function

import ezpm.paging.PageLoadCallback
import ezpm.callback.DispatchFunction1
import ezpm.callbacks.CapturingFunction1
import ezpm.callbacks.ListLambda
import ezpm.callbacks.ComposeDispatchFunction3
import ezpm.alarm.ui.ComposeLambda
import ezpm.dispatch5.DispatchFunction
import ezpm.dispatch5.IndexedDispatchFunction
import app.functional.PairFunction
import app.functional.Consumer1
import app.functional.TripleFunction
import app.functional.Mapper
import ezpm.dialog10.PositiveClickListener
import app.lambdas.DispatchingLambda
import site.cloudstorage.presenter.callback.CloudStorageResultCallback
import device.transfer.presenter.DeviceTransferStep

import hik.business.os.convergence.feature.device.config.ui.axhybrid.AxHybridSwitchHotSpotFragment

/**
 * One adapter for several callback interfaces. kind picks the branch in accept and in one-argument
 * apply. The two- and three-argument methods and onConfirm ignore kind.
 */
class ListenerAdapter(val target: Any?, val kind: Int) :
    Consumer1<Any?>,
    Mapper<Any, Any?>,
    Function<Any, Any?>,
    PositiveClickListener,
    PairFunction<Any, Any, Any>,
    TripleFunction

{
    /**
     * target must have the type cast for its kind, or ClassCastException is thrown. Kinds with no
     * branch here, such as 0–6 or 22 and up, go to DispatchFunction1.
     */
    override fun accept(value: Any?) {
        when (kind) {
            // Kinds 0, 1: the result and error consumers of EzLocalFilePlayer.transToMp4, whose bodies stand inline in its subscribe lambdas; nothing builds these kinds.


            // Kinds 7 and 8 make the same call, as do 14, 16, 17 and 20.
            7 -> (target as CloudStorageResultCallback).invoke(value)
            8 -> (target as CloudStorageResultCallback).invoke(value)
            9 -> (target as DispatchFunction).invoke(value)
            10 -> (target as DispatchingLambda).invoke(value)
            13 -> (target as CapturingFunction1).invoke(value)
            14 -> (target as DeviceTransferStep).invoke(value)
            16 -> (target as DeviceTransferStep).invoke(value)
            17 -> (target as DeviceTransferStep).invoke(value)
            19 -> (target as PageLoadCallback).invoke(value)
            20 -> (target as DeviceTransferStep).invoke(value)
            21 -> (target as IndexedDispatchFunction).invoke(value)
            else -> (target as DispatchFunction1).invoke(value)
        }
    }

    /**
     * Only kinds 2, 11, 12, 15, 18, 22–24 and 27 have a branch. Every other kind, including
     * those accept handles, is cast to ListLambda.
     */
    override fun apply(value: Any): Any? {
        return when (kind) {
            2 -> (target as DispatchingLambda).invoke(value)
            // Kinds 3, 4, 5: CameraX's own camera-provider lambdas, merged here by R8; nothing in the program builds them.
            11 -> (target as DeviceTransferStep).invoke(value)
            12 -> (target as DeviceTransferStep).invoke(value)
            15 -> (target as DeviceTransferStep).invoke(value)
            18 -> (target as DeviceTransferStep).invoke(value)
            22 -> (target as IndexedDispatchFunction).invoke(value)
            23 -> (target as IndexedDispatchFunction).invoke(value)
            24 -> (target as IndexedDispatchFunction).invoke(value)
            27 -> (target as IndexedDispatchFunction).invoke(value)
            else -> (target as ListLambda).invoke(value)
        }
    }

    /**
     * target must be a ComposeLambda whatever kind holds.
     */
    override fun apply(value1: Any, value2: Any): Any {
        return (target as ComposeLambda).invoke(value1, value2) as Any
    }

    override fun transformTriple(v1: Any?, v2: Any?, v3: Any?): Any? {
        return (target as ComposeDispatchFunction3).invoke(v1, v2, v3)
    }

    /**
     * Opens the system Wi-Fi settings. startActivity throws IllegalStateException if the fragment
     * is not attached when the dialog is confirmed.
     */
    override fun onConfirm(dialog: DialogInterface?) {
        (target as AxHybridSwitchHotSpotFragment).startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }


}
