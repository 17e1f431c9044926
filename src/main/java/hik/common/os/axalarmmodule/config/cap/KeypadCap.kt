/*
 * Groups a keypad's capabilities for basic external-device, linkage and module lock parameters.
 * Each stays null until assigned.
 */
package hik.common.os.axalarmmodule.config.cap

import hik.common.os.axalarmmodule.http.cap.extdev.ExtDevBasicCap
import hik.common.os.axalarmmodule.http.cap.keypad.KeypadLinkageParamCap
import hik.common.os.axalarmmodule.http.cap.lock.ModuleLockParamCap

class KeypadCap {
    var extDevBasicCap: ExtDevBasicCap? = null
    var keypadLinkageParamCap: KeypadLinkageParamCap? = null
    var moduleLockParamCap: ModuleLockParamCap? = null
}
