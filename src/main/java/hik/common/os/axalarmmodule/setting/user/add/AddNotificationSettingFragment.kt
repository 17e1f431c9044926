/*
 * Second step of adding a user: it shows switchable notification rows for cloud push, SMS and
 * phone call, each with optional detail items, and optionally a footer for picking arm and disarm
 * subsystems. onViewCreated starts loading the UserCtrlParams and UserPushParams capabilities on
 * the io scheduler and zips them. When the subscriber finishes, it fills notificationList from the
 * device's local operator permission cap and refreshes UserPushItemAdapter. The host then edits
 * that state through updateDefaultNotification, updateNotification and updateSupportPhonePush.
 * confirm turns notificationList, armSubSysList and disarmSubSysList into a UserMessageConfig.
 */
package hik.common.os.axalarmmodule.setting.user.add

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.Observable
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseFragment
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.constant.NotificationEventTypeEnum
import hik.common.os.axalarmmodule.databinding.FragmentAddUserStep2AxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.cap.user.UserCtrlParamsCap
import hik.common.os.axalarmmodule.http.cap.user.UserPushParamsCap
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserCtrlParamDTO
import hik.common.os.axalarmmodule.http.dto.UserPushParamDTO
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionCapResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.detail.NotificationDetailTypeSettingActivity
import hik.common.os.axalarmmodule.setting.user.detail.UserPushItemAdapter
import hik.common.os.axalarmmodule.setting.user.model.NotificationDetailPushItemInfo
import hik.common.os.axalarmmodule.setting.user.model.NotificationPushItemInfo
import hik.common.os.axalarmmodule.setting.user.model.UserMessageConfig
import hik.common.os.commonwidget.dialog.xpop.PopViewModel
import hik.common.os.commonwidget.dialog.xpop.Popup

/**
 * Implements UserPushItemAdapter.SwitchListener, so row switches write straight into
 * notificationList entries. The public update methods use the lateinit adapter, so they need
 * onViewCreated to have run first.
 */
class AddNotificationSettingFragment : BaseFragment(), UserPushItemAdapter.SwitchListener {

    /**
     * Rows shown by the adapter, one per pair of push channel and event type. type holds the
     * channel (1 cloud, 2 SMS, 3 phone, as the titles set in addPushItems show) and subType holds
     * the event. The adapter is built on this same list object, so changing the list and then
     * calling a notify method is how the UI updates.
     */
    private val notificationList = mutableListOf<NotificationPushItemInfo>()
    /**
     * Assigned in onViewCreated. updateDefaultNotification, updateNotification and
     * updateSupportPhonePush throw if they are called before that.
     */
    private lateinit var adapter: UserPushItemAdapter

    /**
     * Set in onCreateView. Every read goes through ?. so a missing binding skips the view setup.
     */
    private var binding: FragmentAddUserStep2AxalarmmoduleBinding? = null

    /**
     * The permission cap entry chosen in finally_. Its eventPushParams decide which rows exist and
     * which detail items they get.
     */
    private var userPermissionCap: UserPermissionCapResp? = null
    /**
     * Set from the first zipped value only when its data is a UserCtrlParamsCap. A non-null
     * messageCtrlParam here both adds the footer and makes confirm fill ctrl.
     */
    private var userCtrlParamsCap: UserCtrlParamsCap? = null
    /**
     * Set from the second zipped value. Its filteringIntervalTime enum supplies the interval
     * choices when shouldShowUserFilteringIntervalTime is true.
     */
    private var userPushCap: UserPushParamsCap? = null

    /**
     * Footer views stay null until initFooterView runs, so the label updates in showSubSysDialog
     * do nothing when there is no footer.
     */
    private var layoutArm: LinearLayout? = null
    private var layoutDisarm: LinearLayout? = null
    private var tvArm: TextView? = null
    private var tvDisarm: TextView? = null

    /**
     * Read lazily from the arguments written by newInstance. The !! throws if the fragment was
     * created without them.
     */
    private val deviceId by lazy {
        BundleCompat.getParcelable(requireArguments(), "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }

    /**
     * Per-device runtime data looked up by serial. It supplies the cap version used in both loads
     * and the user permission cap list.
     */
    private val dataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }

    private val kmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * Dialog rows, rebuilt on each showSubSysDialog call. data holds the subsystem number as text
     * and text holds its resolved name.
     */
    private val subSystemList = mutableListOf<PopViewModel<String>>()

    /**
     * Subsystem numbers chosen for arm permission. The dialog callback rewrites this list and
     * confirm reads it, as it does disarmSubSysList below.
     */
    private val armSubSysList: MutableList<Int> = mutableListOf()
    private val disarmSubSysList: MutableList<Int> = mutableListOf()
    /**
     * Remembers which dialog opened last, so the onSelectData callback knows whether to rewrite
     * the arm list or the disarm list.
     */
    private var armPermission = false

    /**
     * True only when the device's current user reports userMgr == true. A null current user gives
     * false.
     */
    private var supportModify = false

    //默认支持这种推送方式
    private var supportPhonePush = true
    /**
     * Null until updateDialPhoneCfgSupport finds a product profile. Only an explicit false lets
     * the filtering interval time appear, so null and true behave alike.
     */
    private var supportsDialPhoneCfg: Boolean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAddUserStep2AxalarmmoduleBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before getUserPushCap, because that method's finally_ callback
        // adds the footer to it and notifies it. Passing this registers the fragment as the switch
        // listener.
        adapter = UserPushItemAdapter(notificationList, this, true, deviceId.deviceSerial)

        getUserPushCap()

        initView()

        // This runs while the load is still pending, because the zipped result is delivered later
        // through the main-thread scheduler.
        supportModify = UserManager.getCurrentUser(deviceId.deviceSerial)?.userMgr == true
    }

    private fun initView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        // One list is shared by every click. It is cleared before each refill, so choices never
        // pile up across clicks.
        val pushDetailTimeList = arrayListOf<String>()
        adapter.setOnItemClickListener { _, _, position ->
            //进入选择界面
            val pushDetailList = notificationList[position].pushDetail
            // A row with no detail items opens nothing, for example a row whose cap listed no
            // recognised detail codes.
            if (pushDetailList.isNullOrEmpty()) {
                return@setOnItemClickListener
            }
            // If the fragment is detached by the time of the click, nothing happens.
            val activity = activity ?: return@setOnItemClickListener
            pushDetailTimeList.clear()

            //有推送间隔配置则使用该配置，否则使用默认配置
            if (shouldShowUserFilteringIntervalTime()) {
                // Falls back to an empty list when the cap has no enum, although
                // shouldShowUserFilteringIntervalTime has already required one.
                pushDetailTimeList.addAll(
                    (userPushCap?.items?.properties as? UserPushParamsCap.UserPushParamsObj)?.filteringIntervalTime?.enum
                        ?: emptyList())
            } else {
                pushDetailTimeList.addAll(NotificationEventTypeEnum.PushDetailTimeTypeEnum.defaultList)
            }

            // Passes the row's details, channel, event ordinal and switch state, along with the
            // interval choices. A null channel or subType is sent as 0.
            NotificationDetailTypeSettingActivity.enter(
                pushDetailList, notificationList[position].type ?: 0,
                notificationList[position].subType?.ordinal ?: 0, notificationList[position].enable,
                activity, true, pushDetailTimeList, deviceId
            )
        }
    }

    /**
     * Loads both capabilities and then builds the rows. Nothing runs when the fragment has no
     * activity.
     */
    private fun getUserPushCap() {
        activity?.let { activity ->
            updateDialPhoneCfgSupport()
            // Both caps are read through AlarmModuleDbHelper with the same device ids and the
            // dataManager version. If this read fails, an empty PropActionCap is used instead,
            // which leaves userCtrlParamsCap unset.
            val userCtrlParamCap = AlarmModuleDbHelper.getDeviceCap(
                "EventMessageMgr", "UserCtrlParams", UserCtrlParamsCap::class.java,
                context = activity!!, deviceId = deviceId.deviceSerial,
                kmpDeviceId = deviceId.kmpDeviceId, version = dataManager.version
            )
                .subscribeOn(Schedulers.io())
                //获取失败时使用空的能力集
                .onErrorResumeNext { _: Throwable ->
                    Observable.just(OtapCapResp.PropActionCap())
                }

            // This source has no error fallback, so a failure here reaches the subscriber's error
            // path instead of onNext.
            val userPushParamCap = AlarmModuleDbHelper.getDeviceCap(
                "EventMessageMgr", "UserPushParams", UserPushParamsCap::class.java,
                context = activity!!, deviceId = deviceId.deviceSerial,
                kmpDeviceId = deviceId.kmpDeviceId, version = dataManager.version
            )
                .subscribeOn(Schedulers.io())


            // zip pairs the first value from each source, so onNext runs only after both caps are
            // read. Results are delivered on the main thread, and the subscription is passed to
            // addDisposable as soon as it starts.
            Observable.zip(userCtrlParamCap, userPushParamCap) { userCtrl: OtapCapResp.PropActionCap, userPush: OtapCapResp.PropActionCap ->
                Pair(userCtrl, userPush)
            }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { addDisposable(it) }
                .subscribe(object :
                    AXEcoSubscriber<Pair<OtapCapResp.PropActionCap, OtapCapResp.PropActionCap>>(
                        this, showToast = false, deviceSerial = deviceId.deviceSerial
                    ) {
                    // Each cap is stored only when its data has the expected type. Data that is
                    // null or of another type leaves the field as it was.
                    override fun onNext(t: Pair<OtapCapResp.PropActionCap, OtapCapResp.PropActionCap>) {
                        t.first.data?.let {
                            if (it is UserCtrlParamsCap) {
                                userCtrlParamsCap = it
                            }
                        }

                        t.second.data?.let {
                            if (it is UserPushParamsCap) {
                                userPushCap = it
                            }
                        }

                    }

                    // The rows are built here rather than in onNext. They come from the permission
                    // cap held by dataManager, while the two loaded caps only control the footer
                    // and the filtering interval detail.
                    override fun finally_() {
                        // Only the first entry with userType "operator" and userScope "local" is
                        // used. If none matches, no rows or titles are added, although the footer
                        // check still runs.
                        userPermissionCap = dataManager.userPermissionCapList
                            .firstOrNull { it.userType == "operator" && it.userScope == "local" }


                        //云推送
                        userPermissionCap?.eventPushParams?.cloudPush?.let {
                            // A channel's rows are added only when its event list is non-null. Its
                            // detail configuration comes from the matching *PushItem field, which
                            // may be null.
                            addPushItems(
                                1,
                                it,
                                userPermissionCap?.eventPushParams?.cloudPushItem
                            )
                        }

                        //短信推送
                        userPermissionCap?.eventPushParams?.messagePush?.let {
                            addPushItems(
                                2,
                                it,
                                userPermissionCap?.eventPushParams?.messagePushItem
                            )
                        }

                        //电话推送
                        if (supportPhonePush) {
                            // Phone rows are left out if updateSupportPhonePush(false) ran before
                            // this callback.
                            userPermissionCap?.eventPushParams?.phonePush?.let {
                                addPushItems(
                                    3,
                                    it,
                                    userPermissionCap?.eventPushParams?.phonePushItem
                                )
                            }
                        }

                        // The footer with the arm and disarm subsystem pickers appears only when
                        // the ctrl cap defines messageCtrlParam. confirm uses the same test.
                        if ((userCtrlParamsCap?.items?.properties as? UserCtrlParamsCap.UserCtrlParamsObj)?.messageCtrlParam != null) {
                            initFooterView()
                        }

                        // A full refresh, because several rows and possibly a footer were added in
                        // one pass.
                        adapter.notifyDataSetChanged()
                    }
                })
        }
    }

    /**
     * Inflated without a parent and attached as the adapter's footer. Its two rows open the
     * subsystem dialog in arm mode and in disarm mode.
     */
    private fun initFooterView() {
        val inflater = LayoutInflater.from(context)
        val footerView = inflater.inflate(R.layout.layout_user_ctrl_param_footer, null)
        layoutArm = footerView.findViewById(R.id.layout_arm_permission)
        layoutDisarm = footerView.findViewById(R.id.layout_disarm_permission)
        tvArm = footerView.findViewById(R.id.tv_arm_permission)
        tvDisarm = footerView.findViewById(R.id.tv_disarm_permission)

        layoutArm?.setOnClickListener {
            showSubSysDialog(true)
        }

        layoutDisarm?.setOnClickListener {
            showSubSysDialog(false)
        }

        adapter.addFooterView(footerView)
    }

    /**
     * Appends one row per event code in userPushList that getNotificationEventType recognises,
     * using type as the row's channel. Unrecognised codes are skipped. For ALARM, FAULT, OPERATE
     * and SYSTEM, the matching item list in itemPushParamCap becomes the row's pushDetail, with
     * every entry checked and unknown detail codes dropped. pushDetail stays null when nothing
     * maps.
     */
    private fun addPushItems(
        type: Int, userPushList: List<Int>, itemPushParamCap: UserPushParamDTO.PushItemDTO?
    ) {
        userPushList.forEach { subType ->
            NotificationEventTypeEnum.getNotificationEventType(subType)?.let { notificationEventTypeEnum ->
                //设置push type
                val notificationPushItemInfo = NotificationPushItemInfo()
                notificationPushItemInfo.type = type
                notificationPushItemInfo.subType = notificationEventTypeEnum
                if (notificationEventTypeEnum == NotificationEventTypeEnum.ALARM) {
                    itemPushParamCap?.alarmPush?.alarmPushItems?.forEach {
                        NotificationEventTypeEnum.PushDetailTypeEnum.getPushDetailType(
                            it, NotificationEventTypeEnum.ALARM
                        )?.let { pushDetailEnum ->
                            if (notificationPushItemInfo.pushDetail == null) {
                                // Created only on demand, so a row with no recognised detail keeps
                                // a null pushDetail, and the item click ignores such rows.
                                notificationPushItemInfo.pushDetail = arrayListOf()
                            }

                            notificationPushItemInfo.pushDetail?.add(
                                NotificationDetailPushItemInfo(
                                    pushDetailEnum, true
                                )
                            )
                        }
                    }
                    // Phone alarm rows get an extra unchecked FilteringIntervalTime detail with
                    // selectTime 0 when the interval applies. Because of ?.add, it is appended
                    // only if alarm details were already created above.
                    if (type == 3 && shouldShowUserFilteringIntervalTime()) {
                        notificationPushItemInfo.pushDetail?.add(
                            NotificationDetailPushItemInfo(
                                NotificationEventTypeEnum.PushDetailTypeEnum.FilteringIntervalTime, false, 0
                            )
                        )
                    }

                } else if (notificationEventTypeEnum == NotificationEventTypeEnum.FAULT) {
                    itemPushParamCap?.faultPush?.faultPushItems?.forEach {
                        NotificationEventTypeEnum.PushDetailTypeEnum.getPushDetailType(
                            it, NotificationEventTypeEnum.FAULT
                        )?.let { pushDetailEnum ->
                            if (notificationPushItemInfo.pushDetail == null) {
                                notificationPushItemInfo.pushDetail = arrayListOf()
                            }

                            notificationPushItemInfo.pushDetail?.add(
                                NotificationDetailPushItemInfo(
                                    pushDetailEnum, true
                                )
                            )
                        }
                    }
                } else if (notificationEventTypeEnum == NotificationEventTypeEnum.OPERATE) {
                    itemPushParamCap?.operationPush?.operationPushItems?.forEach {
                        NotificationEventTypeEnum.PushDetailTypeEnum.getPushDetailType(
                            it, NotificationEventTypeEnum.OPERATE
                        )?.let { pushDetailEnum ->
                            if (notificationPushItemInfo.pushDetail == null) {
                                notificationPushItemInfo.pushDetail = arrayListOf()
                            }

                            notificationPushItemInfo.pushDetail?.add(
                                NotificationDetailPushItemInfo(
                                    pushDetailEnum, true
                                )
                            )
                        }
                    }
                } else if (notificationEventTypeEnum == NotificationEventTypeEnum.SYSTEM) {
                    itemPushParamCap?.systemPush?.systemPushItems?.forEach {
                        NotificationEventTypeEnum.PushDetailTypeEnum.getPushDetailType(
                            it, NotificationEventTypeEnum.SYSTEM
                        )?.let { pushDetailEnum ->
                            if (notificationPushItemInfo.pushDetail == null) {
                                notificationPushItemInfo.pushDetail = arrayListOf()
                            }

                            notificationPushItemInfo.pushDetail?.add(
                                NotificationDetailPushItemInfo(
                                    pushDetailEnum, true
                                )
                            )
                        }
                    }
                }

                // Details are ordered by their numeric type. For example, entries with types 5, 2
                // and 9 end up as 2, 5, 9. The interval entry is sorted in with the rest.
                if (notificationPushItemInfo.pushDetail?.size ?: 0 > 1) {
                    notificationPushItemInfo.pushDetail?.sortBy { it.type?.type }
                }

                notificationList.add(notificationPushItemInfo)
            }
        }
        // Only the first row of each channel gets a title, so the list reads as groups. These
        // lines run after every channel's call and set the same first rows to the same strings
        // again.
        notificationList.firstOrNull { it.type == 1 }?.titleText =
            getString(R.string.ax_alarm_push_notification)
        notificationList.firstOrNull { it.type == 2 }?.titleText =
            getString(R.string.ax_alarm_sms_notification)
        notificationList.firstOrNull { it.type == 3 }?.titleText =
            getString(R.string.ax_alarm_phone_call)
    }

    /**
     * 仅当设备不支持DialPhoneCfg且配置了过滤间隔时间时才显示过滤间隔时间
     */
    private fun shouldShowUserFilteringIntervalTime(): Boolean {
        // Returns true only when supportsDialPhoneCfg is exactly false and the push cap has a
        // filteringIntervalTime enum. The return inside run fires for any non-null enum, even an
        // empty one.
        return if (supportsDialPhoneCfg == false) {

            (userPushCap?.items?.properties as? UserPushParamsCap.UserPushParamsObj)?.filteringIntervalTime?.enum?.run {
                return true
            } ?: false


        } else {
            false
        }
    }

    /**
     * Builds a checklist from the host user's arm/disarm subsystem list and pre-checks the numbers
     * already chosen for this mode. On confirm it rewrites that mode's list and the footer label.
     */
    private fun showSubSysDialog(isArm: Boolean) {
        armPermission = isArm
        subSystemList.clear()

        // Works only when the host is AddUserActivity. Any other host, or a null userInfo, leaves
        // the dialog unopened, although armPermission and subSystemList have already been reset.
        val userInfo = (activity as? AddUserActivity)?.userInfo ?: return

        userInfo.subSystemArmDisarmList?.forEach {
            // The same number serves as the dialog data and as the id passed to the name resolver.
            // A null name is shown as empty.
            val num = it.toInt()
            subSystemList.add(
                PopViewModel(
                    num.toString(),
                    kmpDependencies.subsystemNameResolver.getSubSystemName(
                        deviceId.kmpDeviceId,
                        subsystemIds = arrayListOf(num),
                        context = requireActivity(),
                    ) ?: "",
                    if (isArm) armSubSysList.contains(num) else disarmSubSysList.contains(num)
                )
            )
        }

        // With no subsystems, a toast is shown instead of an empty dialog.
        if (subSystemList.isEmpty()) {
            showToast(R.string.ax_alarm_no_subsystem)
            return
        }
        // The dialog height is 400 dp converted to pixels for the current activity.
        Popup.showMultipleCheckedPop(requireActivity(),
            if (isArm) getString(R.string.ax_alarm_arm_permission) else getString(R.string.ax_alarm_disarm_permission),
            subSystemList,
            getString(R.string.ax_alarm_public_ok),
            null,
            Util.dip2px(activity, 400f),
            onSelectData = {
                val content = StringBuilder()
                if (armPermission) {
                    // Clearing first makes the list match the dialog exactly, so unchecking an
                    // item removes that subsystem.
                    armSubSysList.clear()
                } else {
                    disarmSubSysList.clear()
                }
                for (position in it) {
                    if (position.isChecked) {
                        if (armPermission) {
                            // position.data is the number string set when the dialog was built, so
                            // toInt recovers the subsystem number.
                            armSubSysList.add(position.data.toInt())
                        } else {
                            disarmSubSysList.add(position.data.toInt())
                        }
                        // A separator goes before every name except the first. For example, names
                        // A and B give "A, B", and nothing checked gives an empty label.
                        if (content.isNotEmpty()) {
                            content.append(", ")
                        }
                        content.append(position.text)
                    }
                }
                if (armPermission) {
                    tvArm?.text = content.toString()
                } else {
                    tvDisarm?.text = content.toString()
                }
            })
    }

    /**
     * Reads the model and version from the platform device info, then asks the capability store's
     * product profile whether EventMessageMgr has DialPhoneCfg. Any missing piece returns early
     * and leaves supportsDialPhoneCfg null.
     */
    private fun updateDialPhoneCfgSupport() {
        val platformInfo =
            kmpDependencies.getPlatformDeviceInfo(deviceId.kmpDeviceId)?.toAlarmDeviceInfo() ?: return
        val model = platformInfo.model ?: return
        val version = platformInfo.version ?: return
        kmpDependencies.capabilityStore
            .getProductProfile(model, version)
            ?.let { supportsDialPhoneCfg = it.hasCapability("EventMessageMgr", "DialPhoneCfg") }
    }

    /**
     * Builds this step's result from the enabled SMS and phone rows and the subsystem lists. push
     * is always set, while ctrl is set only when the ctrl cap has messageCtrlParam. Rows with a
     * null subType are left out.
     */
    fun confirm(): UserMessageConfig {
        val userMessageConfig = UserMessageConfig()

        val userCtrlParamDTO = UserCtrlParamDTO()
        val pushParamDTO = UserPushParamDTO()

        userMessageConfig.push = pushParamDTO

        //短信推送
        notificationList.filter { it.type == 2 && it.enable && it.subType != null }.let {
            // messagePush is filled only when at least one SMS row is enabled; otherwise it stays
            // null.
            if (it.isNotEmpty()) {
                pushParamDTO.messagePush = mutableListOf()
                pushParamDTO.messagePush?.addAll(it.mapNotNull { it.subType?.type })
                it.forEach { info ->
                    if (!info.pushDetail.isNullOrEmpty()) {
                        // One item DTO is created per channel and shared by all of its rows. Each
                        // event type then replaces only its own section of it.
                        if (pushParamDTO.messagePushItem == null) {
                            pushParamDTO.messagePushItem =
                                UserPushParamDTO.PushItemDTO()
                        }
                        // Only checked details are sent. A row that is enabled but has every
                        // detail unchecked still sends an empty item list for its section.
                        if (info.subType == NotificationEventTypeEnum.ALARM) {
                            pushParamDTO.messagePushItem?.alarmPush =
                                UserPushParamDTO.PushItemDTO.AlarmPushDTO()
                            pushParamDTO.messagePushItem?.alarmPush?.alarmPushItems =
                                mutableListOf()
                            pushParamDTO.messagePushItem?.alarmPush?.alarmPushItems?.addAll(
                                info.pushDetail?.filter { it.checked }
                                    ?.mapNotNull { it.type?.type } ?: emptyList())
                            // zoneAlarmFilterTime is always sent as 0 for SMS alarm items.
                            pushParamDTO.messagePushItem?.alarmPush?.zoneAlarmFilterTime = 0
                        } else if (info.subType == NotificationEventTypeEnum.FAULT) {
                            // The fault, operation and system sections reuse AlarmPushDTO and each
                            // fill only their own list field.
                            pushParamDTO.messagePushItem?.faultPush =
                                UserPushParamDTO.PushItemDTO.AlarmPushDTO()
                            pushParamDTO.messagePushItem?.faultPush?.faultPushItems =
                                mutableListOf()
                            pushParamDTO.messagePushItem?.faultPush?.faultPushItems?.addAll(
                                info.pushDetail?.filter { it.checked }
                                    ?.mapNotNull { it.type?.type } ?: emptyList())
                        } else if (info.subType == NotificationEventTypeEnum.OPERATE) {
                            pushParamDTO.messagePushItem?.operationPush =
                                UserPushParamDTO.PushItemDTO.AlarmPushDTO()
                            pushParamDTO.messagePushItem?.operationPush?.operationPushItems =
                                mutableListOf()
                            pushParamDTO.messagePushItem?.operationPush?.operationPushItems?.addAll(
                                info.pushDetail?.filter { it.checked }
                                    ?.mapNotNull { it.type?.type } ?: emptyList())
                        } else if (info.subType == NotificationEventTypeEnum.SYSTEM) {
                            pushParamDTO.messagePushItem?.systemPush =
                                UserPushParamDTO.PushItemDTO.AlarmPushDTO()
                            pushParamDTO.messagePushItem?.systemPush?.systemPushItems =
                                mutableListOf()
                            pushParamDTO.messagePushItem?.systemPush?.systemPushItems?.addAll(
                                info.pushDetail?.filter { it.checked }
                                    ?.mapNotNull { it.type?.type } ?: emptyList())
                        }
                    }
                }
            }
        }

        //电话推送
        notificationList.filter { it.type == 3 && it.enable && it.subType != null }.let {
            if (it.isNotEmpty()) {
                // Built the same way as the SMS channel, except that the phone alarm section also
                // carries the filtering interval.
                pushParamDTO.phonePush = mutableListOf()
                pushParamDTO.phonePush?.addAll(it.mapNotNull { it.subType?.type })
                it.forEach { info ->
                    if (!info.pushDetail.isNullOrEmpty()) {
                        if (pushParamDTO.phonePushItem == null) {
                            pushParamDTO.phonePushItem =
                                UserPushParamDTO.PushItemDTO()
                        }
                        if (info.subType == NotificationEventTypeEnum.ALARM) {
                            pushParamDTO.phonePushItem?.alarmPush =
                                UserPushParamDTO.PushItemDTO.AlarmPushDTO()
                            pushParamDTO.phonePushItem?.alarmPush?.alarmPushItems =
                                mutableListOf()
                            // FilteringIntervalTime is kept out of alarmPushItems. Its selectTime
                            // goes to the top-level filteringIntervalTime field instead, whether
                            // or not it is checked.
                            pushParamDTO.phonePushItem?.alarmPush?.alarmPushItems?.addAll(
                                info.pushDetail?.filter { it.checked && it.type != NotificationEventTypeEnum.PushDetailTypeEnum.FilteringIntervalTime }
                                    ?.mapNotNull { it.type?.type } ?: emptyList())
                            // zoneAlarmFilterTime is always sent as 0 for phone alarm items too.
                            pushParamDTO.phonePushItem?.alarmPush?.zoneAlarmFilterTime = 0
                            info.pushDetail?.filter { it.type == NotificationEventTypeEnum.PushDetailTypeEnum.FilteringIntervalTime }
                                ?.forEach { pushParamDTO.filteringIntervalTime = it.selectTime }
                        } else if (info.subType == NotificationEventTypeEnum.FAULT) {
                            pushParamDTO.phonePushItem?.faultPush =
                                UserPushParamDTO.PushItemDTO.AlarmPushDTO()
                            pushParamDTO.phonePushItem?.faultPush?.faultPushItems =
                                mutableListOf()
                            pushParamDTO.phonePushItem?.faultPush?.faultPushItems?.addAll(
                                info.pushDetail?.filter { it.checked }
                                    ?.mapNotNull { it.type?.type } ?: emptyList())
                        } else if (info.subType == NotificationEventTypeEnum.OPERATE) {
                            pushParamDTO.phonePushItem?.operationPush =
                                UserPushParamDTO.PushItemDTO.AlarmPushDTO()
                            pushParamDTO.phonePushItem?.operationPush?.operationPushItems =
                                mutableListOf()
                            pushParamDTO.phonePushItem?.operationPush?.operationPushItems?.addAll(
                                info.pushDetail?.filter { it.checked }
                                    ?.mapNotNull { it.type?.type } ?: emptyList())
                        } else if (info.subType == NotificationEventTypeEnum.SYSTEM) {
                            pushParamDTO.phonePushItem?.systemPush =
                                UserPushParamDTO.PushItemDTO.AlarmPushDTO()
                            pushParamDTO.phonePushItem?.systemPush?.systemPushItems =
                                mutableListOf()
                            pushParamDTO.phonePushItem?.systemPush?.systemPushItems?.addAll(
                                info.pushDetail?.filter { it.checked }
                                    ?.mapNotNull { it.type?.type } ?: emptyList())
                        }
                    }
                }
            }
        }

        // Uses the same condition as the footer. ctrl carries the current arm and disarm numbers,
        // copied into new lists.
        if ((userCtrlParamsCap?.items?.properties as? UserCtrlParamsCap.UserCtrlParamsObj)?.messageCtrlParam != null) {
            userCtrlParamDTO.messageCtrlParam = UserCtrlParamDTO.MessageCtrlParamDTO()

            userCtrlParamDTO.messageCtrlParam?.subSystemArm = mutableListOf()
            userCtrlParamDTO.messageCtrlParam?.subSystemArm?.addAll(armSubSysList)
            userCtrlParamDTO.messageCtrlParam?.subSystemDisarm = mutableListOf()
            userCtrlParamDTO.messageCtrlParam?.subSystemDisarm?.addAll(disarmSubSysList)
            userMessageConfig.ctrl = userCtrlParamDTO
        }

        return userMessageConfig
    }

    /**
     * Called by the adapter when a switch is toggled. It only updates the row's enable flag and
     * does not notify the adapter.
     */
    override fun switch_(isOn: Boolean, position: Int) {
        if (notificationList[position].enable == isOn) {
            return
        }

        notificationList[position].enable = isOn

    }

    /**
     * Turns every row and detail off, then enables the SMS and phone rows whose event codes appear
     * in userConfigDTO and checks each detail type listed for them. Codes with no matching row,
     * and detail types a row lacks, are ignored. Only the message and phone lists are read.
     */
    fun updateDefaultNotification(userConfigDTO: UserConfigDTO) {
        //首先全部取消选择
        notificationList.forEach {
            it.enable = false
            it.pushDetail?.forEach { detail ->
                detail.checked = false
            }
        }
        // For each SMS code, the first SMS row with that event type is enabled. For example, a
        // code equal to ALARM.type enables the SMS alarm row and checks those of its details whose
        // types appear in alarmPushItems.
        userConfigDTO.eventPushParams?.messagePush?.forEach {
            //将相关通知配置选中
            notificationList.firstOrNull { list -> list.type == 2 && list.subType?.type == it }
                ?.also { info ->
                    info.enable = true
                    if (it == NotificationEventTypeEnum.ALARM.type) {
                        userConfigDTO.eventPushParams?.messagePushItem?.alarmPush?.alarmPushItems?.forEach {
                            info.pushDetail?.firstOrNull { detail ->
                                detail.type?.type == it
                            }?.also { detail ->
                                detail.checked = true
                            }
                        }
                    } else if (it == NotificationEventTypeEnum.FAULT.type) {
                        userConfigDTO.eventPushParams?.messagePushItem?.faultPush?.faultPushItems?.forEach {
                            info.pushDetail?.firstOrNull { detail ->
                                detail.type?.type == it
                            }?.also { detail ->
                                detail.checked = true
                            }
                        }
                    } else if (it == NotificationEventTypeEnum.OPERATE.type) {
                        userConfigDTO.eventPushParams?.messagePushItem?.operationPush?.operationPushItems?.forEach {
                            info.pushDetail?.firstOrNull { detail ->
                                detail.type?.type == it
                            }?.also { detail ->
                                detail.checked = true
                            }
                        }
                    } else if (it == NotificationEventTypeEnum.SYSTEM.type) {
                        userConfigDTO.eventPushParams?.messagePushItem?.systemPush?.systemPushItems?.forEach {
                            info.pushDetail?.firstOrNull { detail ->
                                detail.type?.type == it
                            }?.also { detail ->
                                detail.checked = true
                            }
                        }
                    }
                }
        }

        // Phone rows are restored the same way, from phonePush and phonePushItem.
        userConfigDTO.eventPushParams?.phonePush?.forEach {
            //将相关通知配置选中
            notificationList.firstOrNull { list -> list.type == 3 && list.subType?.type == it }
                ?.also { info ->
                    info.enable = true
                    if (it == NotificationEventTypeEnum.ALARM.type) {
                        userConfigDTO.eventPushParams?.phonePushItem?.alarmPush?.alarmPushItems?.forEach {
                            info.pushDetail?.firstOrNull { detail ->
                                detail.type?.type == it
                            }?.also { detail ->

                                detail.checked = true
                            }
                        }
                    } else if (it == NotificationEventTypeEnum.FAULT.type) {
                        userConfigDTO.eventPushParams?.phonePushItem?.faultPush?.faultPushItems?.forEach {
                            info.pushDetail?.firstOrNull { detail ->
                                detail.type?.type == it
                            }?.also { detail ->
                                detail.checked = true
                            }
                        }
                    } else if (it == NotificationEventTypeEnum.OPERATE.type) {
                        userConfigDTO.eventPushParams?.phonePushItem?.operationPush?.operationPushItems?.forEach {
                            info.pushDetail?.firstOrNull { detail ->
                                detail.type?.type == it
                            }?.also { detail ->
                                detail.checked = true
                            }
                        }
                    } else if (it == NotificationEventTypeEnum.SYSTEM.type) {
                        userConfigDTO.eventPushParams?.phonePushItem?.systemPush?.systemPushItems?.forEach {
                            info.pushDetail?.firstOrNull { detail ->
                                detail.type?.type == it
                            }?.also { detail ->
                                detail.checked = true
                            }
                        }
                    }
                }
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * Applies a result to the rows matching the channel and event type: their details are replaced
     * and enable is set to pushStatus. The new details are copied into each row's existing list,
     * so a row whose pushDetail is null stays without details. Only the position of the last
     * matching row is refreshed, and position 0 when none matches.
     */
    fun updateNotification(
        notificationType: Int, pushType: Int, pushStatus: Boolean, pushDetailList: List<NotificationDetailPushItemInfo>
    ) {
        var index = 0
        notificationList.forEachIndexed { i, info ->
            if (info.subType?.type == pushType && info.type != null && notificationType == info.type) {
                info.pushDetail?.clear()
                info.pushDetail?.addAll(pushDetailList)
                info.enable = pushStatus
                index = i
            }
        }
        adapter.notifyItemChanged(index)
    }

    /**
     * Stores the flag for later row builds in finally_ and removes any existing phone rows right
     * away. Passing true does not bring back phone rows that were already removed.
     */
    fun updateSupportPhonePush(supportPhonePush: Boolean) {
        this.supportPhonePush = supportPhonePush
        notificationList.removeAll { it.type == 3 }
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Stores deviceId under the key that the lazy deviceId property reads, which the fragment
         * needs before it can build its adapter.
         */
        fun newInstance(deviceId: DeviceId): AddNotificationSettingFragment {
            val bundle: Bundle = Bundle()
            bundle.putParcelable("INTENT_DEVICE_ID", deviceId)

            return AddNotificationSettingFragment().apply {
                arguments = bundle
            }
        }
    }
}
