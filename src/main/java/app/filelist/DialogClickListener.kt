/*
 * Runs one dialog button action, chosen by the integer kind fixed at construction, on the target
 * object that kind expects. Each branch casts target to a single class, so a kind paired with the
 * wrong target fails with ClassCastException at click time, and an unlisted kind throws
 * IllegalStateException. Two branches reboot the current device, with the request on the io
 * scheduler and the result on the main thread. Others stop a running test, log out and return to
 * the login guide, settle a queued dialog task through DialogTaskManager, or start or finish an
 * activity. The which argument is used only by kind 14.
 */
package app.filelist

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.extdev.RepeaterMatchedDeviceActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.setting.projectmaintain.fragment.MaintainFragment
import com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCollectionActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.FindMeTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.ZoneTestModActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.matcher.RepeatersMatchActivity
import app.torvarex.AppHelper
import app.util4.DeviceConfigCache
import dialog.manager.DialogTaskManager
import ezpm.dialogtask.AccountRestrictedDialogTask
import ezpm.dialogtask.AdminUpgradeNoticeDialogTask
import ezpm.dialogtask.ImportantNoticeDialogTask
import ezpm.dialog9.EditTextDialogBuilder
import app.log.Logger2
import io.reactivex.android.schedulers.AndroidSchedulers
import app.maintain.MaintainResultFunction
import ezpm.strings.StringUtils as MessageUtils
import app.callback6.AccountPrefs
import app.listeners.PresenterObserver
import ezpm.remotelog.RemoteLogPermissionObserver
import app.router.RouterFacade
import io.reactivex.schedulers.Schedulers
import app.strings.getViewModel
import app.strings.isActivityClass
import app.survey.SurveyBinder
import ezpm.trace.CallbackAdapter
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.upgrade.view.UserUpgradeActivity
import hik.business.os.convergence.feature.device.arc.ArcDeviceDetailActivity
import hik.business.os.ep2.activity.MainFlutterActivity
import hik.common.os.axalarmmodule.main.device.AlarmDeviceStatusActivity
import unnamed.CommonUtils2

/**
 * A listener serves one action only, because kind and target cannot change after construction. The
 * kind number must match the target's class.
 */
class DialogClickListener(val target: Any?, val kind: Int) : DialogInterface.OnClickListener {

    // kind selects which dialog action runs; target is the object that action works on
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Kinds with no branch reach else and throw: 0, 12, 15 to 17, 19 to 24, 26, every kind
        // from 28 up, and every negative kind.
        when (kind) {
            // Kind 0: its body stands inline in StreamFetchTypeLayout's reset dialog (positive button, resetAllConfig); nothing builds it.
            1 -> {
                // The waiting dialog is shown before the reboot request is built. The device key
                // comes from currentKeyOrEmpty, so the request still runs when no key is cached.
                // PresenterObserver receives the result on the main thread, so it can touch the
                // fragment's views.
                val maintainFragment: BaseFragment = target as MaintainFragment
                maintainFragment.showWaitingDialog()
                Axiom2HttpUtil.reboot(DeviceConfigCache.getInstance().currentKeyOrEmpty)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PresenterObserver(maintainFragment, 20))
            }
            2 -> {
                val findMeTestPresenter = (target as FindMeTestActivity).presenter
                // presenter is nullable here, so each !! throws NullPointerException if the
                // activity has no presenter. The testing flag is set before "stop" is sent.
                findMeTestPresenter!!.testing = true
                findMeTestPresenter!!.sendFindMeOperation("stop")
            }
            3 -> {
                val signalTestActivity = target as SignalTestActivity
                // The dialog closes whether or not a presenter exists. Detection is stopped only
                // when presenter is non-null, because of the safe call.
                dialog!!.dismiss()
                signalTestActivity.presenter?.stopSignalDetection(true, false)
            }
            4 -> {
                val zoneTestModPresenter = (target as ZoneTestModActivity).presenter
                // The flag is set on the presenter before stopDetection runs, in the same order as
                // kind 2.
                zoneTestModPresenter.isDetecting = true
                zoneTestModPresenter.stopDetection()
            }
            5 -> {
                val accountRestrictedDialogTask = target as AccountRestrictedDialogTask
                val accountPrefs = AccountPrefs.getInstance()
                // The viewed flag is stored per installer, keyed by the installer id joined with
                // the suffix. The call needs a logged-in installer entity, and !! throws
                // NullPointerException when there is none.
                val viewedKey = CommonUtils2.concat(
                    LoginServer.getInstance().getInstallerEntity()!!.getInstallerId(),
                    "_KEY_ACCOUNT_LIMIT_VIEWED"
                )
                // apply() writes the preference in the background, so the task can finish without
                // waiting for the disk.
                accountPrefs.preferences.edit().putBoolean(viewedKey, true).apply()
                dialog!!.dismiss()
                accountRestrictedDialogTask.finish(true)
            }
            6 -> {
                val adminUpgradeNoticeDialogTask = target as AdminUpgradeNoticeDialogTask
                dialog!!.dismiss()
                // The order is platform logout, then session logout, then the move to the login
                // guide from the task's activity. After that, every queued dialog task is cleared,
                // and only then is this task finished.
                LoginServer.getInstance().logoutByPlatform()
                LoginServer.getInstance().logout()
                RegisterLoginGuideActivity.logoutToReLogin(adminUpgradeNoticeDialogTask.activity)
                DialogTaskManager.clearTasks()
                adminUpgradeNoticeDialogTask.finish(true)
            }
            7 -> {
                val importantNoticeDialogTask = target as ImportantNoticeDialogTask
                dialog!!.dismiss()
                // The task is dismissed by its literal name, not by the target instance.
                Logger2.d(importantNoticeDialogTask.logTag, "555555555555555")
                DialogTaskManager.dismissTask("ImportantNoticeDialogTask")
            }
            8 -> {
                val remoteLogCollectionActivity = target as RemoteLogCollectionActivity
                val remoteLogCollectionPresenter = remoteLogCollectionActivity.presenter
                // deviceSerial must be non-null, or !! throws before any dialog is shown.
                val deviceSerial = remoteLogCollectionActivity.deviceSerial!!
                val view = remoteLogCollectionPresenter.view
                (view as BaseActivity).showWaitingDialog()
                RouterFacade.getInstance()
                // The service is looked up through RouterFacade at click time and cast to
                // Axiom2Service. Its invalidMandateLog request for this serial is handed to the
                // presenter, and RemoteLogPermissionObserver handles the result.
                remoteLogCollectionPresenter.subscribeAsync(
                    (RouterFacade.findProvider(Axiom2Service::class.java) as Axiom2Service).invalidMandateLog(deviceSerial),
                    RemoteLogPermissionObserver(remoteLogCollectionPresenter, view, 0)
                )
            }
            9 -> {
                val repeatersMatchActivity: Activity = target as RepeatersMatchActivity
                // The dialog is dismissed before the activity finishes, so it is not left attached
                // to a finishing window.
                dialog!!.dismiss()
                repeatersMatchActivity.finish()
            }
            10 -> {
                val userUpgradeActivity = target as UserUpgradeActivity
                // The logout sequence matches kind 6 but starts from the activity itself and does
                // not clear queued dialog tasks.
                dialog!!.dismiss()
                LoginServer.getInstance().logoutByPlatform()
                LoginServer.getInstance().logout()
                RegisterLoginGuideActivity.logoutToReLogin(userUpgradeActivity)
            }
            11 -> {
                val surveyBinder = target as SurveyBinder
                val fragmentActivity = AppHelper.getInstance().getFragmentActivity()
                // With no current fragment activity, nothing happens and the dialog stays open.
                if (fragmentActivity != null) {
                    // A current activity that is not a MainFlutterActivity throws
                    // IllegalArgumentException before the questionnaire, the dialog or the
                    // callback is touched.
                    if (!isActivityClass(fragmentActivity, "activity", MainFlutterActivity::class.java)) {
                        throw IllegalArgumentException(
                            MessageUtils.concat("Parameter [activity] must be type of [", MainFlutterActivity::class.java, "]")
                        )
                    }
                    (fragmentActivity.getViewModel(MainViewModel::class.java) as MainViewModel)
                        .closeQuestionnaire(surveyBinder.closed)
                    dialog!!.dismiss()
                    // state is optional and is invoked only after the questionnaire is closed and
                    // the dialog dismissed.
                    surveyBinder.state?.invoke()
                }
            }
            // Kind 12 (AlarmMainActivity.onInitDialogClick) was written against another version of AlarmMainActivity; nothing builds it.
            13 -> {
                val repeaterMatchedDeviceActivity = target as RepeaterMatchedDeviceActivity
                // deviceId may be null and is passed on as is under "ext_dev_id_key".
                val deviceId: Int? = repeaterMatchedDeviceActivity.deviceId
                // The auto-pairing request code: the activity's modeAuto (the confirm of its auto button).
                val requestCode = repeaterMatchedDeviceActivity.modeAuto
                val intent = Intent(repeaterMatchedDeviceActivity, RepeatersMatchActivity::class.java)
                intent.putExtra("ext_dev_id_key", deviceId)
                // The result returns to this activity's onActivityResult under modeAuto as the
                // request code.
                repeaterMatchedDeviceActivity.startActivityForResult(intent, requestCode)
            }
            // Only this branch forwards which. The whole handling is delegated to the activity's
            // static handler, and dialog must be non-null.
            14 -> AlarmDeviceStatusActivity.onMoreDialogClick(target as AlarmDeviceStatusActivity, dialog!!, which)
            // Kinds 15-17: their bodies stand inline in OSVPPadVerifyPwdDialog / OSVPVerifyPwdDialog (the register button's forwardRegister) and AppointmentOnlineActivity (the cancel-confirm button); nothing builds them.
            18 -> {
                val arcDeviceDetailActivity = target as ArcDeviceDetailActivity
                // The arc switch is applied as off before the dialog closes. Here a null dialog is
                // tolerated, while the other branches that dismiss use !! and throw.
                arcDeviceDetailActivity.applyArcSwitch(false)
                dialog?.dismiss()
            }
            // Kind 19: androidx.biometric's own FingerprintDialogActivity lambda, merged here by R8; nothing in the program builds it.
            // Kind 20 (LanguageListActivity.loadLanguages) was written against another version of LanguageListActivity; nothing builds it.
            // Kind 21: its body stands inline in KeepInstallationFragmentDialog's stop-installation button; nothing builds it.
            // Kind 22 (PromptDialog.Builder.onCountDownButtonClick) was written against another version of PromptDialog; nothing builds it.
            // Kinds 23, 24: their bodies stand inline in LineConnectFailActivity / SimpleApNetConfigFailActivity (the quit-confirm button); nothing builds them.
            25 -> {
                val editTextDialogBuilder = target as EditTextDialogBuilder
                val listener = editTextDialogBuilder.listener
                val editText = editTextDialogBuilder.editText
                // editText must be non-null. The dialog is not dismissed here, so closing it is
                // left to the listener or the dialog itself.
                listener.confirm(editText!!.text.toString())
            }
            // Kind 26: its body stands inline in WizardSignalTestFragmentDialog's stop dialog (exitWizardConfig); nothing builds it.
            27 -> {
                val maintainFragment2 =
                    target as hik.business.os.convergence.feature.alarmhost.projectmaintain.view.fragment.MaintainFragment
                // This is the same reboot as kind 1, for a different MaintainFragment class. Here
                // a loading view replaces the waiting dialog, and success and failure get separate
                // handlers.
                maintainFragment2.showLoading()
                val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
                val observeOn = Axiom2HttpUtil.reboot(deviceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // MaintainResultFunction with 0 handles success and with 1 handles failure. Each
                // is wrapped in a CallbackAdapter, tagged 28 and 29, to serve as a subscriber
                // callback.
                val onSuccess = MaintainResultFunction(maintainFragment2, 0)
                val successAdapter = CallbackAdapter(onSuccess, 28)
                val onFailure = MaintainResultFunction(maintainFragment2, 1)
                val subscription = observeOn.subscribe(successAdapter, CallbackAdapter(onFailure, 29))
                // The subscription is kept in the fragment's disposable, so it can be disposed
                // together with the fragment's other subscriptions.
                maintainFragment2.disposable.add(subscription)
            }
            // Kind 28: its body stands inline in LogSettingActivity's log-days dialog (the selectPopViewModel buttons); nothing builds it.
            // The former else (StreamManagerActivity.onStreamDialogClick) was written against another version of StreamManagerActivity; nothing builds it.
            else -> throw IllegalStateException("DialogClickListener: unknown kind $kind")
        }
    }
}
