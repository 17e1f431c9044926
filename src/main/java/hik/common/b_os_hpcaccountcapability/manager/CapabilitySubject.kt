package hik.common.b_os_hpcaccountcapability.manager

import hik.common.b_os_hpcaccountcapability.capability.BaseCapability

/**
 * The capabilities registered for the current account. AutoLoginFlow clears the list when the
 * account changes, registers each capability again and restores its cached data.
 */
class CapabilitySubject {
    val capabilities: MutableList<BaseCapability> = ArrayList()

    /**
     * A capability that is already registered is not added twice.
     */
    fun register(capability: BaseCapability) {
        if (!capabilities.contains(capability)) {
            capabilities.add(capability)
        }
    }
}
