/*
 * Runs a two-step wizard that adds a user to an alarm device: a basic-info fragment and a
 * notification fragment share one container, and switchStep shows one while hiding the other.
 * onCreate asks the presenter for phone push status, and that callback stores host and support
 * data and then loads the UserCtrlParams capability, whose completion decides whether the
 * notification step is offered or replaced by a single OK button. Separately, the permission-plan
 * capability is read to size a presenter plan search whose results go to the basic-info fragment.
 * A successful add finishes the screen with RESULT_OK after a two-second delay.
 */
package hik.common.os.axalarmmodule.setting.user.add

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.core.content.IntentCompat
import com.google.gson.reflect.TypeToken
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.databinding.ActivityAddUserAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.cap.user.UserCtrlParamsCap
import hik.common.os.axalarmmodule.http.cap.user.UserPermissionPlanCap
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.setting.user.model.NotificationDetailPushItemInfo
import hik.common.os.axalarmmodule.http.resp.EventMessageSupportResp
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionCapResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionPlanResp
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.setting.user.model.UserMessageConfig
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.deviceconfigwebview.utils.ActivityManager

/**
 * description: 添加用户
 */
class AddUserActivity : BaseActivity(), AddUserContract.View,
    DataListenerManager.TimeSchedulerListener {
    private lateinit var binding: ActivityAddUserAxalarmmoduleBinding
    private var titleExit: Button? = null
    private var exitDialog: PromptDialog? = null
    private var userPermissionCap: UserPermissionCapResp? = null
    /**
     * Written by switchStep: 0 is the basic-info page, 1 is the notification page.
     */
    private var currentStep: Int = 0
    private var userCtrlParamsCap: UserCtrlParamsCap? = null
    private var hostStatus: HostStatusResp? = null
    private var eventMessageSupportResp: EventMessageSupportResp? = null
    /**
     * Set when getUserPushCap reaches finally_, so before then switchToNext treats the
     * notification step as present.
     */
    private var hideNextPage = false
    /**
     * Plan id received through updateTimeScheduler, handed to the basic-info fragment with each
     * refreshed plan list.
     */
    private var currentPlanId: Int? = null


    /**
     * Looks up the tag first so that, after recreation, the fragment the FragmentManager restored
     * is reused rather than a second copy being created; the tag must match the one used in
     * initView.
     */
    private val basicInfoFragment by lazy {
        supportFragmentManager.findFragmentByTag("basicInfo") as? AddBasicInfoFragment
            ?: AddBasicInfoFragment.getInstance(deviceId = deviceId)
    }

    private val notificationFragment by lazy {
        supportFragmentManager.findFragmentByTag("notification") as? AddNotificationSettingFragment
            ?: AddNotificationSettingFragment.newInstance(deviceId)
    }

    /**
     * The launch intent must carry this extra; enter only adds it when a deviceId is given, and
     * the !! throws on first access otherwise, which happens during onCreate.
     */
    private val deviceId by lazy {
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }

    /**
     * Per-device runtime data keyed by serial; its version is passed to every capability lookup
     * here and its permission capability list feeds the step decision.
     */
    private val dataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }

    private val presenter by lazy {
        AddUserPresenter(this, deviceId, deviceId.kmpDeviceId)
    }

    /**
     * Toggled only by hideNotificationStep and showNotificationStep.
     */
    private var hasNotificationStep = true

    /**
     * 用户添加时的默认配置
     */
    private val defaultUserConfigList: MutableList<UserConfigDTO> = mutableListOf()

    /**
     * Holds the last result of basicInfoFragment.next(); null when that form rejected its input.
     */
    var userInfo: UserInfo? = null
        private set

    private var userMessageConfig: UserMessageConfig? = null

    companion object {
        /**
         * Open add user activity.
         *
         * @param activity    the activity
         * @param reqCode the request code
         * @param userPermissionCap the user permission capability
         * @param deviceId the device id
         */
        fun enter(
            activity: Activity,
            reqCode: Int,
            userPermissionCap: UserPermissionDTO? = null,
            deviceId: DeviceId? = null
        ) {
            // Started for result so the caller receives RESULT_OK once a user has been added.
            val intent = Intent(activity, AddUserActivity::class.java)
            if (deviceId != null) {
                intent.putExtra("INTENT_DEVICE_ID", deviceId)
            }
            activity.startActivityForResult(intent, reqCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pans the window instead of resizing it when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        ActivityManager.getInstance().getAndroidPNotch(this)
        binding = ActivityAddUserAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()

        // Must run before the push capability lookup, because its success callback stores host
        // status and then starts getUserPushCap, whose completion reads that status.
        presenter.getPhonePushStatus()

        // Runs independently of the push status chain; it only affects the time plan part of the
        // basic-info page.
        getUserTimePlanCap()
    }


    /**
     * Reads the UserCtrlParams capability, then decides between the two-step and one-step layouts
     * and applies the default notification settings.
     */
    private fun getUserPushCap() {
        AlarmModuleDbHelper.getDeviceCap(
            "EventMessageMgr",
            "UserCtrlParams",
            UserCtrlParamsCap::class.java,
            context = this,
            deviceId = deviceId.deviceSerial,
            kmpDeviceId = deviceId.kmpDeviceId,
            version = dataManager.version
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable -> addDisposable(disposable) }
            .subscribe(object :
                AXEcoSubscriber<OtapCapResp.PropActionCap>(this, false, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(propActionCap: OtapCapResp.PropActionCap) {
                    val data = propActionCap.data
                    // Other payload types are ignored, leaving userCtrlParamsCap null, which
                    // counts as "no message control" below.
                    if (data is UserCtrlParamsCap) {
                        userCtrlParamsCap = data
                    }

                }

                override fun finally_() {
                    // Uses the local operator entry; if none exists every push list reads as
                    // empty.
                    userPermissionCap =
                        dataManager.userPermissionCapList.firstOrNull { it.userType == "operator" && it.userScope == "local" }
                    //有通知项能配置并且报警主机有手机模组，才需要显示

                    val hide = (userPermissionCap?.eventPushParams?.messagePush.isNullOrEmpty() &&
                            userPermissionCap?.eventPushParams?.phonePush.isNullOrEmpty() &&
                            userCtrlParamsCap?.items?.properties?.messageCtrlParam == null) ||
                            hostStatus?.mobileNetworkStatus == null ||
                            hostStatus?.mobileNetworkStatus == "moduleNotInsert"
                    hideNextPage = hide
                    showOrHideNextStep(hide)
                    // Only an explicit false disables phone push; a null response leaves the
                    // fragment unchanged.
                    if (eventMessageSupportResp?.mobileSupportPhonePush == false) {
                        notificationFragment.updateSupportPhonePush(false)
                    }

                    updateDefaultNotification()
                }
            })
    }

    /**
     * 获取计划模板能力
     */
    private fun getUserTimePlanCap() {

        // Passing null as the class means only the action's input schema is used, to learn the
        // allowed result count.
        AlarmModuleDbHelper.getDeviceCap(
            "UserMgr",
            "SearchUserPermissionPlan",
            null,
            context = this,
            deviceId = deviceId.deviceSerial,
            kmpDeviceId = deviceId.kmpDeviceId,
            version = dataManager.version
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable -> addDisposable(disposable) }
            .subscribe(object :
                AXEcoSubscriber<OtapCapResp.PropActionCap>(this, false, deviceSerial = deviceId.deviceSerial) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Without the plan capability the time plan selector is hidden instead of left
                    // empty.
                    basicInfoFragment.setTimePlanVisible(false)
                }

                override fun onNext(propActionCap: OtapCapResp.PropActionCap) {
                    val schemaString = propActionCap.input?.schema
                    // With no schema no plan search is made, so the plan list stays as it was.
                    if (schemaString != null) {
                        var schemaObj: UserPermissionPlanCap.SchemaDTO? =
                            JsonUtils.fromJson<UserPermissionPlanCap.SchemaDTO?>(
                                schemaString,
                                object : TypeToken<UserPermissionPlanCap.SchemaDTO>() {}.type
                            )

                        val planCountCap = schemaObj?.properties?.maxResults
                        // Falls back to 256 when maxResults or its maximum is missing; a schema
                        // maximum of 64.0 requests 64 plans.
                        val maximum = (planCountCap?.maximum?.toInt() ?: 256)
                        presenter.searchUserPermissionPlan(maximum)
                    }
                }
            })
    }

    private fun initView() {
        binding.titleBar.setTitle(R.string.ax_alarm_user_add)

        binding.titleBar.addRightButton(R.drawable.ax_alarm_title_close) {
            onBackPressed()
        }
        // Adds both fragments only when neither is attached, so a restored activity does not stack
        // duplicates in the container.
        if (!basicInfoFragment.isAdded && !notificationFragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, basicInfoFragment, "basicInfo")
                .add(R.id.container, notificationFragment, "notification")
                .commit()
        }
        binding.btnNext.setOnClickListener {
            // A null result means the form failed validation; the page stays on step 0.
            userInfo = basicInfoFragment.next()
            if (userInfo == null) return@setOnClickListener
            switchStep(1)
        }

        binding.btnPrev.setOnClickListener {
            switchStep(0)
        }

        binding.btnConfirm.setOnClickListener {
            // Sends the request only when both the basic info and the notification config are
            // available.
            userMessageConfig = notificationFragment.confirm()
            val tempInfo = userInfo
            val tempConfig = userMessageConfig
            if (tempInfo != null && tempConfig != null) {
                presenter.addUser(tempInfo, tempConfig)
            }
        }

        // Always opens on the basic-info page, also after recreation.
        switchStep(0)

        // One-step path used when the notification page is hidden; the user is added with no
        // message config.
        binding.btnOk?.setOnClickListener {
            userInfo = basicInfoFragment.next()
            val info = userInfo ?: return@setOnClickListener
            presenter.addUser(info, null)
        }
        // Paired with the unregister in onDestroy so plan changes reach only a live screen.
        DataListenerManager.registerTimeSchedulerListener(this)
    }

    /**
     * Back and the title close button both go through the confirmation; only its OK button
     * finishes.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    private fun showExitDialog() {
        // Built once and reused for every later back press.
        if (exitDialog == null) {
            val dialogBuilder: PromptDialog.Builder = PromptDialog.Builder(this)
            exitDialog =
                dialogBuilder.showDialogWithType(
                    DialogType.BASIC,
                    null,
                    getString(R.string.ax_alarm_edit_exit_tip),
                    arrayListOf(
                        getString(R.string.ax_alarm_public_cancel),
                        getString(R.string.ax_alarm_public_ok)
                    ),
                    arrayListOf(
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog?.dismiss()
                        },
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog?.dismiss()
                            finish()
                        }
                    )
                )
                    .build()
        }
        exitDialog?.show(supportFragmentManager)
    }

    private fun showOrHideNextStep(hide: Boolean) {
        if (hide) {
            with(binding) {
                layoutStep.visibility = View.GONE
                btnNext.visibility = View.GONE
                btnOk.visibility = View.VISIBLE
                // The phone section is also removed from the basic-info form, since no
                // notification page follows.
                basicInfoFragment.hidePhoneLayout()
            }
        } else {
            with(binding) {
                layoutStep.visibility = View.VISIBLE
                btnNext.visibility = View.VISIBLE
                btnOk.visibility = View.GONE
            }
        }

    }

    /**
     * Besides swapping fragments, swaps the bottom buttons: step 0 shows Next, step 1 shows the
     * Previous/Confirm row.
     */
    private fun switchStep(step: Int) {
        currentStep = step
        binding.stepView.go(step, false)
        if (step == 0) {
            supportFragmentManager.beginTransaction()
                .show(basicInfoFragment)
                .hide(notificationFragment)
                .commit()
            binding.layoutStep2Btn.visibility = View.GONE
            binding.btnNext.visibility = View.VISIBLE
        } else if (step == 1) {
            supportFragmentManager.beginTransaction()
                .show(notificationFragment)
                .hide(basicInfoFragment)
                .commit()
            binding.layoutStep2Btn.visibility = View.VISIBLE
            binding.btnNext.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result from the notification detail screen; missing extras fall back to 0, false and an
        // empty list before being applied.
        if (requestCode == 1023
            && resultCode == Activity.RESULT_OK
        ) {
            val notificationTypeValue = data?.getIntExtra("INTENT_NOTIFICATION_TYPE", 0) ?: 0
            val pushType = data?.getIntExtra("INTENT_PUSH_TYPE", 0) ?: 0
            val pushTypeStatus = data?.getBooleanExtra("INTENT_PUSH_TYPE_STATUS", false) ?: false
            val pushTypeDetail =
                data?.getParcelableArrayListExtra<NotificationDetailPushItemInfo>("INTENT_PUSH_TYPE_DETAIL")
                    ?: arrayListOf()
            notificationFragment.updateNotification(
                notificationTypeValue,
                pushType,
                pushTypeStatus,
                pushTypeDetail
            )
        }
    }

    override fun getSearchUserPermissionPlan(list: List<UserPermissionPlanResp>) {
        basicInfoFragment.updateTimePlan(currentPlanId, list)
        // Closes the waiting dialog once the plan list has been delivered.
        dismissWaitingDialog()
    }

    override fun onGetPhonePushStatusError() {
        // Without the push status the wizard cannot decide its steps, so the screen closes.
        finish()
    }

    override fun onGetPhonePushStatus(
        hostStatusResp: HostStatusResp?,
        eventMessageSupportResp: EventMessageSupportResp?,
        defaultUserConfigList: List<UserConfigDTO>
    ) {
        // Stored before getUserPushCap starts because its finally_ reads these fields.
        hostStatus = hostStatusResp
        this.eventMessageSupportResp = eventMessageSupportResp
        // Replaces rather than appends, so a repeated callback leaves only the latest defaults.
        this.defaultUserConfigList.clear()
        this.defaultUserConfigList.addAll(defaultUserConfigList)
        getUserPushCap()
    }

    /**
     * Posts to the main looper so the UI work in handleMessage runs on the UI thread whatever
     * thread sent the message.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            dismissWaitingDialog()
            showToast(R.string.ax_alarm_add_device_succeed)
            setResult(Activity.RESULT_OK)
            finish()
        }

    }


    override fun addUserSuccess() {
        // Clearing first means repeated success callbacks schedule only one finish; the 2000 ms
        // delay lets the success toast follow the waiting dialog.
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessageDelayed(0, 2000)


    }

    /**
     * Same layout as showOrHideNextStep(true) except that the phone section of the form stays
     * visible.
     */
    fun hideNotificationStep() {
        hasNotificationStep = false
        binding.run {
            layoutStep.visibility = View.GONE
            btnNext.visibility = View.GONE
            btnOk.visibility = View.VISIBLE
        }
    }

    fun showNotificationStep() {
        hasNotificationStep = true
        binding.run {
            layoutStep.visibility = View.VISIBLE
            btnNext.visibility = View.VISIBLE
            btnOk.visibility = View.GONE
        }
    }

    /**
     * Mirrors the Next and OK buttons, choosing by hideNextPage; after moving to step 1 it also
     * sets the fragment's warnKeypad flag.
     */
    fun switchToNext() {
        if (hideNextPage) {
            userInfo = basicInfoFragment.next()
            val info = userInfo ?: return
            presenter.addUser(info, null)
        } else {
            userInfo = basicInfoFragment.next()
            if (userInfo == null) return
            switchStep(1)
            basicInfoFragment.warnKeypad = true
        }
    }

    override fun update() {
        // Delegates to the listener interface's own implementation.
        super<DataListenerManager.TimeSchedulerListener>.update()
    }

    override fun updateTimeScheduler(planId: Int?) {
        // The id is kept so the reloaded plan list can be shown with this plan chosen; the
        // capability lookup runs again before the new search.
        currentPlanId = planId
        getUserTimePlanCap()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending delayed finish so it cannot run on a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        DataListenerManager.unRegisterTimeSchedulerListener(this)
    }

    private fun updateDefaultNotification() {
        // Nothing is applied until onGetPhonePushStatus has supplied defaults; only the local
        // operator entry is used, and if none exists the fragment keeps its current settings.
        if (defaultUserConfigList.isEmpty()) return
        defaultUserConfigList.firstOrNull { it.userScope == "local" && it.userType == "operator" }
            ?.let { userSchemaDTO ->
                notificationFragment.updateDefaultNotification(userSchemaDTO)
            }
    }



}
