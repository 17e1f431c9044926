package ezpm.channel

import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo
import com.hikvision.hikconnect.axiom2.http.bean.UKCertificationInfo
import com.hikvision.hikconnect.axiom2.setting.system.fragment.OptionManagementFragment
import com.hikvision.hikconnect.axiom2.setting.system.fragment.RegionalCertificationFragment
import ezpm.dispatch.CallbackDispatcher2
import app.functional.Consumer1
import app.lambdas.DispatchingLambda
import app.util4.CommonUtils2
import app.task.dispatch.DevicePresenterFunction
import app.task.dispatch.PresenterHolderStepTwo
import hik.common.os.axalarmmodule.setting.user.list.UserListActivity
import hik.common.os.axalarmmodule.wizard.stepone.DevicePresenter
import hik.common.os.axalarmmodule.wizard.stepone.WizardStepOnePresenter
import hik.common.os.deviceaccess.wificonfig.ap.activity.YsApConnectWifiUseCase
import hik.common.os.otapclient.request.OTAPRequestProtocol

// Routes each callback to the target chosen by kind.
class CallbackAdapter(
    private val target: Any,
    private val kind: Int,
) : Consumer1<Any?>,
    OnOptionsSelectListener {
    // Roles whose bodies stand inline in their hosts, and library roles; nothing builds them: onItemChildClick (kind 2: UserListActivity's ::onUserItemSwitchClick; others: WizardStepOneActivity's item-child lambda), onItemClick (OSVPBatchDownloadPortFragment's item-click lambda), onActivityResult (BluetoothSearchActivity's permission-result lambda), onItemSelected (DatePicker's wheel listeners), subscribe (WizardStepOnePresenter's create { emitExtDevUpgradeLevel(it) }); the test role (kinds 20, 22, 24, 26 and the default: the delegates' heartbeat takeWhile lambdas); media3's own ProgressiveDownloader progress and DownloadManager requirements listeners, merged here by R8.
    /**
     * The target must have the type its kind expects, or the cast throws ClassCastException. Any
     * kind not listed falls through to kind 19's branch with a DispatchingLambda target.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                (target as ResultForwarder).invoke(value)
            }
            1 -> {
                UserListActivity.acceptDispatcherResult(target as CallbackDispatcher2, value)
            }
            4 -> {
                OTAPRequestProtocol.acceptDispatcherResult(target as CallbackDispatcher2, value)
            }
            11 -> {
                DevicePresenter.acceptFunctionResult(target as DevicePresenterFunction, value)
            }
            // kinds 12, 13: their bodies stand inline in InstallCommandSession (the doOnSubscribe { installCommandDisposable?.add(it) } lambdas of stopHostInstall and of the handler's TYPE_KEEP branch); nothing builds them.
            17 -> {
                WizardStepOnePresenter.handleHolderEvent(target as PresenterHolderStepTwo, value)
            }
            18 -> {
                WizardStepOnePresenter.handleHolderResponse(target as PresenterHolderStepTwo, value)
            }
            // kinds 21, 23, 25, 27 and the old default: their bodies stand inline in the heartbeat streams of HCBRequestDelegate, HCCRequestDelegate, HFRequestDelegate, HPCRequestDelegate and MARequestDelegate (the subscribe lambdas); nothing builds them.
            // Kind 19, also the default branch.
            else -> {
                YsApConnectWifiUseCase.acceptLambdaResult(target as DispatchingLambda, value)
            }
        }
    }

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
