/*
 * Routes the results of asynchronous device requests back to the screens that made them, with one
 * subscriber class serving many screens. Each instance stores a task number and a target object,
 * which may be a presenter, activity or fragment. Every callback switches on that number and casts
 * the target to the type that task expects. For several tasks, onNext only stores each response
 * piece on the presenter, and onComplete or finally_ later renders the stored pieces. Waiting
 * dialogs are dismissed in onError, onComplete or finally_ depending on the task, and the target's
 * type must match the task number or the cast throws ClassCastException.
 */
package app.listeners

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.add.device.AddDeviceActivity
import com.hikvision.hikconnect.axiom2.add.device.AddDevicePresenter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.extdev.ExtDevSortActivity
import com.hikvision.hikconnect.axiom2.extdev.ExtDevSortPresenter
import com.hikvision.hikconnect.axiom2.extdev.SirenSettingPresenter
import com.hikvision.hikconnect.axiom2.extdev.WiredExtDevActivity
import com.hikvision.hikconnect.axiom2.extdev.WiredExtDevPresenter
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CardListResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioAllResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageAllResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionResp
import com.hikvision.hikconnect.axiom2.http.bean.DisplaySequenceReq
import com.hikvision.hikconnect.axiom2.http.bean.EHomeInfo
import com.hikvision.hikconnect.axiom2.http.bean.EHomeListResp
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordCapResp
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordInfo
import com.hikvision.hikconnect.axiom2.http.bean.MailingCapabilitiesResp
import com.hikvision.hikconnect.axiom2.http.bean.MailingResp
import com.hikvision.hikconnect.axiom2.http.bean.NTPServer
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannel
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannelCap
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.Time
import com.hikvision.hikconnect.axiom2.http.bean.UKCertificationCap
import com.hikvision.hikconnect.axiom2.http.bean.UKCertificationInfo
import com.hikvision.hikconnect.axiom2.http.bean.WirelessAccessPointResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessNetCap
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.main.nex.Axiom2AddSubDeviceFragment
import com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmPresenter
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingActivity
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigActivity
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigListResp
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigPresenter
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushActivity
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushPresenter
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.MessagePhoneSettingActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.PushTimeSettingActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonMessageActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonMessagePresenter
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonVoiceActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonVoicePresenter
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiChangeActivity
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiChangePresenter
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiConnectPresenter
import com.hikvision.hikconnect.axiom2.setting.communication.wifichange.WifiNetInfo
import com.hikvision.hikconnect.axiom2.setting.communication.quasaria.QuasaRiaActivity
import com.hikvision.hikconnect.axiom2.setting.communication.quasaria.QuasaRiaPresenter
import com.hikvision.hikconnect.axiom2.setting.eventvideo.EventVideoSettingActivity
import com.hikvision.hikconnect.axiom2.setting.eventvideo.EventVideoSettingPresenter
import com.hikvision.hikconnect.axiom2.setting.ipc.ChannelListActivity
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelListActivity
import com.hikvision.hikconnect.axiom2.setting.projectmaintain.fragment.MaintainFragment
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkExtDeviceInfo
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkedExtDeviceActivity
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkedExtDevicePresenter
import com.hikvision.hikconnect.axiom2.setting.system.fragment.RegionalCertificationPresenter
import com.hikvision.hikconnect.axiom2.setting.system.timeSetting.DevTimeSettingActivity
import com.hikvision.hikconnect.axiom2.setting.system.timeSetting.DevTimeSettingPresenter
import com.hikvision.hikconnect.axiom2.setting.usermanage.card.CardListPresenter
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.AddUserPresenter
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserListActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserListPresenter
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserPermissionSettingActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DetectorBindCameraActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DetectorBindCameraActivityPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.test.AddPircamActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.PircamAddCountDownTimer
import com.hikvision.hikconnect.axiom2.setting.zone.test.ZoneTestActivity
import ezpm.armprocess.AlarmHostStatusManager
import app.model.ChannelListRefreshEvent
import com.blankj.utilcode.util.StringUtils
import app.adddevice.AddDeviceDialogListener
import ezpm.launcher.ActivityLauncher
import ezpm.cache3.ListHolder
import app.util4.DeviceConfigCache
import app.router.RouterFacade
import app.timer.CountDownTimer2
import app.device2.DeviceInfo2
import app.common.AppHelpers
import ezpm.subsystem.ExtDevTypeMapping
import ezpm.extdev.RepeaterView
import org.greenrobot.eventbus.EventBus
import ezpm.service.ServiceLocator
import app.model.DeviceCapStore
import ezpm.text.format.ReflectionHelpers
import ezpm.subscriber.BaseISAPISubscriber
import ezpm.subscriber.PresenterView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * One subscriber type serves every task, so adding a screen means choosing an unused task number
 * and adding matching branches to onNext, onError, onComplete and finally_ as needed. A number not
 * listed in onNext reaches its else branch, which casts the target to EmailPushPresenter.
 */
class PresenterObserver : BaseISAPISubscriber<Any> {
    /**
     * Chooses the branch in every callback. Fixed to 24 or 17 by two of the constructors and
     * passed in by the others; the same number must select compatible casts in all four callbacks.
     */
    val taskId: Int
    /**
     * Untyped target of this subscription. Each branch casts it to the one class its task expects,
     * for example an activity for task 0 and a presenter for task 3, so it is never used without a
     * cast.
     */
    val presenter: Any?

    constructor(obj: Any?, i: Int) : super(obj as PresenterView) {
        this.taskId = i
        this.presenter = obj
    }

    /**
     * Used for saving the external device order; the task is always 24 and the repeater view, not
     * the presenter, becomes the superclass view. The request argument is not stored.
     */
    constructor(ezPresenter: ExtDevSortPresenter, displaySequenceReq: DisplaySequenceReq, ezRepeaterView: RepeaterView) : super(ezRepeaterView) {
        this.taskId = 24
        this.presenter = ezPresenter
    }

    /**
     * Keeps the presenter as target while the separate view goes to the superclass, which handles
     * the generic error display.
     */
    constructor(ezPresenter: BasePresenter, baseVerifyCodeView: PresenterView, i: Int) : super(baseVerifyCodeView) {
        this.taskId = i
        this.presenter = ezPresenter
    }

    /**
     * Passes true to the superclass constructor together with the view, unlike the other
     * constructors; both the presenter and the view may be null here.
     */
    public constructor(ezPresenter: BasePresenter?, z: Boolean, presenterView: PresenterView?, i: Int) : super(presenterView, true) {
        this.taskId = i
        this.presenter = ezPresenter
    }

    /**
     * Calls the superclass with no view, so any view-based handling in the superclass has no view
     * to use; task 17 handles its own dialog in onError and onComplete.
     */
    constructor(ezPresenter: EventVideoSettingPresenter) : super() {
        this.taskId = 17
        this.presenter = ezPresenter
    }

    /**
     * Runs per-task cleanup around the superclass error handling. Most branches call super.onError
     * first; tasks 10, 14, 18, 20, 21, 22 and 23 dismiss their waiting dialog before it, and task
     * 7 may skip it entirely.
     */
    override fun onError(th: Throwable) {
        when (this.taskId) {
            // Leaves the phone message settings screen on failure, with no result code set, unlike
            // the success path in onNext.
            0 -> {
                super.onError(th);
                (this.presenter as MessagePhoneSettingActivity).finish();
                return;
            }
            // Redraws the time text from the activity's own start and end values, so the screen
            // falls back to the times it held before the save was tried.
            1 -> {
                super.onError(th);
                val activity: PushTimeSettingActivity = this.presenter as PushTimeSettingActivity;
                activity.updateTimeText(activity.startTime, activity.endTime);
                return;
            }
            // Swaps the content for the load-error layout: visibility 0 shows the error root, 8
            // hides the content, following Android's View constants.
            3 -> {
                super.onError(th);
                val view: CommonMessageActivity = (this.presenter as CommonMessagePresenter).activityView;
                view.binding.loadError.rootLayout.setVisibility(0);
                view.binding.contentLayout.setVisibility(8);
                return;
            }
            // Same error swap as task 3, applied to the custom voice screen.
            4 -> {
                super.onError(th);
                val activity2: CommonVoiceActivity = (this.presenter as CommonVoicePresenter).activity;
                activity2.binding.loadError.rootLayout.setVisibility(0);
                activity2.binding.contentLayout.setVisibility(8);
                return;
            }
            // When skipCheck is true the error is swallowed: neither super.onError runs nor is the
            // activity finished, so the screen stays open.
            7 -> {
                val presenter = this.presenter as AddDevicePresenter<*>;
                if (!presenter.skipCheck) {
                    super.onError(th);
                    (presenter.context as Activity).finish();
                    return;
                }
                return;
            }
            // The waiting dialog is closed after the superclass reports the error.
            9 -> {
                super.onError(th);
                (this.presenter as WifiChangePresenter).view.dismissWaitingDialog();
                return;
            }
            10 -> {
                (this.presenter as WifiConnectPresenter).activity.dismissWaitingDialog();
                super.onError(th);
                return;
            }
            // Even after an error the user list is reloaded without a flag, so the list screen is
            // still filled when the capability request fails.
            13 -> {
                super.onError(th);
                ((this.presenter as UserListPresenter).view as UserListActivity).presenter.loadUserList(false);
                return;
            }
            14 -> {
                (this.presenter as UserPermissionSettingActivity).dismissWaitingDialog();
                super.onError(th);
                return;
            }
            17 -> {
                super.onError(th);
                (this.presenter as EventVideoSettingPresenter).activity.dismissWaitingDialog();
                return;
            }
            18 -> {
                (this.presenter as IpcChannelListActivity).dismissWaitingDialog();
                super.onError(th);
                return;
            }
            19 -> {
                super.onError(th);
                (this.presenter as DetectorBindCameraActivityPresenter).activityView.dismissWaitingDialog();
                return;
            }
            20 -> {
                (this.presenter as MaintainFragment).dismissWaitingDialog();
                super.onError(th);
                return;
            }
            21 -> {
                (this.presenter as AddPircamActivity).dismissWaitingDialog();
                super.onError(th);
                return;
            }
            22 -> {
                (this.presenter as ZoneTestActivity).dismissWaitingDialog();
                super.onError(th);
                return;
            }
            23 -> {
                (this.presenter as Axiom2SettingActivity).dismissWaitingDialog();
                super.onError(th);
                return;
            }
            // Ends the pull-to-refresh state so the list stops showing progress after a failed
            // page.
            26 -> {
                super.onError(th);
                ((this.presenter as WiredExtDevPresenter).view as WiredExtDevActivity).refreshComplete();
                return;
            }
            // Only the waiting dialog is dismissed; edit mode and the device list are left as they
            // were.
            28 -> {
                super.onError(th);
                val activity3: LinkedExtDeviceActivity = (this.presenter as LinkedExtDevicePresenter).mView;
                activity3.dismissWaitingDialog();
                return;
            }
            else -> {
                super.onError(th);
                return;
            }
        }
    }

    /**
     * Handles each response item. Tasks that load several objects in one stream test the item's
     * type and store it on the presenter; an item of an unexpected type matches no inner branch
     * and is ignored.
     */
    override fun onNext(obj: Any) {
        when (this.taskId) {
            // A save success closes the screen with result code -1, Android's RESULT_OK, so the
            // caller can tell it from the error path.
            0 -> {
                val view: MessagePhoneSettingActivity = this.presenter as MessagePhoneSettingActivity;
                view.setResult(-1);
                view.finish();
                return;
            }
            1 -> {
                val view2: PushTimeSettingActivity = this.presenter as PushTimeSettingActivity;
                view2.showToast(R.string.save_success);
                view2.setResult(-1);
                view2.finish();
                return;
            }
            // Capability and info arrive as separate items in either order; both are combined in
            // onComplete, where a piece that never arrived stays null.
            2 -> {
                val presenter2: RegionalCertificationPresenter = this.presenter as RegionalCertificationPresenter;
                if (obj is UKCertificationCap) {
                    presenter2.certCap = obj;
                    return;
                } else if (obj is UKCertificationInfo) {
                    presenter2.certificationInfo = obj;
                    return;
                }
            }
            3 -> {
                val presenter3: CommonMessagePresenter = this.presenter as CommonMessagePresenter;
                if (obj is CustomMessageCapResp) {
                    presenter3.capResp = obj;
                    return;
                } else if (obj is CustomMessageAllResp) {
                    val customMessageList = obj.customMessageList;
                    // Only the first custom message is kept; a null or empty list stores null,
                    // which onComplete passes on to the screen.
                    presenter3.messageResp = if (customMessageList != null) customMessageList.firstOrNull() else null;
                    return;
                }
            }
            4 -> {
                val presenter4: CommonVoicePresenter = this.presenter as CommonVoicePresenter;
                // A capability response carries nothing that is kept here.
                if (obj !is CustomAudioCapResp && obj is CustomAudioAllResp) {
                    val customAudioList = obj.customAudioList;
                    presenter4.customAudioResp = if (customAudioList != null) customAudioList.firstOrNull() else null;
                    return;
                }
            }
            // The response itself is not read; its arrival alone triggers the main screen's
            // capability handling.
            5 -> {
                (this.presenter as Axiom2MainActivity).onAlarmHostCapLoaded();
                return;
            }
            6 -> {
                val presenter5: DevTimeSettingPresenter = this.presenter as DevTimeSettingPresenter;
                // The time response is turned into a time zone config. When the config or its zone
                // is null the code falls back to tzCode 0. deviceInfo must already exist,
                // otherwise the !! throws.
                if (obj is Time) {
                    val timeZoneConfig = AppHelpers.parseDeviceTimeZone(obj);
                    val zone = timeZoneConfig?.timeZone;
                    presenter5.deviceInfo!!.tzCode = if (zone != null) zone.tzCode else 0;
                    presenter5.deviceInfo!!.timeZoneConfig = timeZoneConfig;
                    return;
                } else if (obj is NTPServer) {
                    // The NTP server is stored alongside the time data and is displayed later in
                    // finally_.
                    presenter5.deviceInfo!!.ntpServer = obj;
                    return;
                }
            }
            // Adding a device is polled. Each response is parsed, and a status still in progress
            // starts another request with a fresh observer for task 7, so the chain continues
            // until success, failure or skipCheck being set.
            7 -> {
                val presenter = this.presenter as AddDevicePresenter<Any?>;
                val view3 = presenter.mView;
                if (!presenter.skipCheck) {
                    // parseResult yields a status list whose first entry is the state and whose
                    // optional second entry is a reason; the list must not be empty or status[0]
                    // throws.
                    val status = presenter.parseResult(obj);
                    // The raw response is stored before the branch is chosen, so every outcome
                    // leaves the latest reply on the presenter.
                    presenter.pendingResult = obj;
                    val state = status[0];
                    // Success marks the presenter busy and calls onAddStart before closing the add
                    // screen, so those steps run while the activity is still alive.
                    if (state == "success") {
                        presenter.busy = true;
                        presenter.onAddStart();
                        (presenter.context as Activity).finish();
                    } else if (state == "processing") {
                        // Re-subscribes with the same view. mView must be non-null here, or the !!
                        // throws before the next status request is made.
                        presenter.subscribeAsync(presenter.createStatusRequest(), PresenterObserver(presenter, view3!!, 7));
                    } else if (presenter.state != 1) {
                        // A failure is only reported when presenter.state is not 1. A second
                        // status entry of "repeatAdd" means the device was already added, and the
                        // toast text depends on whether the added type is a card.
                        if (status.size > 1 && status[1] == "repeatAdd") {
                            val context = view3 as AddDeviceActivity;
                            if (context.mExtDevType == ExtDevType.Card) {
                                context.showToast(R.string.card_already_added);
                            } else {
                                context.showToast(R.string.extdev_already_added);
                            }
                            context.finish();
                        } else {
                            val context = view3 as AddDeviceActivity;
                            // Pending handler callbacks and the wait counter are cleared first, so
                            // the countdown on the screen stops before the failure dialog appears.
                            context.handler.removeCallbacksAndMessages(null);
                            context.mWaitSecond = 0;
                            // Nothing is shown on a finishing activity, which avoids adding a
                            // dialog to a window that is going away.
                            if (!context.isFinishing) {
                                context.showAddTip(0);
                                // The failure dialog is built once and reused on later failures.
                                // It cannot be cancelled by back or outside taps, so the user must
                                // pick one of its two buttons, handled by AddDeviceDialogListener
                                // with codes 0 and 1.
                                if (context.infoDialog == null) {
                                    val infoDialog = AlertDialog.Builder(context)
                                        .setMessage(R.string.add_failed_try_again)
                                        .setNegativeButton(R.string.hc_public_cancel, AddDeviceDialogListener(context, 0))
                                        .setPositiveButton(R.string.hc_public_ok, AddDeviceDialogListener(context, 1))
                                        .setCancelable(false).create();
                                    context.infoDialog = infoDialog;
                                    infoDialog?.setCanceledOnTouchOutside(false);
                                }
                                val infoDialog2 = context.infoDialog;
                                if (infoDialog2 != null) {
                                    infoDialog2.show();
                                }
                            }
                        }
                    }
                }
                return;
            }
            8 -> {
                val cardListPresenter: CardListPresenter = this.presenter as CardListPresenter;
                // A card list response replaces the cached cards with each entry's Card. A null
                // list leaves the old cards untouched, and finally_ then reloads the cards from
                // the presenter.
                if (obj is CardListResp) {
                    val list = obj.list;
                    if (list != null) {
                        val cards = list.map { it.Card }.toMutableList();
                        cardListPresenter.cards.clear();
                        cardListPresenter.cards.addAll(cards);
                        return;
                    }
                    return;
                } else if (obj is CloudUserManageListResp) {
                    cardListPresenter.cloudUserList = obj;
                    return;
                } else if (obj is AlarmHostCap) {
                    cardListPresenter.alarmHostCap = obj;
                    return;
                }
            }
            9 -> {
                val presenter: WifiChangePresenter = this.presenter as WifiChangePresenter;
                // The network capability response is not kept.
                if (obj !is WirelessNetCap && obj is WirelessAccessPointResp) {
                    presenter.apResponse = obj;
                    return;
                }
            }
            10 -> {
                // After joining a network the waiting dialog is closed and the app returns to the
                // main tab with false as the flag. The router must have a provider registered,
                // otherwise the !! throws.
                val activity2 = this.presenter as WifiConnectPresenter;
                activity2.activity.dismissWaitingDialog();
                val presenter6: BaseActivity = activity2.activity;
                RouterFacade.getInstance();
                val provider: IProvider = RouterFacade.findProvider(Axiom2Service::class.java)!!;
                (provider as Axiom2Service).gotoMainTab(presenter6, false);
                return;
            }
            11 -> {
                // Success only shows a toast; the screen stays open.
                val view = (this.presenter as QuasaRiaPresenter).view as QuasaRiaActivity;
                val text: String = view.getString(R.string.save_success);
                view.showToast(text);
                return;
            }
            12 -> {
                // After a user is added, a success toast is shown and the screen closes with
                // RESULT_OK, letting the caller refresh its list.
                val presenter = this.presenter as AddUserPresenter;
                (presenter.mView as BaseActivity).showToast(R.string.add_device_adding_succeed);
                (presenter.context as Activity).setResult(-1);
                (presenter.context as Activity).finish();
                return;
            }
            13 -> {
                if (obj is SystemManageCapResp) {
                    (this.presenter as UserListPresenter).systemManageCap = obj;
                    return;
                }
            }
            14 -> {
                // Permission changes are returned through the result intent. The user permission
                // list is always put in, while the notification list is only added when it exists,
                // so the receiver must handle that key being absent.
                val view4 = this.presenter as UserPermissionSettingActivity;
                view4.dismissWaitingDialog();
                val intent2 = Intent();
                intent2.putParcelableArrayListExtra("user_permission_list_key", view4.permissionList);
                val notificationPermissionList = view4.notificationPermissionList;
                if (notificationPermissionList != null) {
                    intent2.putParcelableArrayListExtra("notification_permission_list_key", notificationPermissionList);
                }
                view4.setResult(-1, intent2);
                view4.finish();
                return;
            }
            15 -> {
                // The menu is shown only after a successful response; on failure this task has no
                // branch and falls to the generic error handling.
                val presenter7: Axiom2AddSubDeviceFragment = this.presenter as Axiom2AddSubDeviceFragment;
                presenter7.dismissWaitingDialog();
                presenter7.showAddDeviceMenu();
                return;
            }
            16 -> {
                // Confirms that the alarm was sent; finally_ then closes the waiting dialog and
                // finishes the screen for this task.
                val presenter8: OneKeyAlarmPresenter = this.presenter as OneKeyAlarmPresenter;
                (presenter8.alarmView as BaseActivity).showToast(R.string.alarm_host_send_alarm);
                return;
            }
            // Event video settings come as several item types in one stream. Each type fills its
            // own part of the screen, and onComplete closes the waiting dialog.
            17 -> {
                val presenter9: EventVideoSettingPresenter = this.presenter as EventVideoSettingPresenter;
                val view5: EventVideoSettingActivity = presenter9.activity;
                if (obj is StreamingChannelCap) {
                    view5.streamingChannelCap = obj;
                    view5.binding.loadingView.setVisibility(8);
                    // The resolution row is shown only when both width and height options exist;
                    // if either is missing the row is hidden.
                    if (obj.video?.videoResolutionHeight?.opt != null && obj.video?.videoResolutionWidth?.opt != null) {
                        view5.binding.resolutionLayout.setVisibility(0);
                    } else {
                        view5.binding.resolutionLayout.setVisibility(8);
                    }
                    // The bitrate row needs both a minimum and a maximum constant bit rate. The
                    // check reads the capability just stored on the view.
                    if (view5.streamingChannelCap?.video?.constantBitRate?.min != null && view5.streamingChannelCap?.video?.constantBitRate?.max != null) {
                        view5.binding.bitrateLayout.setVisibility(0);
                        return;
                    } else {
                        view5.binding.bitrateLayout.setVisibility(8);
                        return;
                    }
                } else if (obj is EventRecordCapResp) {
                    obj.eventRecordCap;
                    return;
                } else if (obj is EventRecordInfo) {
                    // Pre and post record times are displayed with an "s" suffix; for example 5
                    // and 10 read "5s" and "10s".
                    view5.eventRecord = obj.eventRecord;
                    view5.binding.preRecordTimeTv.setText("${view5.eventRecord?.frontRecordTime}s");
                    view5.binding.postRecordTimeTv.setText("${view5.eventRecord?.afterRecordTime}s");
                    return;
                } else if (obj is StreamingChannel) {
                    // The channel id is kept as the last stream type before it is displayed, so an
                    // id of "101" shows as main stream and "102" as sub stream.
                    view5.lastStreamType = obj.id;
                    view5.streamingChannel = obj;
                    view5.binding.channelNoTv.setText(view5.channelInfo?.channeConfig?.id.toString());
                    val lastStreamType = view5.lastStreamType;
                    // A stream id ending in "1" is labelled main stream. Any other id,
                    // including null, is labelled sub stream.
                    view5.binding.streamTypeTv.setText(view5.getString(if (lastStreamType != null && lastStreamType.endsWith("1")) R.string.kMainStream else R.string.kSubStream));
                    val videoQualityControlType = view5.streamingChannel?.video?.videoQualityControlType;
                    // The bitrate type label is looked up by control type; a type with no entry in
                    // the table sets null text.
                    view5.binding.bitrateTypeTv.setText(view5.bitrateTypeNames[videoQualityControlType] as CharSequence?);
                    val videoResolutionWidth = view5.streamingChannel?.video?.videoResolutionWidth;
                    val videoResolutionHeight = view5.streamingChannel?.video?.videoResolutionHeight;
                    // The resolution text is width and height joined by "*", so 1920 and 1080
                    // become "1920*1080".
                    view5.binding.resolutionTv.setText("${videoResolutionWidth}*${videoResolutionHeight}");
                    view5.binding.bitrateEdit.setText(view5.streamingChannel?.video?.constantBitRate.toString());
                    // Clearing focus and leaving edit mode makes the reloaded values the ones
                    // shown, not a half-edited field.
                    view5.binding.bitrateEdit.clearFocus();
                    view5.inEditMode = false;
                    return;
                }
            }
            18 -> {
                // A save succeeds, then the refresh event is posted before the channel list screen
                // is started, so listeners can reload their data while the current screen
                // finishes.
                val view6: IpcChannelListActivity = this.presenter as IpcChannelListActivity;
                view6.dismissWaitingDialog();
                view6.showToast(R.string.save_success);
                EventBus.getDefault().post(ChannelListRefreshEvent());
                val intent = Intent(view6, ChannelListActivity::class.java);
                intent.setFlags(603979776);
                view6.startActivity(intent);
                view6.finish();
                return;
            }
            19 -> {
                @Suppress("UNCHECKED_CAST")
                val list = obj as List<hik.common.os.axalarmmodule.api.model.HCCameraInfo>;
                val view7: DetectorBindCameraActivity = (this.presenter as DetectorBindCameraActivityPresenter).activityView;
                view7.dismissWaitingDialog();
                view7.channelList = list;
                // An empty camera list and a filled one select different view states, 10 and 3.
                if (list.isEmpty()) {
                    view7.switchState(10);
                    return;
                } else {
                    view7.switchState(3);
                    return;
                }
            }
            20 -> {
                // A reboot request succeeded, so the fragment shows the rebooting toast and leaves
                // for the main tab with true as the flag. The fragment must still be attached, or
                // activity!! throws.
                val fragment: MaintainFragment = this.presenter as MaintainFragment;
                fragment.dismissWaitingDialog();
                fragment.showToast(R.string.reboting_device);
                RouterFacade.getInstance();
                val provider: IProvider = RouterFacade.findProvider(Axiom2Service::class.java)!!;
                val service = provider as Axiom2Service;
                val activity: FragmentActivity = fragment.activity!!;
                service.gotoMainTab(activity, true);
                return;
            }
            21 -> {
                // Resets the pending status and starts a timer of 60000 for the add countdown. The
                // timer is kept on the activity so it can be stopped later.
                val activity: AddPircamActivity = this.presenter as AddPircamActivity;
                activity.pendingStatus = 0;
                val timer = PircamAddCountDownTimer(activity, 60000);
                activity.countDownTimer = timer;
                timer.start();
                return;
            }
            22 -> {
                val view8: ZoneTestActivity = this.presenter as ZoneTestActivity;
                view8.dismissWaitingDialog();
                // A missing result gives a detection time of 0. The value is scaled by 1000 for
                // the timer, so 30 becomes 30000.
                val detectionTime: Int = (obj as DetectionResp).result?.detectionTime ?: 0;
                val timer = CountDownTimer2(view8, detectionTime * 1000L, 4);
                view8.countDownTimer = timer;
                timer.start();
                // The start button becomes a stop button, the tip is hidden and the testing layout
                // is shown while the countdown runs.
                view8.binding.startStopBtn.setText(R.string.stop_tv);
                view8.binding.tipLayout.setVisibility(8);
                view8.binding.testingLayout.setVisibility(0);
                return;
            }
            23 -> {
                // Same reboot flow as task 20, started from the settings activity instead of the
                // maintenance fragment.
                val view9: BaseActivity = this.presenter as Axiom2SettingActivity;
                view9.dismissWaitingDialog();
                view9.showToast(R.string.reboting_device);
                RouterFacade.getInstance();
                val provider: IProvider = RouterFacade.findProvider(Axiom2Service::class.java)!!;
                (provider as Axiom2Service).gotoMainTab(view9, true);
                return;
            }
            24 -> {
                // In single alarm mode the sort screen finishes; otherwise the main screen is
                // opened with Int.MAX_VALUE and true as arguments.
                val activity4 = (this.presenter as ExtDevSortPresenter).view as ExtDevSortActivity;
                if (activity4.isSingleAlarm) {
                    activity4.finish();
                    val deviceId: String = DeviceConfigCache.getInstance().currentKeyOrEmpty;
                    val iterator = ListHolder.items.iterator();
                    if (iterator.hasNext()) {
                        throw ReflectionHelpers.throwClassCast(iterator);
                    }
                } else {
                    ActivityLauncher.openAxiom2Main(activity4, Int.MAX_VALUE, true);
                    return;
                }
                return;
            }
            25 -> {
                (this.presenter as SirenSettingPresenter).view.showToast(R.string.ax2_command_sent);
                return;
            }
            // Wired devices are loaded page by page. Each page is merged into the zone and output
            // lists, and another page is requested while the lists stay full.
            26 -> {
                val fetchJob = this.presenter as WiredExtDevPresenter;
                val currentPage = fetchJob.pageNo;
                val outputDevices = fetchJob.outputDevices;
                val zoneDevices = fetchJob.zoneDevices;
                // Page 1 starts a fresh listing. Both device lists are cleared before onStatusLoaded
                // merges the response, so a refresh never keeps rows from an earlier pass. Later
                // pages append to what is already there.
                if (currentPage == 1) {
                    zoneDevices.clear();
                    outputDevices.clear();
                    (fetchJob.view as WiredExtDevActivity).refreshComplete();
                }
                WiredExtDevPresenter.onStatusLoaded(fetchJob, obj as AlarmHostStatusResp);
                // The page number is read again after onStatusLoaded, so any change it makes to
                // pageNo is used in the check below.
                val nextPage = fetchJob.pageNo;
                // A full page suggests more data. With pageSize 20 and pageNo 1, 20 merged devices
                // meet 20*1, so pageNo becomes 2 and the next query starts; 15 devices end the
                // loop.
                if (zoneDevices.size + outputDevices.size >= fetchJob.pageSize * nextPage) {
                    fetchJob.pageNo = nextPage + 1;
                    fetchJob.queryDeviceStatus();
                    return;
                }
                return;
            }
            27 -> {
                val arcPresenter = this.presenter as ArcConfigPresenter;
                // ARC configs may come one at a time or as a list, and both are gathered into
                // eHomeInfos. A list response with a null list adds nothing.
                if (obj is EHomeInfo) {
                    arcPresenter.eHomeInfos.add(obj);
                    return;
                } else if (obj is EHomeListResp) {
                    val ehomeList = obj.ehomeList;
                    if (ehomeList != null) {
                        arcPresenter.eHomeInfos.addAll(ehomeList);
                        return;
                    }
                    return;
                }
            }
            // Commits the edited link states. The view is marked changed, and each row whose flag
            // differs from its saved state updates both the global device record and the row.
            28 -> {
                val view10: LinkedExtDeviceActivity = (this.presenter as LinkedExtDevicePresenter).mView;
                view10.dismissWaitingDialog();
                view10.dataChanged = true;
                for (index1 in view10.deviceInfos as ArrayList<LinkExtDeviceInfo>) {
                    val enabledFlag = index1.enabledFlag;
                    // Rows whose flag already equals the saved state are skipped, so only rows
                    // toggled in edit mode update any sub system lists.
                    if (enabledFlag == index1.enabled) {
                        continue;
                    }
                    index1.enabled = enabledFlag;
                    val devType = index1.devType;
                    val deviceId = index1.deviceId;
                    var result: DeviceInfo? = null;
                    if (deviceId != null) {
                        // The row's device type, through the mapping table at its ordinal, picks
                        // which host status list is searched. A null type or a value outside 1 to
                        // 8 gives no list, so the global record is left alone.
                        val devices: List<*>? = when (if (devType == null) -1 else ExtDevTypeMapping.`$EnumSwitchMapping$0`[devType.ordinal]) {
                            1 -> AlarmHostStatusManager.zoneIds
                            2 -> AlarmHostStatusManager.keyPadIds
                            3 -> AlarmHostStatusManager.outputIds
                            4 -> AlarmHostStatusManager.transmitterIds
                            5 -> AlarmHostStatusManager.repeaterIds
                            6 -> AlarmHostStatusManager.sirenIds
                            7 -> AlarmHostStatusManager.cardReaderIds
                            8 -> AlarmHostStatusManager.ipcZoneIds
                            else -> null
                        };
                        // The matching device is found by id. No match leaves result null, and
                        // only the row's own lists are then updated.
                        result = devices?.firstOrNull { deviceId == (it as DeviceInfo).id } as DeviceInfo?;
                    }
                    // Linking adds this sub system's id and sorts the list, keeping ids in order
                    // for the name strings; unlinking removes it.
                    if (index1.enabledFlag) {
                        if (result != null) {
                            val subSysId6 = result.subSysId;
                            if (subSysId6 != null) {
                                subSysId6.add(view10.deviceId);
                            }
                        }
                        if (result != null) {
                            val subSysId7 = result.subSysId;
                            if (subSysId7 != null) {
                                subSysId7.sort();
                            }
                        }
                        val subSysIds = index1.subSysIds;
                        if (subSysIds != null) {
                            subSysIds.add(view10.deviceId);
                        }
                        val subSysIds2 = index1.subSysIds;
                        if (subSysIds2 != null) {
                            subSysIds2.sort();
                        }
                    } else {
                        if (result != null) {
                            val subSysId5 = result.subSysId;
                            if (subSysId5 != null) {
                                subSysId5.remove(view10.deviceId);
                            }
                        }
                        val subSysIds = index1.subSysIds;
                        if (subSysIds != null) {
                            subSysIds.remove(view10.deviceId);
                        }
                    }
                    // The display names are rebuilt from the updated id lists, for the global
                    // record and for the row, so both show the new links.
                    if (result != null) {
                        val subSysId8 = result.subSysId;
                        if (subSysId8 != null) {
                            result.subSysName = view10.presenter.buildLinkedDeviceNames(subSysId8);
                        }
                    }
                    val subSysIds3 = index1.subSysIds;
                    if (subSysIds3 != null) {
                        index1.subSysName = view10.presenter.buildLinkedDeviceNames(subSysIds3);
                    }
                }
                // Edit mode ends before the list is refreshed, so the refreshed rows are drawn
                // outside edit mode.
                view10.setEditMode(false);
                view10.refreshDisplayList();
                return;
            }
            else -> {
                // The fallback task, for example 29 in onComplete and finally_, stores the mailing
                // settings or mailing capabilities on the email presenter; any other item type is
                // ignored.
                val emailPresenter = this.presenter as EmailPushPresenter;
                if (obj is MailingResp) {
                    emailPresenter.mailing = obj;
                } else if (obj is MailingCapabilitiesResp) {
                    emailPresenter.mailingCapabilities = obj;
                }
                return;
            }
        }
        return;
    }

    /**
     * Turns the stored pieces into UI once the stream ends. Tasks 2, 3, 4, 27 and 29 call finally_
     * first so the dialog is gone before rendering; tasks not listed defer to super.onComplete.
     */
    override fun onComplete() {
        when (this.taskId) {
            2 -> {
                finally_();
                val presenter = this.presenter as RegionalCertificationPresenter;
                // Both stored pieces are passed on, even if one of them never arrived and is still
                // null.
                presenter.fragment.updateCertification(presenter.certificationInfo, presenter.certCap);
                return
            }
            3 -> {
                finally_();
                val presenter = this.presenter as CommonMessagePresenter;
                presenter.activityView.showMessageData(presenter.capResp, presenter.messageResp);
                return
            }
            4 -> {
                finally_();
                val presenter = this.presenter as CommonVoicePresenter;
                presenter.activity.showAudioData(presenter.customAudioResp);
                return
            }
            // The Wi-Fi list is replaced only when an access point response was stored. A response
            // with a null point list empties the list and adds nothing.
            9 -> {
                val presenter = this.presenter as WifiChangePresenter;
                presenter.view.dismissWaitingDialog();
                val view: WifiChangeActivity = presenter.view;
                val apResponse = presenter.apResponse;
                val wifiList = view.wifiList;
                if (apResponse != null) {
                    wifiList.clear();
                    val accessPointList = apResponse.accessPointList;
                    if (accessPointList != null) {
                        // Each access point is copied field by field into a new WifiNetInfo,
                        // keeping the device's order.
                        for (point in accessPointList) {
                            val info = WifiNetInfo();
                            info.id = point.id;
                            info.ssid = point.ssid;
                            info.securityMode = point.securityMode;
                            info.connected = point.connected;
                            info.signalStrength = point.signalStrength;
                            info.channel = point.channel;
                            wifiList.add(info);
                        }
                    }
                    // The adapter is told of the change only in the branch that changed the list.
                    view.mAdapter.notifyDataSetChanged();
                }
                return
            }
            13 -> {
                val presenter = this.presenter as UserListPresenter;
                val systemManageCap = presenter.systemManageCap;
                if (systemManageCap != null) {
                    // The capability is cached by class name so other screens can read it without
                    // another request, and then the user list is reloaded.
                    DeviceCapStore.capsByClassName.put(SystemManageCapResp::class.java.name, systemManageCap);
                }
                (presenter.view as UserListActivity).presenter.loadUserList(false);
                return
            }
            17 -> {
                (this.presenter as EventVideoSettingPresenter).activity.dismissWaitingDialog();
                return
            }
            // These reboot tasks already left the screen in onNext, so completion does nothing and
            // the superclass is not called.
            20, 23 -> return;
            27 -> {
                // The collected configs are handed over only after the dialog is closed, and the
                // view receives the presenter's requests list.
                finally_();
                val presenter = this.presenter as ArcConfigPresenter;
                (presenter.view as ArcConfigActivity).setArcConfigList(presenter.requests as ArrayList<ArcConfigListResp.ArcConfigInfo>);
                return
            }
            // Email settings become one pager page per mailing entry. Nothing is shown when the
            // response or its list is null.
            29 -> {
                finally_();
                val presenter = this.presenter as EmailPushPresenter;
                val mailingResp = presenter.mailing;
                if (mailingResp != null) {
                    val mailingDTOList = mailingResp.mailingDTOList;
                    if (mailingDTOList != null) {
                        val activity = presenter.contractView as EmailPushActivity;
                        val supportFragmentManager = activity.supportFragmentManager;
                        activity.pagerAdapter = activity.EmailPushAdapter(supportFragmentManager, mailingDTOList.size);
                        activity.binding.viewPager.setAdapter(activity.pagerAdapter);
                        // A single page hides the page indicator; two or more show it.
                        if (mailingDTOList.size == 1) {
                            activity.binding.indicator.setVisibility(8);
                        } else {
                            activity.binding.indicator.setVisibility(0);
                        }
                        activity.binding.contentLayout.setVisibility(0);
                    }
                }
                return
            }
            else -> {
                // For tasks without their own completion branch, the superclass decides what
                // completion does.
                super.onComplete();
                return;
            }
        }
    }

    /**
     * Final step for tasks that need cleanup, mostly closing the waiting dialog. onComplete calls
     * it directly for tasks 2, 3, 4, 27 and 29.
     */
    override fun finally_() {
        when (this.taskId) {
            0 -> {
                (this.presenter as MessagePhoneSettingActivity).dismissWaitingDialog();
                return;
            }
            1 -> {
                (this.presenter as PushTimeSettingActivity).dismissWaitingDialog();
                return;
            }
            2 -> {
                (this.presenter as RegionalCertificationPresenter).fragment.dismissWaitingDialog();
                return;
            }
            3 -> {
                (this.presenter as CommonMessagePresenter).activityView.dismissWaitingDialog();
                return;
            }
            4 -> {
                (this.presenter as CommonVoicePresenter).activity.dismissWaitingDialog();
                return;
            }
            5 -> {
                (this.presenter as Axiom2MainActivity).dismissWaitingDialog();
                return;
            }
            // Nothing is shown until timeZoneConfig is set. Its time must then be set and tzCode
            // be non-null; the !! operators throw otherwise.
            6 -> {
                // Draws the device time screen from the stored deviceInfo after the dialog is
                // closed. Nothing is drawn until the time zone config exists.
                val presenter = this.presenter as DevTimeSettingPresenter;
                presenter.view.dismissWaitingDialog();
                val view: DevTimeSettingActivity = presenter.view;
                // Pattern for the device's local time: date, a literal T, time, then a zone
                // suffix.
                val str = "yyyy-MM-dd'T'HH:mm:ssz";
                val deviceInfo: DeviceInfo2? = presenter.deviceInfo;
                if (deviceInfo != null && deviceInfo.timeZoneConfig != null) {
                    val simpleDateFormat: DateFormat = SimpleDateFormat(str);
                    view.timeZoneConfig = deviceInfo.timeZoneConfig;
                    // The daylight saving rows and the zone extra info are shown only when
                    // daylightSavingTime is 1.
                    if (deviceInfo.daylightSavingTime == 1) {
                        view.binding.dstStartLayout.setVisibility(0);
                        view.binding.dstEndLayout.setVisibility(0);
                        view.setTimeZone(view.timeZoneConfig!!.extraInfo);
                    } else {
                        view.binding.dstStartLayout.setVisibility(8);
                        view.binding.dstEndLayout.setVisibility(8);
                    }
                    // The NTP server is shown by IPv4 address when present, then IPv6, then host
                    // name; port and sync interval are always shown.
                    val ntpServer = deviceInfo.ntpServer;
                    if (ntpServer != null) {
                        val deviceTimeZoneConfig2 = view.timeZoneConfig;
                        if (deviceTimeZoneConfig2 != null) {
                            deviceTimeZoneConfig2.ntpServer = ntpServer;
                        }
                        view.ntpServer = ntpServer;
                        if (!StringUtils.isEmpty(ntpServer.ipAddress)) {
                            view.binding.ntpServerTv.setText(deviceInfo.ntpServer!!.ipAddress);
                        } else if (!StringUtils.isEmpty(deviceInfo.ntpServer!!.ipv6Address)) {
                            view.binding.ntpServerTv.setText(deviceInfo.ntpServer!!.ipv6Address);
                        } else {
                            view.binding.ntpServerTv.setText(deviceInfo.ntpServer!!.hostName);
                        }
                        view.binding.ntpPortTv.setText(deviceInfo.ntpServer!!.portNo.toString());
                        view.binding.ntpIntervalTv.setText(deviceInfo.ntpServer!!.synchronizeInterval.toString());
                    }
                    val miStr = view.timeZoneConfig!!.time!!.localTime;
                    // A local time that does not fit the pattern makes parse throw ParseException;
                    // a null local time leaves both calendars unchanged.
                    val currentTime: Date? = if (miStr != null) simpleDateFormat.parse(miStr) else null;
                    if (currentTime != null) {
                        view.dateCalendar!!.setTime(currentTime);
                        view.timeCalendar!!.setTime(currentTime);
                    }
                    view.timeMode = view.timeZoneConfig!!.time!!.timeMode;
                    val service = ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service;
                    // tzCode must be set, which the time branch in onNext does by storing the
                    // zone's code or 0; the refresh then shows all the values set above.
                    view.hcTimeZoneInfo = service.getHCTimeZoneInfo(deviceInfo.tzCode!!);
                    view.refreshTimeDisplay();
                    return;
                }
                return;
            }
            8 -> {
                (this.presenter as CardListPresenter).loadCards();
                return;
            }
            11 -> {
                ((this.presenter as QuasaRiaPresenter).view as BaseActivity).dismissWaitingDialog();
                return;
            }
            12 -> {
                val presenter = this.presenter as AddUserPresenter;
                (presenter.mView as BaseActivity).dismissWaitingDialog();
                return;
            }
            // Task 15 has no cleanup; its dialog is closed in onNext.
            15 -> {
                return;
            }
            16 -> {
                // Whether or not the send succeeded, the screen closes once the alarm request
                // ends.
                val presenter: OneKeyAlarmPresenter = this.presenter as OneKeyAlarmPresenter;
                (presenter.alarmView as BaseActivity).dismissWaitingDialog();
                (presenter.context as Activity).finish();
                return;
            }
            // The waiting dialog for the order save is closed here, while onNext picks the next
            // screen.
            24 -> {
                ((this.presenter as ExtDevSortPresenter).view as BaseActivity).dismissWaitingDialog();
                return;
            }
            25 -> {
                (this.presenter as SirenSettingPresenter).view.dismissWaitingDialog();
                return;
            }
            27 -> {
                ((this.presenter as ArcConfigPresenter).view as BaseActivity).dismissWaitingDialog();
                return;
            }
            29 -> {
                ((this.presenter as EmailPushPresenter).contractView as BaseActivity).dismissWaitingDialog();
                return;
            }
            else -> return;
        }
    }
}
