/*
 * Turns one capability response into the receiver choices shown by the presenter. The constructor
 * fixes both the presenter and the numeric type. onNext casts the response to the class tied to
 * that type and reads the keypad address options, the wireless receiver address options and the
 * full receiver module list. It then hands all three to refreshRecvModuleSelection. finally_ only
 * closes the waiting dialog on the presenter's activity.
 */
package app.register

import com.hikvision.hikconnect.axiom2.http.bean.CardReaderModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneModCapResp
import com.hikvision.hikconnect.axiom2.setting.system.select.WirelessReceiverSelectPresenter
import ezpm.subscriber.BaseISAPISubscriber

// Reads the capability response of the module kind selected by [type]
// (0 card reader, 1 keypad, 2 output module, 3 remote control, 4 siren, otherwise zone)
// and passes its receiver options to the presenter.
class ModeCapObserver(val presenter: WirelessReceiverSelectPresenter, callback: RegisterCallback, val type: Int): BaseISAPISubscriber<Any?>(callback) {

    /**
     * Works through presenter.activity and does not depend on which onNext branch ran or on the
     * response content.
     */
    override fun finally_() {
        presenter.activity.dismissWaitingDialog()
    }

    /**
     * Each cast uses as, so a response whose class does not match the type given at construction
     * throws ClassCastException before the presenter is reached.
     */
    override fun onNext(t: Any) {
        // Every branch passes the same three arguments in the same order: keypad address options,
        // receiver address options, then the receiver module list.
        when (type) {
            0 -> {
                val mCardRedMode = t as CardReaderModeCapResp
                // A null cardReaderMode also lands in the else branch, because the safe call makes
                // wirelessRecvAddress null. The presenter then gets null for all three arguments.
                if (mCardRedMode.cardReaderMode?.wirelessRecvAddress != null) {
                    presenter.refreshRecvModuleSelection(
                        mCardRedMode.cardReaderMode?.keypadAddress?.opt, mCardRedMode.cardReaderMode?.wirelessRecvAddress?.opt, mCardRedMode.cardReaderMode?.totalRecvModuleInfoList
                    )
                } else {
                    // Example: the cap has keypadAddress and a module list but no
                    // wirelessRecvAddress. The presenter gets the keypad options, null, and the
                    // list.
                    presenter.refreshRecvModuleSelection(
                        mCardRedMode.cardReaderMode?.keypadAddress?.opt, null, mCardRedMode.cardReaderMode?.totalRecvModuleInfoList
                    )
                }
            }
            1 -> {
                // Keypad capabilities sit under keypadCap rather than a field named after the
                // mode.
                val mKeyPadMode = t as KeypadModCapResp
                if (mKeyPadMode.keypadCap?.wirelessRecvAddress != null) {
                    presenter.refreshRecvModuleSelection(
                        mKeyPadMode.keypadCap?.keypadAddress?.opt, mKeyPadMode.keypadCap?.wirelessRecvAddress?.opt, mKeyPadMode.keypadCap?.totalRecvModuleInfoList
                    )
                } else {
                    presenter.refreshRecvModuleSelection(mKeyPadMode.keypadCap?.keypadAddress?.opt, null, mKeyPadMode.keypadCap?.totalRecvModuleInfoList)
                }
            }
            2 -> {
                // Output module capabilities are read from outputModulesModeCap, with the same
                // null handling as the other branches.
                val mOutModMod = t as OutputModuleModCapResp
                if (mOutModMod.outputModulesModeCap?.wirelessRecvAddress != null) {
                    presenter.refreshRecvModuleSelection(
                        mOutModMod.outputModulesModeCap?.keypadAddress?.opt, mOutModMod.outputModulesModeCap?.wirelessRecvAddress?.opt, mOutModMod.outputModulesModeCap?.totalRecvModuleInfoList
                    )
                } else {
                    presenter.refreshRecvModuleSelection(
                        mOutModMod.outputModulesModeCap?.keypadAddress?.opt, null, mOutModMod.outputModulesModeCap?.totalRecvModuleInfoList
                    )
                }
            }
            3 -> {
                // Remote control capabilities come from remoteCtrlModeCap; a missing cap object
                // again yields three null arguments.
                val mRemCtrlModeCap = t as RemoteCtrlModCapResp
                if (mRemCtrlModeCap.remoteCtrlModeCap?.wirelessRecvAddress != null) {
                    presenter.refreshRecvModuleSelection(
                        mRemCtrlModeCap.remoteCtrlModeCap?.keypadAddress?.opt, mRemCtrlModeCap.remoteCtrlModeCap?.wirelessRecvAddress?.opt, mRemCtrlModeCap.remoteCtrlModeCap?.totalRecvModuleInfoList
                    )
                } else {
                    presenter.refreshRecvModuleSelection(mRemCtrlModeCap.remoteCtrlModeCap?.keypadAddress?.opt, null, mRemCtrlModeCap.remoteCtrlModeCap?.totalRecvModuleInfoList)
                }
            }
            4 -> {
                // Siren capabilities come from sirenModeCap and follow the same pattern.
                val mSirenModeCap = t as SirenModeCapResp
                if (mSirenModeCap.sirenModeCap?.wirelessRecvAddress != null) {
                    presenter.refreshRecvModuleSelection(
                        mSirenModeCap.sirenModeCap?.keypadAddress?.opt, mSirenModeCap.sirenModeCap?.wirelessRecvAddress?.opt, mSirenModeCap.sirenModeCap?.totalRecvModuleInfoList
                    )
                } else {
                    presenter.refreshRecvModuleSelection(
                        mSirenModeCap.sirenModeCap?.keypadAddress?.opt, null, mSirenModeCap.sirenModeCap?.totalRecvModuleInfoList
                    )
                }
            }
            else -> {
                // Any type outside 0 to 4, including negative values, reaches this branch, so the
                // response must then be a ZoneModCapResp.
                val mZoneModeCap = t as ZoneModCapResp
                if (mZoneModeCap.zoneModeCap?.wirelessRecvAddress != null) {
                    presenter.refreshRecvModuleSelection(
                        mZoneModeCap.zoneModeCap?.keypadAddress?.opt, mZoneModeCap.zoneModeCap?.wirelessRecvAddress?.opt, mZoneModeCap.zoneModeCap?.totalRecvModuleInfoList
                    )
                } else {
                    // Zone responses without a receiver address still forward the keypad options
                    // and the module list, with null in the middle.
                    presenter.refreshRecvModuleSelection(
                        mZoneModeCap.zoneModeCap?.keypadAddress?.opt, null, mZoneModeCap.zoneModeCap?.totalRecvModuleInfoList
                    )
                }
            }
        }
    }
}
