package ezpm.channel

import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.ProgressiveDownloader
import androidx.media3.exoplayer.scheduler.RequirementsWatcher
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo
import com.hikvision.hikconnect.axiom2.http.bean.UKCertificationInfo
import com.hikvision.hikconnect.axiom2.setting.system.fragment.OptionManagementFragment
import com.hikvision.hikconnect.axiom2.setting.system.fragment.RegionalCertificationFragment
import ezpm.axiom.SystemManageHelper
import ezpm.callbacks.ReferenceDispatcher1
import ezpm.dispatch.CallbackDispatcher2
import app.functional.Consumer1
import app.functional.Mapper
import app.functional.Predicate1
import app.lambdas.DispatchingLambda
import ezpm.math.IntMath
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener as ItemChildClickCallback
import ezpm.recycler.ItemClickCallback
import ezpm.dispatch3.SwitchDispatcher
import app.util4.CommonUtils2
import app.task.dispatch.DevicePresenterFunction
import app.task.dispatch.InstallSessionFunction
import app.task.dispatch.PresenterHolderStepTwo
import hik.common.os.axalarmmodule.common.widget.timepicker.DatePicker
import hik.common.os.axalarmmodule.setting.user.list.UserListActivity
import hik.common.os.axalarmmodule.wizard.stepone.DevicePresenter
import hik.common.os.axalarmmodule.wizard.stepone.InstallCommandSession
import hik.common.os.axalarmmodule.wizard.stepone.`InstallCommandSession$handler$1`
import hik.common.os.axalarmmodule.wizard.stepone.WizardStepOneActivity
import hik.common.os.axalarmmodule.wizard.stepone.WizardStepOnePresenter
import hik.common.os.commonwidget.wheelview.widget.WheelView
import hik.common.os.deviceaccess.search.bluetooth.BluetoothSearchActivity
import hik.common.os.deviceaccess.wificonfig.ap.activity.YsApConnectWifiUseCase
import hik.common.os.otapclient.request.OTAPRequestProtocol
import hik.common.os.platformclient.delegate.HCBRequestDelegate
import hik.common.os.platformclient.delegate.HCCRequestDelegate
import hik.common.os.platformclient.delegate.HFRequestDelegate
import hik.common.os.platformclient.delegate.HPCRequestDelegate
import hik.common.os.platformclient.delegate.MARequestDelegate
import hik.common.os.videoplayer.view.download.OSVPBatchDownloadPortFragment

// Routes each callback to the target chosen by kind.
class CallbackAdapter(
    private val target: Any,
    private val kind: Int,
) : Consumer1<Any?>,
    ItemChildClickCallback,
    ActivityResultCallback<Any?>,
    OnOptionsSelectListener,
    ItemClickCallback,
    RequirementsWatcher.Listener,
    CacheWriter.ProgressListener,
    WheelView.OnWheelItemSelectedListener,
    ObservableOnSubscribe<Any?>,
    Mapper<Any?, Any?>,
    Predicate1<Any?> {
    /**
     * The target must have the type its kind expects, or the cast throws ClassCastException. Any
     * kind not listed falls through to MARequestDelegate with a SwitchDispatcher target.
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
            12 -> {
                InstallCommandSession.acceptSessionResult(target as InstallSessionFunction, value)
            }
            13 -> {
                `InstallCommandSession$handler$1`.acceptSessionResult(target as InstallSessionFunction, value)
            }
            17 -> {
                WizardStepOnePresenter.handleHolderEvent(target as PresenterHolderStepTwo, value)
            }
            18 -> {
                WizardStepOnePresenter.handleHolderResponse(target as PresenterHolderStepTwo, value)
            }
            19 -> {
                YsApConnectWifiUseCase.acceptLambdaResult(target as DispatchingLambda, value)
            }
            21 -> {
                HCBRequestDelegate.acceptResponse(target as ReferenceDispatcher1, value)
            }
            23 -> {
                HCCRequestDelegate.acceptResponse(target as ReferenceDispatcher1, value)
            }
            25 -> {
                HFRequestDelegate.acceptResponse(target as SwitchDispatcher, value)
            }
            27 -> {
                HPCRequestDelegate.acceptResponse(target as DispatchingLambda, value)
            }
            else -> {
                MARequestDelegate.acceptResponse(target as SwitchDispatcher, value)
            }
        }
    }

    /**
     * Ignores kind. The target must always be a ReferenceDispatcher1.
     */
    override fun apply(value: Any?): Any? {
        return WizardStepOnePresenter.mapReferenceResult(target as ReferenceDispatcher1, value)
    }

    /**
     * Kind 2 expects a UserListActivity. Every other kind treats the target as a
     * WizardStepOneActivity.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            2 -> UserListActivity.handleItemChildClick(target as UserListActivity, adapter, view, position)
            else -> WizardStepOneActivity.handleItemChildClick(target as WizardStepOneActivity, adapter, view, position)
        }
    }

    /**
     * Ignores kind, like the other single-target callbacks below.
     */
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        WizardStepOnePresenter.subscribeEmitter(target as WizardStepOnePresenter, emitter)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        OSVPBatchDownloadPortFragment.handleItemClick(target as OSVPBatchDownloadPortFragment, adapter, view, position)
    }

    /**
     * A non-null result that is not a Map throws on the cast.
     */
    override fun onActivityResult(result: Any?) {
        BluetoothSearchActivity.handleActivityResult(target as BluetoothSearchActivity, result as Map<*, *>?)
    }

    override fun onItemSelected(position: Int, item: Any?) {
        DatePicker.handleWheelItemSelected(target as DatePicker, position, item as String?)
    }

    /**
     * The three picker columns are read as hours, minutes and seconds.
     */
    override fun onOptionsSelect(hour: Int, minute: Int, second: Int, view: View?) {
        when (kind) {
            5 -> {
                val fragment = target as OptionManagementFragment
                // Hours are passed in already scaled by 3600. The result is compared as seconds
                // against the minimum below.
                val timeSecond = IntMath.mulAdd(minute, 60, hour * 3600, second)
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
                // If ensureManage yields null, no delay is set, and the flag line below also skips
                // through its safe call.
                SystemManageHelper.ensureManage(systemManageInfo)?.setATPFaultSendDelayTime(timeSecond)
                systemManageInfo.manage?.setUKLocalCertificationEnabled(presenter.manage?.ukLocalCertificationEnabled)
                presenter.saveSystemManage(systemManageInfo)
            }
            else -> {
                // Same minimum check as kind 5, but against certCap, and the value is submitted as
                // a UKCertificationInfo.
                val fragment = target as RegionalCertificationFragment
                val timeSecond = IntMath.mulAdd(minute, 60, hour * 3600, second)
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

    /**
     * Ignores kind. The target must be a ProgressiveDownloader.
     */
    override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        ProgressiveDownloader.a(target as ProgressiveDownloader, requestLength, bytesCached, newBytesCached)
    }

    /**
     * Ignores kind. The target must be a DownloadManager.
     */
    override fun onRequirementsStateChanged(requirementsWatcher: RequirementsWatcher, notMetRequirements: Int) {
        DownloadManager.a(target as DownloadManager, requirementsWatcher, notMetRequirements)
    }

    /**
     * The predicate kinds here are even (20–26), while the matching accept kinds are odd. Anything
     * else falls to MARequestDelegate.
     */
    override fun test(value: Any?): Boolean {
        return when (kind) {
            20 -> HCBRequestDelegate.testResponse(target as ReferenceDispatcher1, value)
            22 -> HCCRequestDelegate.testResponse(target as ReferenceDispatcher1, value)
            24 -> HFRequestDelegate.testResponse(target as ReferenceDispatcher1, value)
            26 -> HPCRequestDelegate.testResponse(target as SwitchDispatcher, value)
            else -> MARequestDelegate.testResponse(target as SwitchDispatcher, value)
        }
    }
}
