package ezpm.callbacks

import androidx.activity.ComponentActivity
import androidx.sqlite.SQLiteConnection
import hik.common.os.arinfodisplay.view.ARInfoDisplayActivity
import hik.common.os.axalarmmodule.wizard.stepone.WizardStepOnePresenter
import hik.common.os.deviceaccess.search.bluetooth.BluetoothSearchActivity
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.ezdevicemgr.database.businesss.DeviceExtInfoDao_Impl
import hik.common.os.platformclient.delegate.HCBRequestDelegate
import hik.common.os.platformclient.delegate.HCCRequestDelegate
import hik.common.os.platformclient.delegate.HFRequestDelegate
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
     * Opcodes 7 to 13 and 24 to 28 are explicit; any other value, negatives included, reaches the
     * last branch and is cast to Long.
     */
    override fun invoke(it: Any?): Any? = when (opcode) {
        // kinds 0-6, 14-23: Compose material3 (FAB, top app bar, progress, navigation rail, carousel) and foundation lazy grid's own lambdas, merged here by R8; nothing in the program builds them.
        7 -> ARInfoDisplayActivity.applyToActivity(it as ComponentActivity)
        8 -> BluetoothSearchActivity.formatByte(it as Byte)
        // Query and delete both run on the connection passed in; this dispatcher opens none.
        9 -> DeviceExtInfoDao_Impl.queryAll(it as SQLiteConnection)
        10 -> DeviceExtInfoDao_Impl.deleteAll(it as SQLiteConnection)
        11 -> OSVPRecordDownloadActivity.onRecordPath(it as String)
        12 -> OSVPPtzPatrolPortControlFragment.onPatrolError(it as ErrorEntity)
        13 -> {
            // Quoted display name of a type: simple class name when available
            val type = it as KType
            val classifier = type.classifier
            if (classifier is KClass<*>) "'" + classifier.simpleName + "'" else "'" + type + "'"
        }
        24 -> WizardStepOnePresenter.onLoadError(it as Throwable)
        // Interval and delay ticks are paired per delegate and take the tick as Long.
        25 -> HCBRequestDelegate.onIntervalTick(it as Long)
        26 -> HCBRequestDelegate.onDelayTick(it as Long)
        27 -> HCCRequestDelegate.onIntervalTick(it as Long)
        28 -> HCCRequestDelegate.onDelayTick(it as Long)
        else -> HFRequestDelegate.onIntervalTick(it as Long)
    }
}
