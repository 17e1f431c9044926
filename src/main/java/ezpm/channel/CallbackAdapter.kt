package ezpm.channel

import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo
import com.hikvision.hikconnect.axiom2.http.bean.UKCertificationInfo
import com.hikvision.hikconnect.axiom2.setting.system.fragment.OptionManagementFragment
import com.hikvision.hikconnect.axiom2.setting.system.fragment.RegionalCertificationFragment
import app.util4.CommonUtils2

// Routes each callback to the target chosen by kind.
class CallbackAdapter(
    private val target: Any,
    private val kind: Int,
) : OnOptionsSelectListener {
    // Roles whose bodies stand inline in their hosts, and library roles; nothing builds them: onItemChildClick (kind 2: UserListActivity's ::onUserItemSwitchClick; others: WizardStepOneActivity's item-child lambda), onItemClick (OSVPBatchDownloadPortFragment's item-click lambda), onActivityResult (BluetoothSearchActivity's permission-result lambda), onItemSelected (DatePicker's wheel listeners), subscribe (WizardStepOnePresenter's create { emitExtDevUpgradeLevel(it) }); the test role (kinds 20, 22, 24, 26 and the default: the delegates' heartbeat takeWhile lambdas); media3's own ProgressiveDownloader progress and DownloadManager requirements listeners, merged here by R8.
    // The accept role (Consumer1): kind 0 only invokes a Kotlin function value (the compiler's function adapter); kinds 1, 4, 11, 17, 18 and 19 (the old default) called accessors of another version of UserListActivity, OTAPRequestProtocol, DevicePresenter, WizardStepOnePresenter and YsApConnectWifiUseCase (the current hosts hold none); nothing builds any of them.

    // The apply role (Mapper, every kind: WizardStepOnePresenter's ReferenceDispatcher1 error mapping): its body stands inline in WizardStepOnePresenter's onErrorResumeNext lambda; nothing builds it.

    /**
     * The three picker columns are read as hours, minutes and seconds.
     */
    override fun onOptionsSelect(hour: Int, minute: Int, second: Int, view: View?) {
        when (kind) {
            5 -> {
                val fragment = target as OptionManagementFragment
                // The three columns are summed as seconds and compared against the minimum below.
                val timeSecond = minute * 60 + hour * 3600 + second
                // The minimum falls back to 1800 when the capability or its min is absent. The
                // toast repeats the same fallback, so the message matches the check.
                val atpFaultSendDelayTime =
                    fragment.manageCap?.atpFaultSendDelayTime?.min ?: 1800
                if (timeSecond < atpFaultSendDelayTime) {
                    fragment.showToast(
                        fragment.getString(
                            R.string.min_time_range_format,
                            CommonUtils2.formatDuration(
                                fragment.manageCap?.atpFaultSendDelayTime?.min ?: 1800
                            )
                        )
                    )
                    // Below the minimum, nothing is saved.
                    return
                }
                // Without a presenter, the selection is dropped silently.
                val presenter = fragment.presenter ?: return
                // A fresh object carries only the new delay and the current UK local certification
                // flag. The flag is copied so it is sent unchanged.
                val systemManageInfo = SystemManageInfo()
                // ensureManage creates the empty options object, so the flag line below finds it.
                systemManageInfo.ensureManage().setAtpFaultSendDelayTime(timeSecond)
                systemManageInfo.manage?.setUKLocalCertificationEnabled(presenter.manage?.ukLocalCertificationEnabled)
                presenter.saveSystemManage(systemManageInfo)
            }
            else -> {
                // Same minimum check as kind 5, but against certCap, and the value is submitted as
                // a UKCertificationInfo.
                val fragment = target as RegionalCertificationFragment
                val timeSecond = minute * 60 + hour * 3600 + second
                // Read once, so the check and the toast use the same capability snapshot.
                val certCap = fragment.certCap
                val atpFaultSendDelayTime =
                    certCap?.ATPFaultSendDelayTime?.min ?: 1800
                if (timeSecond < atpFaultSendDelayTime) {
                    fragment.showToast(
                        fragment.getString(
                            R.string.min_time_range_format,
                            CommonUtils2.formatDuration(
                                certCap?.ATPFaultSendDelayTime?.min ?: 1800
                            )
                        )
                    )
                    return
                }
                val presenter = fragment.presenter ?: return
                presenter.submitCertification(UKCertificationInfo().apply {
                    setAtpFaultSendDelayTime(timeSecond)
                    // The existing flag is carried over alongside the new delay.
                    setUKLocalCertificationEnabled(presenter.certificationInfo?.ukLocalCertificationEnabled)
                })
            }
        }
    }
}
