package ezpm.mandate

import java.util.concurrent.ConcurrentHashMap

/**
 * Remembers, per device, the outcome of the last request that switched its mandate log. Written
 * from its callers (Axiom2ServiceImpl.saveMandateLog and the invalidate request): each server
 * response stores whether the log was being switched on and whether the server accepted it (code
 * 200); a request that fails with no response stores nothing.
 */
class MandateLogManager private constructor() {

    /** The last stored switch of one device. */
    class MandateLogState(val enabled: Boolean, val success: Boolean)

    private val states = ConcurrentHashMap<String, MandateLogState>()

    fun saveMandateLogState(deviceSerial: String, enabled: Boolean, success: Boolean) {
        states[deviceSerial] = MandateLogState(enabled, success)
    }

    companion object {
        private val instance = MandateLogManager()

        @JvmStatic
        fun getInstance(): MandateLogManager = instance
    }
}
