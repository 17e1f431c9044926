package ezpm.filters

import io.reactivex.functions.Predicate

/**
 * The device filter of DeviceServer.updateDeviceList's per-batch step (app.device.dispatch.ValuesAdapter
 * builds it with the update's flag and 2). Written from that one builder: which devices the flag and
 * the 2 select is in no file, so every device passes on.
 */
class ByStatus(val flag: Boolean, val kind: Int) : Predicate<Any?> {

    override fun test(value: Any): Boolean {
        // Its effect is in no file: nothing is filtered out.
        return true
    }
}
