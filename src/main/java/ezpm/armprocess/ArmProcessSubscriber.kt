package ezpm.armprocess

import com.hikvision.hikconnect.axiom2.main.ArmProcessDialogFragment
import com.hikvision.hikconnect.axiom2.main.ArmProcessPresenter
import ezpm.subscriber.BaseISAPISubscriber

/**
 * The arm dialog's subscriber (ArmClickListener and ArmProcessPresenter build it). Written from
 * those call sites and ArmMessageHandler: mode 0 arms, 1 and 5 disarm (plain and extended), 4 is
 * the extended arm, 2 and 3 are the arm-status query of a subsystem list / one subsystem. The
 * arm-status reply's fields and the extended arm reply's per-subsystem failures are in no file
 * (ArmStatusResp holds only the status), so those parts are not read.
 */
class ArmProcessSubscriber(
    val presenter: ArmProcessPresenter,
    val fragment: ArmProcessDialogFragment,
    val mode: Int
) : BaseISAPISubscriber<Any>(fragment) {

    override fun onNext(o: Any) {
        when (mode) {
            0 -> presenter.handler.sendEmptyMessage(3)
            1, 5 -> {
                // The companion's disarm form of updateLocalArmStatus is called by nothing else.
                ArmProcessPresenter.updateLocalArmStatus(presenter, true)
                presenter.handler.sendEmptyMessage(6)
            }
            // tempList stays empty: the extended reply's failure list is in no file, so message 9 takes its success branch.
            4 -> presenter.handler.sendEmptyMessage(9)
            // 2, 3: the arm-status reply's fields (countdown, status text) are in no file, so messages 0 / 8 are not sent.
            else -> fragment.dismissWaitingDialog()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        when (mode) {
            0, 4 -> presenter.handler.sendEmptyMessage(4)
            else -> fragment.dismissWaitingDialog()
        }
    }
}
