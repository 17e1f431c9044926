/*
 * Handles the response of one device request for one of three screens, chosen by which constructor
 * built it: device-add control (kind 0), detector camera binding (kind 1) or repeater settings
 * (kind 2). Each constructor stores kind plus target, extra and code, whose types depend on kind.
 * onNext, onError and finally_ branch on kind and cast those fields back, so a subscriber must be
 * built with the constructor that matches the objects it will be cast to. finally_ acts only for
 * kind 0.
 */
package app.adddevice

import android.app.Activity
import android.content.Intent
import app.listeners.PresenterObserver
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.add.device.AddDeviceActivity
import com.hikvision.hikconnect.axiom2.add.device.AddDevicePresenter
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.CtrlMode
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.extdev.RepeaterSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.RepeaterSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRepeaterInfo
import com.hikvision.hikconnect.axiom2.setting.zone.DetectorBindCameraActivity
import ezpm.device7.ExtDeviceInfo2
import ezpm.launcher.ActivityLauncher
import ezpm.subscriber.BaseISAPISubscriber
import app.util4.DeviceConfigCache

class DeviceActionSubscriber : BaseISAPISubscriber<Any?> {

    /**
     * Selects the branch in every callback: 0 for add-device control, 1 for camera binding, 2 for
     * repeater settings; any value other than 0 or 1 goes to the repeater branch.
     */
    val kind: Int

    /**
     * target holds the AddDevicePresenter (kind 0), the nullable serial String (kind 1) or the
     * RepeaterSettingPresenter (kind 2); extra holds the CtrlMode, the DetectorBindCameraActivity
     * or the ConfigRepeaterInfo respectively.
     */
    val target: Any?

    val extra: Any?

    val code: Int

    /**
     * Kind 0: code 1 or 2 picks a follow-up in onNext, and code 0 makes an error or an exit
     * request close the add screen.
     */
    constructor(
        flag: Boolean,
        code: Int,
        presenter: AddDevicePresenter<*>,
        mode: CtrlMode,
        view: DeviceControlCallback
    ) : super(view, flag) {
        this.kind = 0
        this.code = code
        this.target = presenter
        this.extra = mode
    }

    /**
     * Kind 2: code 1 to 4 picks which field of the sent ConfigRepeaterInfo is copied into the
     * presenter's cached repeaterInfo on success.
     */
    constructor(
        presenter: RepeaterSettingPresenter,
        code: Int,
        info: ConfigRepeaterInfo,
        activity: RepeaterSettingActivity
    ) : super(activity) {
        this.kind = 2
        this.target = presenter
        this.code = code
        this.extra = info
    }

    /**
     * Kind 1: the serial and code are returned to the caller as result extras, and activity is
     * kept in extra so its waiting dialog can be dismissed.
     */
    constructor(
        activity: DetectorBindCameraActivity,
        hostActivity: DetectorBindCameraActivity,
        serial: String?,
        code: Int
    ) : super(hostActivity, true) {
        this.kind = 1
        this.target = serial
        this.extra = activity
        this.code = code
    }

    /**
     * Kind 0 only: dismisses the waiting dialog, sets the presenter state to 4 and, for an exit
     * request with code 0, calls onAddStart when the presenter is busy and then finishes the
     * screen.
     */
    override fun finally_() {
        if (kind == 0) {
            val presenter = target as AddDevicePresenter<*>
            val view = presenter.mView as BaseActivity
            view.dismissWaitingDialog()
            presenter.state = 4
            // Example: extra CtrlMode.exit with code 0 closes the screen here; the same mode with
            // code 1 leaves it open, though onNext closes it for op 1.
            if (extra == CtrlMode.exit && code == 0) {
                if (presenter.busy) {
                    presenter.onAddStart()
                }
                val activity = presenter.context as Activity
                activity.finish()
            }
        }
    }

    /**
     * Kind 0 shows a fixed toast instead of the base error handling when asyncFlag is set. Kinds 1
     * and 2 first dismiss their waiting dialog and then delegate to the base handling.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            0 -> {
                val presenter = target as AddDevicePresenter<*>
                if (presenter.asyncFlag) {
                    val view = presenter.mView as BaseActivity
                    view.showToast(R.string.add_card_error_copy)
                } else {
                    super.onError(e)
                }
                // Code 0 closes the add screen after any error, whichever message was shown.
                if (code == 0) {
                    val activity = presenter.context as Activity
                    activity.finish()
                }
            }

            1 -> {
                val activity = extra as DetectorBindCameraActivity
                activity.dismissWaitingDialog()
                super.onError(e)
            }

            else -> {
                val presenter = target as RepeaterSettingPresenter
                presenter.settingView.dismissWaitingDialog()
                super.onError(e)
            }
        }
    }

    override fun onNext(t: Any) {
        val op = code
        val owner = target
        val param = extra
        when (kind) {
            0 -> {
                val resp = t as BaseResponseStatusResp
                val presenter = owner as AddDevicePresenter<*>
                val view = presenter.mView
                // op is checked before the mode, so CtrlMode.enter is acted on only when code is
                // neither 1 nor 2.
                if (op == 1) {
                    presenter.onAddStop()
                    val activity = presenter.context as Activity
                    activity.finish()
                } else if (op == 2) {
                    presenter.skipCheck = true
                    val addActivity = view as AddDeviceActivity
                    addActivity.needsRefresh = true
                    // Drops all pending callbacks and messages on the activity's handler before
                    // the follow-up action runs.
                    addActivity.handler.removeCallbacksAndMessages(null)
                    val action = addActivity.howToAction
                    if (action != null) {
                        // A missing model enum passes an empty string to doAction.
                        val model = addActivity.mExExtDeviceModelEnum?.modelStr ?: ""
                        action.doAction(model)
                    }
                } else if (param == CtrlMode.enter) {
                    val addActivity = view as AddDeviceActivity
                    addActivity.mWaitSecond = 30
                    addActivity.showAddTip(30)
                    addActivity.handler.sendEmptyMessageDelayed(0, 1000L)
                    val request = presenter.createStatusRequest()
                    val observer = PresenterObserver(presenter, view, 7)
                    presenter.subscribeAsync(request, observer)
                }
            }

            // Returns -1, the value of Activity.RESULT_OK, with the serial and with code as the
            // channel number; a null serial returns the same result with no data.
            1 -> {
                val resp = t as BaseResponseStatusResp
                val activity = param as DetectorBindCameraActivity
                activity.dismissWaitingDialog()
                val serial = owner as String?
                if (serial != null) {
                    val intent = Intent()
                    intent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", serial)
                    intent.putExtra("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", op)
                    activity.setResult(-1, intent)
                } else {
                    activity.setResult(-1)
                }
                activity.finish()
            }

            else -> {
                val resp = t as BaseResponseStatusResp
                val info = param as ConfigRepeaterInfo
                val presenter = owner as RepeaterSettingPresenter
                val view = presenter.settingView
                view.dismissWaitingDialog()
                // 1 copies the new name and posts an ExtDeviceInfo2 event through EventBus; 2
                // opens the Axiom2 main screen with the repeater type number; 3 and 4 copy the
                // heartbeat interval or packet loss. Other values change nothing.
                when (op) {
                    1 -> {
                        presenter.repeaterInfo.also {
                            if (it != null) {
                                it.name = info.Repeater.name
                            }
                        }
                        val repeater = presenter.repeaterInfo
                        val event = ExtDeviceInfo2(ExtDevType.Repeater, repeater?.name, repeater?.id)
                        org.greenrobot.eventbus.EventBus.getDefault().post(event)
                    }

                    2 -> {
                        DeviceConfigCache.getInstance()
                        ActivityLauncher.openAxiom2Main(presenter.context, ExtDevType.Repeater.number, true)
                    }

                    3 -> {
                        presenter.repeaterInfo.also {
                            if (it != null) {
                                it.heartBeatInterval = info.Repeater.heartBeatInterval
                            }
                        }
                    }

                    4 -> {
                        presenter.repeaterInfo.also {
                            if (it != null) {
                                it.exCommPacketLoss = info.Repeater.exCommPacketLoss
                            }
                        }
                    }
                }
                // Every op, including 2 after launching the main screen, rebinds the view with the
                // cached repeaterInfo and the capability's RepeaterCap, which is null when
                // capability is null.
                val currentInfo = presenter.repeaterInfo
                view.bindRepeaterInfo(currentInfo, presenter.capability?.RepeaterCap)
            }
        }
    }
}
