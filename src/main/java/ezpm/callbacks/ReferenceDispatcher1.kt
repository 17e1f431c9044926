package ezpm.callbacks

import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Single-argument callback: opcode picks the target, and the argument is cast to that target's
 * type. Casts are to non-null types, so a null argument throws, and a boxed value must match
 * exactly: an Int passed where Byte, Float or Long is expected throws ClassCastException.
 */
class ReferenceDispatcher1(val opcode: Int) : (Any?) -> Any? {
    /**
     * Every opcode, negatives included, reaches the last branch (13) and is cast to KType.
     */
    override fun invoke(it: Any?): Any? = when (opcode) {
        // kinds 0-6, 14-23: Compose material3 (FAB, top app bar, progress, navigation rail, carousel) and foundation lazy grid's own lambdas, merged here by R8; nothing in the program builds them.
        // kind 7: its body stands inline in ARInfoDisplayActivity (portInfoPopup.linkViewFactory = { ctx -> createLinkInfoPlaceholder(ctx) }); nothing builds it.
        // kinds 8-10: their bodies stand inline in BluetoothSearchActivity (the scan record's joinToString { "%02X".format(byte) }) and DeviceExtInfoDao_Impl.loadAll / clearAll (the performBlocking lambdas); nothing builds them.
        // kinds 11, 12: their bodies stand inline in OSVPRecordDownloadActivity (the verify-code dialogs' { key -> ... } String callbacks) and OSVPPtzPatrolPortControlFragment (the add / delete failure callbacks { handleAddPatrolError(it) } and ::onDeleteFailure); nothing builds them.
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
