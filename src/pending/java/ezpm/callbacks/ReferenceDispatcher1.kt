package ezpm.callbacks

import androidx.activity.ComponentActivity
import hik.common.os.arinfodisplay.view.ARInfoDisplayActivity
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.view.download.OSVPRecordDownloadActivity
import hik.common.os.videoplayer.view.ptz.patrol.OSVPPtzPatrolPortControlFragment
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Single-argument callback: opcode picks the target, and the argument is cast to that target's
 * type. Casts are to non-null types, so a null argument throws, and a boxed value must match
 * exactly: an Int passed where Byte, Float or Long is expected throws ClassCastException.
 */
class ReferenceDispatcher1(val opcode: Int) : (Any?) -> Any? {
    /**
     * Opcodes 7, 11 and 12 are explicit; any other value, negatives included, reaches the last
     * branch (13) and is cast to KType.
     */
    override fun invoke(it: Any?): Any? = when (opcode) {
        // kinds 0-6, 14-23: Compose material3 (FAB, top app bar, progress, navigation rail, carousel) and foundation lazy grid's own lambdas, merged here by R8; nothing in the program builds them.
        7 -> ARInfoDisplayActivity.applyToActivity(it as ComponentActivity)
        // kinds 8-10: their bodies stand inline in BluetoothSearchActivity (the scan record's joinToString { "%02X".format(byte) }) and DeviceExtInfoDao_Impl.loadAll / clearAll (the performBlocking lambdas); nothing builds them.
        11 -> OSVPRecordDownloadActivity.onRecordPath(it as String)
        12 -> OSVPPtzPatrolPortControlFragment.onPatrolError(it as ErrorEntity)
        // Kind 13, also the default branch.
        else -> {
            // Quoted display name of a type: simple class name when available
            val type = it as KType
            val classifier = type.classifier
            if (classifier is KClass<*>) "'" + classifier.simpleName + "'" else "'" + type + "'"
        }
        // kinds 25-28 and the old default: their bodies stand inline in the heartbeat streams of HCBRequestDelegate, HCCRequestDelegate and HFRequestDelegate (the takeWhile / subscribe lambdas); nothing builds them.
        // kind 24 (the default before): its body stands inline in WizardStepOnePresenter (the cap lookup's onErrorResumeNext { _: Throwable -> just(PropActionCap()) }); nothing builds it.
    }
}
