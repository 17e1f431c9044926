/*
 * Presenter for one user's notification settings on an alarm device: it loads the device's push
 * capability description, the user's permission limits and the user's current push settings, then
 * turns them into a flat list of rows, one per channel and event category, which the view renders.
 * getUserNotification first paints from cached data, then refreshes by one of two paths: a
 * device-shadow read that repaints directly, or a prop-list request plus a capability read, joined
 * through requestCount so initList runs only when both have finished. setUserPushDetail and
 * switchPush rebuild the whole payload for one channel from copies of the rows and send it. The
 * rows are updated only after the write succeeds. userPushList, userPush and the two capability
 * fields are shared by every path and are rebuilt or overwritten in place.
 */
package hik.common.os.axalarmmodule.setting.user.detail

import android.content.Context
import io.reactivex.Observable
import ezpm.service.ServiceLocator
import ezpm.util3.MiscUtils
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.constant.NotificationEventTypeEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.api.PropListRequestHelper
import hik.common.os.axalarmmodule.http.cap.user.UserCtrlParamsCap
import hik.common.os.axalarmmodule.http.cap.user.UserPushParamsCap
import hik.common.os.axalarmmodule.http.dto.UserCtrlParamDTO
import hik.common.os.axalarmmodule.http.dto.UserPushParamDTO
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.http.resp.PropListItem
import hik.common.os.axalarmmodule.http.resp.UserPermissionCapResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.model.NotificationDetailPushItemInfo
import hik.common.os.axalarmmodule.setting.user.model.NotificationPushItemInfo
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import java.util.concurrent.atomic.AtomicInteger

/**
 * Acts as the view's presenter and also as the listener for PropListRequestHelper, so prop-list
 * results arrive through onResultCallback and onResultError on this same instance.
 */
class NotificationSettingPresenter(
		val view: NotificationSettingContract.View, val context: Context, private val deviceId: DeviceId,
) : BasePresenter(view),
		NotificationSettingContract.Presenter,
		PropListRequestHelper.PropListDataListener {

	/**
	 * Lazy, but the init block below reads it during construction, so it is resolved when the
	 * presenter is created.
	 */
	private val kmpDependencies by lazy {
		AlarmMainKmpDependenciesProvider.provide()
	}
	/**
	 * Set once in init; stays null when no platform info is found, and getUserNotification then
	 * takes the prop-list path because a null alarmDeviceType is not 1.
	 */
	private var device: AlarmDeviceInfo? = null

	/**
	 * Capability schema for push parameters; whether it is null decides if addPushItems builds
	 * default rows or capability-driven rows.
	 */
	var userPushCap: UserPushParamsCap? = null
	var userCtrlCap: UserCtrlParamsCap? = null
	/**
	 * The selected user's current push settings, filled from the cache, the prop-list result or
	 * the shadow read; null means no channel is enabled and no detail is checked.
	 */
	private var userPush: UserPushParamDTO? = null
	/**
	 * Within this class it is assigned only by the shadow read in getUserPushInternal, matched by
	 * id against userId; it is passed to the view as it stands.
	 */
	var userCtrl: UserCtrlParamDTO? = null

	/**
	 * Chosen in initList by matching the user's type, scope and duration; its eventPushParams
	 * decides which detail items may be listed.
	 */
	private var userPermissionCap: UserPermissionCapResp? = null

	/**
	 * Picks the user's record out of device lists and is sent as ID in every write; null until
	 * getUserNotification runs.
	 */
	private var userId: Int? = null

	private var userInfo: UserInfo? = null

	/**
	 * When true, initList builds no app-push (type 1) rows.
	 */
	private var isLocal: Boolean = false

	private var currentUserInfo: UserInfo? = null

	/**
	 * Per-device registry keyed by serial; supplies cached capabilities, the version used for DB
	 * capability lookups and the permission capability list.
	 */
	private val dataManager = AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)

	/**
	 * Defaults to true; when false, initList builds no phone-call (type 3) rows and skips them
	 * when marking enabled rows.
	 */
	private var supportPhoneCall: Boolean = true

	/**
	 * Three states: null when no product profile was found, else whether it lists DialPhoneCfg;
	 * only false can reveal the filtering interval row.
	 */
	private var supportsDialPhoneCfg: Boolean? = null

	init {
		// Runs before the property initializers declared below it, so it must not use
		// propRequestHelper, userPushList or requestCount.
		device = kmpDependencies.getPlatformDeviceInfo(deviceId.kmpDeviceId)?.toAlarmDeviceInfo()
	}

	/**
	 * Delivers its results back to this presenter as the listener passed to startRequest.
	 */
	private var propRequestHelper: PropListRequestHelper = PropListRequestHelper()

	/**
	 * The rows the view renders: initList clears and refills it, switchPush indexes it by
	 * position, and successful writes change rows in place.
	 */
	val userPushList: MutableList<NotificationPushItemInfo> = ArrayList()

	/**
	 * Counts loads still running in the prop-list path; each start adds one and each result
	 * removes one. Example: both loads start, giving 2; the prop-list result brings it to 1 and
	 * onRequestComplete returns; the capability result brings it to 0 and the list is rebuilt.
	 */
	private val requestCount = AtomicInteger(0)
	/**
	 * The fields are stored first because initList, reached through showCachedNotification, reads
	 * userInfo, isLocal and supportPhoneCall. updateDialPhoneCfgSupport must also run before it,
	 * so the first paint already knows whether to show the filtering interval row. Later results
	 * repaint over the cached view.
	 */
	override fun getUserNotification(userId: Int, isLocalUser: Boolean, userInfo: UserInfo, supportPhoneCall: Boolean) {
		this.userId = userId
		this.isLocal = isLocalUser
		this.userInfo = userInfo
		this.supportPhoneCall = supportPhoneCall

		currentUserInfo = UserManager.getCurrentUser(deviceId.deviceSerial)
		updateDialPhoneCfgSupport()
		showCachedNotification()

		// Read before the branch because it decides, together with the device version, which fetch
		// path a type-1 device uses.
		val otapListSwitch = ServiceLocator.get(AlarmModuleService::class.java).getOTAPListSwitch()
		val service = ServiceLocator.get(AlarmModuleInnerService::class.java)

		// A type-1 device uses the prop-list path only when it is a higher-version home device and
		// the switch is on; otherwise it uses the shadow path. Any other type, or a null device,
		// always uses the prop-list path.
		if (device?.alarmDeviceType == 1) {
			if (service.isHigherVersionHomeDevice(deviceId.deviceSerial) && otapListSwitch) {
				getUserInfoListByPageInternal()
				getUserPermissionCap()
			} else {
				// The shadow path leaves requestCount alone and paints from its own onNext.
				getUserPushInternal()
			}
		} else {

			getUserInfoListByPageInternal()
			getUserPermissionCap()
		}
	}

	/**
	 * Requests the single UserPushChangeSync property under EventMessageMgr; the helper answers
	 * through onResultCallback or onResultError.
	 */
	private fun getUserInfoListByPageInternal() {
		// Incremented before the request starts, so the decrement in the callback stays balanced
		// even if the helper calls back at once.
		requestCount.incrementAndGet()
		val requestList = ArrayList<PropListItem>()
		requestList.add(PropListItem("EventMessageMgr", "UserPushChangeSync"))
		propRequestHelper.startRequest(deviceId.deviceSerial, requestList, this)
	}

	/**
	 * Reads the control and push capability entries through the DB helper and pairs them. A failed
	 * control capability is replaced by an empty PropActionCap so the pair can still be built,
	 * while a failed push capability ends the stream in onError.
	 */
	private fun getUserPermissionCap() {
		requestCount.incrementAndGet()
		val userCtrlCap = AlarmModuleDbHelper
				.getDeviceCap("EventMessageMgr", "UserCtrlParams", UserCtrlParamsCap::class.java, context = context, deviceId = deviceId.deviceSerial, kmpDeviceId = deviceId.kmpDeviceId, version = dataManager.version)
				.onErrorResumeNext { _: Throwable ->
					Observable.just(OtapCapResp.PropActionCap())
				}
		// 查询推送设置信息
		val userPushCap = AlarmModuleDbHelper
				.getDeviceCap("EventMessageMgr", "UserPushParams", UserPushParamsCap::class.java, context = context, deviceId = deviceId.deviceSerial, kmpDeviceId = deviceId.kmpDeviceId, version = dataManager.version)
		// zip emits only when both sources have emitted, so each capability field below is
		// assigned from a single combined result.
		val zip = Observable.zip(userCtrlCap, userPushCap) { ctrlResp: OtapCapResp.PropActionCap, pushResp: OtapCapResp.PropActionCap ->
			Pair(ctrlResp, pushResp)
		}
		subscribeAsync(zip, object : AXEcoSubscriber<Pair<OtapCapResp.PropActionCap, OtapCapResp.PropActionCap>>(view, deviceSerial = deviceId.deviceSerial) {
			override fun onNext(t: Pair<OtapCapResp.PropActionCap, OtapCapResp.PropActionCap>) {
				// The type checks leave a field untouched when an entry, such as the empty
				// fallback, does not hold the expected capability type.
				if (t.first.data is UserCtrlParamsCap) {
					this@NotificationSettingPresenter.userCtrlCap = t.first.data as UserCtrlParamsCap
				}
				if (t.second.data is UserPushParamsCap) {
					this@NotificationSettingPresenter.userPushCap = t.second.data as UserPushParamsCap
				}
			}

			// Releases this request's slot and rebuilds only if the prop-list request has already
			// finished.
			override fun finally_() {
				requestCount.decrementAndGet()
				onRequestComplete()
			}

			// After the base class handles the error, the completion check runs again so the
			// screen is still rebuilt from whatever is held when no other load is pending.
			override fun onError(e: Throwable) {
				super.onError(e)

				onRequestComplete()
			}
		})
	}

	/**
	 * Keeps only UserPushParamDTO entries under UserPushChangeSync whose ID equals userId. For
	 * example, with entries for IDs 1, 2 and 3 and userId 2, userPush becomes the ID 2 entry; with
	 * no match, the cached value stays.
	 */
	override fun onResultCallback(result: List<PropListItem>) {
		requestCount.decrementAndGet()

		result.forEach {
			it.result?.forEach { result ->
				if (it.propId == "UserPushChangeSync" && result is UserPushParamDTO) {
					if (result.ID == userId) {
						this.userPush = result
					}
				}
			}
		}
		onRequestComplete()
	}

	/**
	 * A failed prop-list read still releases its slot, so the list is rebuilt from cached or
	 * previously held data.
	 */
	override fun onResultError() {
		requestCount.decrementAndGet()

		onRequestComplete()
	}

	/**
	 * Reads the user control and push settings from the device shadow and both capability entries
	 * from the DB in parallel, then builds and shows the list directly in onNext.
	 */
	private fun getUserPushInternal() {
		val propList = MultiPropShadowReq()
		// If resetDevicePropList returns null, the safe call skips adding the first entry.
		val multiPropList = MiscUtils.resetDevicePropList(propList)
		multiPropList?.add(
				MultiPropShadowReq.MultiDevicePropReqListDTO(deviceId.deviceSerial, "EventMessageMgr", propId = "UserCtrlParams")
		)
		propList.multiDevicePropReqList?.add(
				MultiPropShadowReq.MultiDevicePropReqListDTO(deviceId.deviceSerial, "EventMessageMgr", propId = "UserPushParams")
		)

		// The class tokens tell the DB helper how to parse each capability entry.
		val capList = ArrayList<OTAPInfo>()

		capList.add(OTAPInfo("EventMessageMgr", "UserCtrlParams", UserCtrlParamsCap::class.java))
		capList.add(OTAPInfo("EventMessageMgr", "UserPushParams", UserPushParamsCap::class.java))

		val getShadow = OtapHelper.getMultiPropFromShadow(deviceId.deviceSerial, arrayListOf(deviceId.deviceSerial), propList)

		val getCap = AlarmModuleDbHelper
				.getDeviceCapListByDomainFunctionFromDB(capList, context, deviceId.deviceSerial, deviceId.kmpDeviceId, dataManager.version)
		val zip = Observable.zip(getShadow, getCap) { t1: List<MultiPropShadowResp.PropShadowItem>, t2: List<OtapCapResp.PropActionCap> ->
			Pair(t1, t2)
		}
		subscribeAsync(zip, object : AXEcoSubscriber<Pair<List<MultiPropShadowResp.PropShadowItem>, List<OtapCapResp.PropActionCap>>>(view, deviceSerial = deviceId.deviceSerial) {
			override fun onNext(t: Pair<List<MultiPropShadowResp.PropShadowItem>, List<OtapCapResp.PropActionCap>>) {
				// Push entries match on ID and control entries on id; when several entries match,
				// the last one wins.
				t.first.forEach { prop ->
					if (prop.propId == "UserPushParams") {
						if (prop.data is List<*>) {
							(prop.data as List<*>).forEach {
								if (it is UserPushParamDTO) {
									if (it.ID == userId) {
										userPush = it
									}
								}
							}
						}
					} else if (prop.propId == "UserCtrlParams") {
						if (prop.data is List<*>) {
							(prop.data as List<*>).forEach {
								if (it is UserCtrlParamDTO) {
									if (it.id == userId) {
										userCtrl = it
									}
								}
							}
						}
					}
				}

				// Capabilities are assigned by runtime type, so their order in the list does not
				// matter.
				t.second.forEach { prop ->
					if (prop.data is UserPushParamsCap) {
						userPushCap = prop.data as UserPushParamsCap
					} else if (prop.data is UserCtrlParamsCap) {
						userCtrlCap = prop.data as UserCtrlParamsCap
					}
				}
				initList()
				view.showNotifications(userPushList, userCtrl, userPushCap, userCtrlCap)
			}
		})
	}

	/**
	 * Sends only this user's arm and disarm subsystem lists. A null argument leaves that field
	 * null in the DTO, while an empty list sets it to an empty list. SetUserCtrlSubscriber
	 * receives both lists and this presenter to handle the outcome.
	 */
	override fun setUserCtrl(armList: List<Int>?, disarmList: List<Int>?) {
		val userCtrlParam = UserCtrlParamDTO()
		userCtrlParam.id = userId
		userCtrlParam.messageCtrlParam = UserCtrlParamDTO.MessageCtrlParamDTO()
		if (armList != null) {
			userCtrlParam.messageCtrlParam?.subSystemArm = ArrayList()
			userCtrlParam.messageCtrlParam?.subSystemArm?.addAll(armList)
		}
		if (disarmList != null) {
			userCtrlParam.messageCtrlParam?.subSystemDisarm = ArrayList()
			userCtrlParam.messageCtrlParam?.subSystemDisarm?.addAll(disarmList)
		}

		view.showWaitingDialog()
		subscribeAsync(OtapHelper.modifyUserCtrlParam(deviceId.deviceSerial, userCtrlParam), SetUserCtrlSubscriber(armList, disarmList, this, view, deviceId.deviceSerial))
	}

	/**
	 * Rebuilds the complete payload for one channel from copies of the rows, with the edited row's
	 * enable flag and details replaced. The real rows change only in onNext, after the device
	 * accepts the write.
	 */
	override fun setUserPushDetail(notificationType: Int, pushType: Int, pushStatus: Boolean, pushDetail: List<NotificationDetailPushItemInfo>) {
		val userPushParamDTO = UserPushParamDTO()
		userPushParamDTO.ID = userId

		val tempPushList = ArrayList<NotificationPushItemInfo>()

		userPushList.forEach {
			tempPushList.add(it.copy())
		}

		// Matches on channel and event code; if no row matches, the payload is built from the
		// unchanged copies.
		tempPushList.find { it.type == notificationType && it.subType?.type == pushType }?.run {
			this.enable = pushStatus
			this.pushDetail?.clear()
			this.pushDetail?.addAll(pushDetail)
		}

		// notification type: 1 = app push, 2 = SMS, 3 = phone call
		if (notificationType == 1) {
			// Only the edited channel's fields are filled; the other channels' lists and items
			// stay null in the DTO.
			userPushParamDTO.cloudPush = ArrayList()
			userPushParamDTO.cloudPushItem = UserPushParamDTO.PushItemDTO()
			// Example: ALARM enabled with details A (checked) and B (unchecked), FAULT disabled.
			// This gives cloudPush = [ALARM code] and alarmPushItems = [A code] with
			// zoneAlarmFilterTime 0, and no faultPush. An enabled category outside the four
			// branches adds only its code.
			tempPushList.filter { it.type == notificationType && it.enable && it.subType?.type != null }.forEach {
				userPushParamDTO.cloudPush?.add(it.subType?.type!!)
				if (it.subType == NotificationEventTypeEnum.ALARM) {
					userPushParamDTO.cloudPushItem?.alarmPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
					userPushParamDTO.cloudPushItem?.alarmPush?.zoneAlarmFilterTime = 0
					userPushParamDTO.cloudPushItem?.alarmPush?.alarmPushItems = ArrayList()

					it.pushDetail?.filter { detail -> detail.checked && detail.type != null }?.forEach { item ->
						userPushParamDTO.cloudPushItem?.alarmPush?.alarmPushItems?.add(item.type?.type!!)
					}
				} else if (it.subType == NotificationEventTypeEnum.FAULT) {
					userPushParamDTO.cloudPushItem?.faultPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
					userPushParamDTO.cloudPushItem?.faultPush?.faultPushItems = ArrayList()
					it.pushDetail?.filter { detail -> detail.checked && detail.type != null }?.forEach { item ->
						userPushParamDTO.cloudPushItem?.faultPush?.faultPushItems?.add(item.type?.type!!)
					}
				} else if (it.subType == NotificationEventTypeEnum.OPERATE) {
					userPushParamDTO.cloudPushItem?.operationPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
					userPushParamDTO.cloudPushItem?.operationPush?.operationPushItems = ArrayList()
					it.pushDetail?.filter { detail -> detail.checked && detail.type != null }?.forEach { item ->
						userPushParamDTO.cloudPushItem?.operationPush?.operationPushItems?.add(item.type?.type!!)
					}
				} else if (it.subType == NotificationEventTypeEnum.SYSTEM) {
					userPushParamDTO.cloudPushItem?.systemPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
					userPushParamDTO.cloudPushItem?.systemPush?.systemPushItems = ArrayList()
					it.pushDetail?.filter { detail -> detail.checked && detail.type != null }?.forEach { item ->
						userPushParamDTO.cloudPushItem?.systemPush?.systemPushItems?.add(item.type?.type!!)
					}
				}
			}
		} else if (notificationType == 2) {
			// The SMS channel follows the same rules as app push, writing into messagePush and
			// messagePushItem.
			userPushParamDTO.messagePush = ArrayList()
			userPushParamDTO.messagePushItem = UserPushParamDTO.PushItemDTO()
			tempPushList.filter { it.type == notificationType && it.enable && it.subType?.type != null }.forEach {
				userPushParamDTO.messagePush?.add(it.subType?.type!!)
				if (it.subType == NotificationEventTypeEnum.ALARM) {
					userPushParamDTO.messagePushItem?.alarmPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
					userPushParamDTO.messagePushItem?.alarmPush?.zoneAlarmFilterTime = 0
					userPushParamDTO.messagePushItem?.alarmPush?.alarmPushItems = ArrayList()
					it.pushDetail?.filter { detail -> detail.checked && detail.type != null }?.forEach { item ->
						userPushParamDTO.messagePushItem?.alarmPush?.alarmPushItems?.add(item.type?.type!!)
					}
				} else if (it.subType == NotificationEventTypeEnum.FAULT) {
					userPushParamDTO.messagePushItem?.faultPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
					userPushParamDTO.messagePushItem?.faultPush?.faultPushItems = ArrayList()
					it.pushDetail?.filter { detail -> detail.checked && detail.type != null }?.forEach { item ->
						userPushParamDTO.messagePushItem?.faultPush?.faultPushItems?.add(item.type?.type!!)
					}
				} else if (it.subType == NotificationEventTypeEnum.OPERATE) {
					userPushParamDTO.messagePushItem?.operationPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
					userPushParamDTO.messagePushItem?.operationPush?.operationPushItems = ArrayList()
					it.pushDetail?.filter { detail -> detail.checked && detail.type != null }?.forEach { item ->
						userPushParamDTO.messagePushItem?.operationPush?.operationPushItems?.add(item.type?.type!!)
					}
				} else if (it.subType == NotificationEventTypeEnum.SYSTEM) {
					userPushParamDTO.messagePushItem?.systemPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
					userPushParamDTO.messagePushItem?.systemPush?.systemPushItems = ArrayList()
					it.pushDetail?.filter { detail -> detail.checked && detail.type != null }?.forEach { item ->
						userPushParamDTO.messagePushItem?.systemPush?.systemPushItems?.add(item.type?.type!!)
					}
				}
			}
		} else if (notificationType == 3) {
			// The phone channel follows the same rules, except that the filtering interval detail
			// is handled separately below.
			userPushParamDTO.phonePush = ArrayList()
			userPushParamDTO.phonePushItem = UserPushParamDTO.PushItemDTO()
			tempPushList.filter { it.type == notificationType && it.enable && it.subType?.type != null }.forEach {
				userPushParamDTO.phonePush?.add(it.subType?.type!!)
				if (it.subType == NotificationEventTypeEnum.ALARM) {
					userPushParamDTO.phonePushItem?.alarmPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
					userPushParamDTO.phonePushItem?.alarmPush?.zoneAlarmFilterTime = 0
					userPushParamDTO.phonePushItem?.alarmPush?.alarmPushItems = ArrayList()
					// The filtering interval detail sets the top-level filteringIntervalTime from
					// selectTime whether or not it is checked; if there are several such details,
					// the last one wins.
					it.pushDetail?.filter { detail -> detail.type == NotificationEventTypeEnum.PushDetailTypeEnum.FilteringIntervalTime }?.forEach { item ->
						userPushParamDTO.filteringIntervalTime = item.selectTime
					}
					// The filtering interval detail is left out of alarmPushItems, so only real
					// alarm detail codes are sent.
					it.pushDetail?.filter { detail -> detail.checked && detail.type != null && detail.type != NotificationEventTypeEnum.PushDetailTypeEnum.FilteringIntervalTime }?.forEach { item ->
						userPushParamDTO.phonePushItem?.alarmPush?.alarmPushItems?.add(item.type?.type!!)
					}
				} else if (it.subType == NotificationEventTypeEnum.FAULT) {
					userPushParamDTO.phonePushItem?.faultPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
					userPushParamDTO.phonePushItem?.faultPush?.faultPushItems = ArrayList()
					it.pushDetail?.filter { detail -> detail.checked && detail.type != null }?.forEach { item ->
						userPushParamDTO.phonePushItem?.faultPush?.faultPushItems?.add(item.type?.type!!)
					}
				} else if (it.subType == NotificationEventTypeEnum.OPERATE) {
					userPushParamDTO.phonePushItem?.operationPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
					userPushParamDTO.phonePushItem?.operationPush?.operationPushItems = ArrayList()
					it.pushDetail?.filter { detail -> detail.checked && detail.type != null }?.forEach { item ->
						userPushParamDTO.phonePushItem?.operationPush?.operationPushItems?.add(item.type?.type!!)
					}
				} else if (it.subType == NotificationEventTypeEnum.SYSTEM) {
					userPushParamDTO.phonePushItem?.systemPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
					userPushParamDTO.phonePushItem?.systemPush?.systemPushItems = ArrayList()
					it.pushDetail?.filter { detail -> detail.checked && detail.type != null }?.forEach { item ->
						userPushParamDTO.phonePushItem?.systemPush?.systemPushItems?.add(item.type?.type!!)
					}
				}
			}
		}

		// The waiting dialog is dismissed in finally_; the rows, toast and repaint happen only in
		// onNext.
		view.showWaitingDialog()
		subscribeAsync(OtapHelper.modifyUserPushParam(deviceId.deviceSerial, userPushParamDTO), object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceId.deviceSerial) {
			override fun onNext(t: Unit) {
				// Applies to the real row the same change that was sent.
				userPushList.find { it.type == notificationType && it.subType?.type == pushType }?.run {
					this.enable = pushStatus
					this.pushDetail?.clear()
					this.pushDetail?.addAll(pushDetail)
				}
				view.showToast(R.string.save_success)
				view.showNotifications(userPushList, userCtrl, userPushCap, userCtrlCap)
			}

			override fun finally_() {
				view.dismissWaitingDialog()
			}
		})
	}

	/**
	 * position indexes userPushList directly, so it must be in range. Only the row's enable flag
	 * is toggled; its details are sent as they are. The payload is built as in setUserPushDetail,
	 * and SwitchPushSubscriber receives the original row.
	 */
	override fun switchPush(position: Int, pushStatus: Boolean) {
		val notificationPushItemInfo = userPushList[position]
		val userPushParamDTO = UserPushParamDTO()
		userPushParamDTO.ID = userId

		val tempPushList = ArrayList<NotificationPushItemInfo>()

		userPushList.forEach {
			tempPushList.add(it.copy())
		}

		// The row is matched by channel and event code rather than by position, so it is the copy
		// of the same row that changes.
		tempPushList.find { it.type == notificationPushItemInfo.type && it.subType?.type == notificationPushItemInfo.subType?.type }?.run {
			this.enable = pushStatus
		}

		// Only the clicked row's channel is written, using the same per-category rules as
		// setUserPushDetail.
		if (notificationPushItemInfo.type == 1) {

			userPushParamDTO.cloudPush = ArrayList()
			userPushParamDTO.cloudPushItem = UserPushParamDTO.PushItemDTO()
			tempPushList.filter { it.type == notificationPushItemInfo.type && it.enable && it.subType?.type != null }.forEach {
				userPushParamDTO.cloudPush?.add(it.subType?.type!!)
				if (it.subType == NotificationEventTypeEnum.ALARM) {
					userPushParamDTO.cloudPushItem?.alarmPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
					userPushParamDTO.cloudPushItem?.alarmPush?.zoneAlarmFilterTime = 0
					userPushParamDTO.cloudPushItem?.alarmPush?.alarmPushItems = ArrayList()

					it.pushDetail?.filter { detail -> detail.checked && detail.type != null }?.forEach { item ->
						userPushParamDTO.cloudPushItem?.alarmPush?.alarmPushItems?.add(item.type?.type!!)
					}
				} else if (it.subType == NotificationEventTypeEnum.FAULT) {
					userPushParamDTO.cloudPushItem?.faultPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
					userPushParamDTO.cloudPushItem?.faultPush?.faultPushItems = ArrayList()
					it.pushDetail?.filter { detail -> detail.checked && detail.type != null }?.forEach { item ->
						userPushParamDTO.cloudPushItem?.faultPush?.faultPushItems?.add(item.type?.type!!)
					}
				} else if (it.subType == NotificationEventTypeEnum.OPERATE) {
					userPushParamDTO.cloudPushItem?.operationPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
					userPushParamDTO.cloudPushItem?.operationPush?.operationPushItems = ArrayList()
					it.pushDetail?.filter { detail -> detail.checked && detail.type != null }?.forEach { item ->
						userPushParamDTO.cloudPushItem?.operationPush?.operationPushItems?.add(item.type?.type!!)
					}
				} else if (it.subType == NotificationEventTypeEnum.SYSTEM) {
					userPushParamDTO.cloudPushItem?.systemPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
					userPushParamDTO.cloudPushItem?.systemPush?.systemPushItems = ArrayList()
					it.pushDetail?.filter { detail -> detail.checked && detail.type != null }?.forEach { item ->
						userPushParamDTO.cloudPushItem?.systemPush?.systemPushItems?.add(item.type?.type!!)
					}
				}
			}
		} else if (notificationPushItemInfo.type == 2) {
			userPushParamDTO.messagePush = ArrayList()
			userPushParamDTO.messagePushItem = UserPushParamDTO.PushItemDTO()
			tempPushList.filter { it.type == notificationPushItemInfo.type && it.enable && it.subType?.type != null }.forEach {
				userPushParamDTO.messagePush?.add(it.subType?.type!!)
				if (it.subType == NotificationEventTypeEnum.ALARM) {
					userPushParamDTO.messagePushItem?.alarmPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
					userPushParamDTO.messagePushItem?.alarmPush?.zoneAlarmFilterTime = 0
					userPushParamDTO.messagePushItem?.alarmPush?.alarmPushItems = ArrayList()
					it.pushDetail?.filter { detail -> detail.checked && detail.type != null }?.forEach { item ->
						userPushParamDTO.messagePushItem?.alarmPush?.alarmPushItems?.add(item.type?.type!!)
					}
				} else if (it.subType == NotificationEventTypeEnum.FAULT) {
					userPushParamDTO.messagePushItem?.faultPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
					userPushParamDTO.messagePushItem?.faultPush?.faultPushItems = ArrayList()
					it.pushDetail?.filter { detail -> detail.checked && detail.type != null }?.forEach { item ->
						userPushParamDTO.messagePushItem?.faultPush?.faultPushItems?.add(item.type?.type!!)
					}
				} else if (it.subType == NotificationEventTypeEnum.OPERATE) {
					userPushParamDTO.messagePushItem?.operationPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
					userPushParamDTO.messagePushItem?.operationPush?.operationPushItems = ArrayList()
					it.pushDetail?.filter { detail -> detail.checked && detail.type != null }?.forEach { item ->
						userPushParamDTO.messagePushItem?.operationPush?.operationPushItems?.add(item.type?.type!!)
					}
				} else if (it.subType == NotificationEventTypeEnum.SYSTEM) {
					userPushParamDTO.messagePushItem?.systemPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
					userPushParamDTO.messagePushItem?.systemPush?.systemPushItems = ArrayList()
					it.pushDetail?.filter { detail -> detail.checked && detail.type != null }?.forEach { item ->
						userPushParamDTO.messagePushItem?.systemPush?.systemPushItems?.add(item.type?.type!!)
					}
				}
			}
		} else if (notificationPushItemInfo.type == 3) {
			userPushParamDTO.phonePush = ArrayList()
			userPushParamDTO.phonePushItem = UserPushParamDTO.PushItemDTO()
			tempPushList.filter { it.type == notificationPushItemInfo.type && it.enable && it.subType?.type != null }.forEach {
				userPushParamDTO.phonePush?.add(it.subType?.type!!)
				if (it.subType == NotificationEventTypeEnum.ALARM) {
					userPushParamDTO.phonePushItem?.alarmPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
					userPushParamDTO.phonePushItem?.alarmPush?.zoneAlarmFilterTime = 0
					userPushParamDTO.phonePushItem?.alarmPush?.alarmPushItems = ArrayList()
					it.pushDetail?.filter { detail -> detail.type == NotificationEventTypeEnum.PushDetailTypeEnum.FilteringIntervalTime }?.forEach { item ->
						userPushParamDTO.filteringIntervalTime = item.selectTime
					}
					it.pushDetail?.filter { detail -> detail.checked && detail.type != null && detail.type != NotificationEventTypeEnum.PushDetailTypeEnum.FilteringIntervalTime }?.forEach { item ->
						userPushParamDTO.phonePushItem?.alarmPush?.alarmPushItems?.add(item.type?.type!!)
					}
				} else if (it.subType == NotificationEventTypeEnum.FAULT) {
					userPushParamDTO.phonePushItem?.faultPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
					userPushParamDTO.phonePushItem?.faultPush?.faultPushItems = ArrayList()
					it.pushDetail?.filter { detail -> detail.checked && detail.type != null }?.forEach { item ->
						userPushParamDTO.phonePushItem?.faultPush?.faultPushItems?.add(item.type?.type!!)
					}
				} else if (it.subType == NotificationEventTypeEnum.OPERATE) {
					userPushParamDTO.phonePushItem?.operationPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
					userPushParamDTO.phonePushItem?.operationPush?.operationPushItems = ArrayList()
					it.pushDetail?.filter { detail -> detail.checked && detail.type != null }?.forEach { item ->
						userPushParamDTO.phonePushItem?.operationPush?.operationPushItems?.add(item.type?.type!!)
					}
				} else if (it.subType == NotificationEventTypeEnum.SYSTEM) {
					userPushParamDTO.phonePushItem?.systemPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO()
					userPushParamDTO.phonePushItem?.systemPush?.systemPushItems = ArrayList()
					it.pushDetail?.filter { detail -> detail.checked && detail.type != null }?.forEach { item ->
						userPushParamDTO.phonePushItem?.systemPush?.systemPushItems?.add(item.type?.type!!)
					}
				}
			}
		}

		view.showWaitingDialog()
		// SwitchPushSubscriber gets the original row rather than the modified copy.
		subscribeAsync(OtapHelper.modifyUserPushParam(deviceId.deviceSerial, userPushParamDTO), SwitchPushSubscriber(notificationPushItemInfo, this, view, deviceId.deviceSerial))
	}

	/**
	 * Rebuilds every row from the current caps, permissions and settings. Rows are built in the
	 * order app push, SMS, then phone call; each row's enable flag is then set from userPush, and
	 * the first row of each channel gets a title.
	 */
	private fun initList() {
		userPushList.clear()

		// When no permission entry matches the user, every detail list built below stays empty
		// because addPushItems finds no permitted codes.
		userPermissionCap = dataManager.userPermissionCapList.find {
			it.userType == userInfo?.userType &&
					it.userScope == userInfo?.userScope &&
					it.userDuration == userInfo?.userDuration
		}

		// push type: 1 = app push, 2 = SMS, 3 = phone call
		if (!isLocal) {
			val cloudPushList = userPushCap?.items?.properties?.cloudPush?.items?.enum
			val pushItem = userPushCap?.items?.properties?.cloudPushItem
			val userPushDetail = userPush?.cloudPushItem
			val pushDetailCap = userPermissionCap?.eventPushParams?.cloudPushItem
			addPushItems(
					1, cloudPushList, pushItem, userPushDetail, pushDetailCap
			)
		}

		val messagePushList = userPushCap?.items?.properties?.messagePush?.items?.enum
		val messagePushItem = userPushCap?.items?.properties?.messagePushItem
		val messageUserPushDetail = userPush?.messagePushItem
		val messagePushDetailCap = userPermissionCap?.eventPushParams?.messagePushItem
		addPushItems(
				2, messagePushList, messagePushItem, messageUserPushDetail, messagePushDetailCap
		)
		if (supportPhoneCall) {
			val phonePushList = userPushCap?.items?.properties?.phonePush?.items?.enum
			val phonePushItem = userPushCap?.items?.properties?.phonePushItem
			val phoneUserPushDetail = userPush?.phonePushItem
			val phonePushDetailCap = userPermissionCap?.eventPushParams?.phonePushItem
			addPushItems(
					3, phonePushList, phonePushItem, phoneUserPushDetail, phonePushDetailCap
			)
		}

		// Holds one entry per event code that userPush marks enabled, with enable showing whether
		// that category counts as on.
		val pushDetailList = ArrayList<NotificationPushItemInfo>()
		addEnabledPushItems(
				1,
				userPush?.cloudPush, pushDetailList, userPush?.cloudPushItem, userPushCap?.items?.properties?.cloudPushItem
		)
		addEnabledPushItems(
				2, userPush?.messagePush, pushDetailList, userPush?.messagePushItem, userPushCap?.items?.properties?.messagePushItem
		)
		if (supportPhoneCall) {
			addEnabledPushItems(
					3, userPush?.phonePush, pushDetailList, userPush?.phonePushItem, userPushCap?.items?.properties?.phonePushItem
			)
		}

		// A row is on only if an enabled entry with the same channel and category exists. Example:
		// cloudPush lists ALARM and the cap advertises alarm details, but the user's
		// alarmPushItems is empty; the entry gets enable false, so the row shows off.
		for (p in userPushList) {
			val result = pushDetailList.find {
				it.type == p.type && it.subType == p.subType && it.enable
			}
			p.enable = (result != null)
		}

		// Only the first row of each channel gets a titleText.
		userPushList.find { it.type == 1 }?.run {
			this.titleText = context.getString(R.string.ax_alarm_push_notification)
		}
		userPushList.find { it.type == 2 }?.run {
			titleText = context.getString(R.string.ax_alarm_sms_notification)
		}
		userPushList.find { it.type == 3 }?.run {
			titleText = context.getString(R.string.ax_alarm_phone_call)
		}
	}

	/**
	 * Without a push capability it creates default rows with no details: one ALARM row for phone
	 * calls, or one row per NotificationEventTypeEnum value for the other channels. With a
	 * capability it creates one row per advertised event code that the enum recognises. Unknown
	 * codes are skipped, and non-numeric strings become 0 before lookup.
	 */
	private fun addPushItems(
			pushType: Int,
			pushList: List<String>?,
			pushItemObj: UserPushParamsCap.PushItemObj?,
			pushItemDTO: UserPushParamDTO.PushItemDTO?,
			pushPermissionDTO: UserPushParamDTO.PushItemDTO?,
	) {
		if (userPushCap == null) {
			if (pushType == 3) {
				NotificationPushItemInfo().run {
					this.type = pushType
					this.subType = NotificationEventTypeEnum.ALARM
					userPushList.add(this)
				}
			} else {
				NotificationEventTypeEnum.values().forEach {
					NotificationPushItemInfo().run {
						this.type = pushType
						this.subType = it
						userPushList.add(this)
					}
				}
			}
			return
		}
		pushList?.forEach {
			// A code that is not a number becomes 0 and is listed only if getNotificationEventType
			// maps 0 to a type.
			val type = it.toIntOrNull() ?: 0
			NotificationEventTypeEnum.getNotificationEventType(type)?.let { eventType ->
				NotificationPushItemInfo().run {
					this.type = pushType
					this.subType = eventType
					if (eventType == NotificationEventTypeEnum.ALARM) {
						// A detail is listed only if the permission entry allows its code, and it
						// is checked when the user's current alarm items contain it.
						pushItemObj?.properties?.alarmPush?.properties?.alarmPushItems?.items?.enum?.forEach continuation@{ detailType ->
							val capDetailType = detailType.toIntOrNull() ?: 0
							NotificationEventTypeEnum.PushDetailTypeEnum.getPushDetailType(
									capDetailType, NotificationEventTypeEnum.ALARM
							)?.let { pushDetailType ->
								if (pushDetail == null) {
									pushDetail = ArrayList()
								}
								// The empty detail list is created before this check, so a row
								// whose details are all forbidden has an empty, non-null list.
								if (pushPermissionDTO?.alarmPush?.alarmPushItems.isNullOrEmpty()) {
									return@continuation
								}
								// 过滤有权限的详细配置
								if (capDetailType in pushPermissionDTO!!.alarmPush!!.alarmPushItems!!) {
									val checked = pushItemDTO?.alarmPush?.alarmPushItems?.contains(pushDetailType.type) ?: false
									val detailPushItemInfo = NotificationDetailPushItemInfo(pushDetailType, checked)
									// These two detail types can be toggled only when the user's
									// privacySettingMgr is true; other details keep their default
									// enable.
									if (pushDetailType == NotificationEventTypeEnum.PushDetailTypeEnum.PIRCAMGif || pushDetailType == NotificationEventTypeEnum.PushDetailTypeEnum.Video) {
										detailPushItemInfo.enable = userInfo?.privacySettingMgr == true
									}
									pushDetail?.add(detailPushItemInfo)
								}
							}
						}

						// Appended after the alarm details on the phone channel, and it carries
						// the user's current interval. If the capability listed no recognised
						// alarm details, pushDetail is still null and the safe call adds nothing.
						if (pushType == 3 && shouldShowUserFilteringIntervalTime()) {
							this.pushDetail?.add(
									NotificationDetailPushItemInfo(
											NotificationEventTypeEnum.PushDetailTypeEnum.FilteringIntervalTime, false, userPush?.filteringIntervalTime
									)
							)
						}
					} else if (this.subType == NotificationEventTypeEnum.FAULT) {
						pushItemObj?.properties?.faultPush?.properties?.faultPushItems?.items?.enum?.forEach continuation@{ detailType ->
							val capDetailType = detailType.toIntOrNull() ?: 0
							NotificationEventTypeEnum.PushDetailTypeEnum.getPushDetailType(
									capDetailType, NotificationEventTypeEnum.FAULT
							)?.let { pushDetailType ->
								if (pushDetail == null) {
									pushDetail = ArrayList()
								}
								if (pushPermissionDTO?.faultPush?.faultPushItems.isNullOrEmpty()) {
									return@continuation
								}
								// 过滤有权限的详细配置
								if (capDetailType in pushPermissionDTO!!.faultPush!!.faultPushItems!!) {
									val detailPushItemInfo = NotificationDetailPushItemInfo(
											pushDetailType, pushItemDTO?.faultPush?.faultPushItems?.contains(pushDetailType.type)
											?: false
									)
									pushDetail?.add(detailPushItemInfo)
								}
							}
						}
					} else if (this.subType == NotificationEventTypeEnum.OPERATE) {
						pushItemObj?.properties?.operationPush?.properties?.operationPushItems?.items?.enum?.forEach continuation@{ detailType ->
							val capDetailType = detailType.toIntOrNull() ?: 0
							NotificationEventTypeEnum.PushDetailTypeEnum.getPushDetailType(
									capDetailType, NotificationEventTypeEnum.OPERATE
							)?.let { pushDetailType ->
								if (pushDetail == null) {
									pushDetail = ArrayList()
								}
								if (pushPermissionDTO?.operationPush?.operationPushItems.isNullOrEmpty()) {
									return@continuation
								}
								// 过滤有权限的详细配置
								if (capDetailType in pushPermissionDTO!!.operationPush!!.operationPushItems!!) {
									val detailPushItemInfo = NotificationDetailPushItemInfo(
											pushDetailType, pushItemDTO?.operationPush?.operationPushItems?.contains(pushDetailType.type)
											?: false
									)
									pushDetail?.add(detailPushItemInfo)
								}
							}
						}
					} else if (this.subType == NotificationEventTypeEnum.SYSTEM) {
						pushItemObj?.properties?.systemPush?.properties?.systemPushItems?.items?.enum?.forEach continuation@{ detailType ->
							val capDetailType = detailType.toIntOrNull() ?: 0
							NotificationEventTypeEnum.PushDetailTypeEnum.getPushDetailType(
									capDetailType, NotificationEventTypeEnum.SYSTEM
							)?.let { pushDetailType ->
								if (pushDetail == null) {
									pushDetail = ArrayList()
								}
								if (pushPermissionDTO?.systemPush?.systemPushItems.isNullOrEmpty()) {
									return@continuation
								}
								// 过滤有权限的详细配置
								if (capDetailType in pushPermissionDTO!!.systemPush!!.systemPushItems!!) {
									val detailPushItemInfo = NotificationDetailPushItemInfo(
											pushDetailType, pushItemDTO?.systemPush?.systemPushItems?.contains(pushDetailType.type)
											?: false
									)
									pushDetail?.add(detailPushItemInfo)
								}
							}
						}
					}
					// Details are sorted by their type code, so the filtering interval row also
					// moves to its code's position.
					this.pushDetail?.takeIf { it.size > 1 }?.sortBy { detail -> detail.type?.type }
					userPushList.add(this)

				}
			}
		}
	}

	/**
	 * Returns true only when a product profile was found without DialPhoneCfg and the push
	 * capability lists filteringIntervalTime values; a missing profile gives false.
	 */
	private fun shouldShowUserFilteringIntervalTime(): Boolean {
		if (supportsDialPhoneCfg == false) {
			val capFilteringList = userPushCap?.items?.properties?.filteringIntervalTime?.enum
			if (capFilteringList != null) {
				return true
			}
		}
		return false
	}

	/**
	 * Without a cached push capability it returns before painting, so the first paint waits for
	 * the fetch. userCtrl is passed as currently held, which is null on the first call.
	 */
	private fun showCachedNotification() {
		userPushCap = dataManager.userPushParamsCap ?: return
		userCtrlCap = dataManager.userCtrlParamsCap
		userPush = buildUserPushFromCache(userInfo)
		initList()
		view.showNotifications(userPushList, userCtrl, userPushCap, userCtrlCap)
	}

	/**
	 * Both model and version are needed to look up a profile. If either is missing, or no profile
	 * is found, supportsDialPhoneCfg keeps its earlier value.
	 */
	private fun updateDialPhoneCfgSupport() {
		val deviceInfo = kmpDependencies.getPlatformDeviceInfo(deviceId.kmpDeviceId)?.toAlarmDeviceInfo()
		val profile = deviceInfo
				?.let { alarmDeviceInfo ->
					val model = alarmDeviceInfo.model ?: return@let null
					val version = alarmDeviceInfo.version ?: return@let null
					kmpDependencies.capabilityStore.getProductProfile(model, version)
				}
		if (profile != null) {
			supportsDialPhoneCfg = profile.hasCapability("EventMessageMgr", "DialPhoneCfg")
		}
	}

	/**
	 * Maps the user's flat cached lists into the same DTO shape that the device returns, so
	 * initList handles cached and fetched data alike.
	 */
	private fun buildUserPushFromCache(userInfo: UserInfo?): UserPushParamDTO? {
		if (userInfo == null) {
			return null
		}

		// The lists are copied into mutable lists, so later changes to the DTO do not alter
		// userInfo's lists.
		return UserPushParamDTO().apply {
			ID = userInfo.userId
			cloudPush = userInfo.cloudPush?.toMutableList()
			phonePush = userInfo.phonePush?.toMutableList()
			messagePush = userInfo.messagePush?.toMutableList()
			cloudPushItem = buildPushItemFromCache(
					alarm = userInfo.cloudAlarmPushDetail,
					fault = userInfo.cloudFaultPushDetail,
					operate = userInfo.cloudOperatePushDetail,
					system = userInfo.cloudSystemPushDetail,
			)
			phonePushItem = buildPushItemFromCache(
					alarm = userInfo.phoneAlarmPushDetail,
					fault = userInfo.phoneFaultPushDetail,
					operate = userInfo.phoneOperatePushDetail,
					system = userInfo.phoneSystemPushDetail,
					filterTime = userInfo.phoneAlarmPushFilterTime,
			)
			messagePushItem = buildPushItemFromCache(
					alarm = userInfo.messageAlarmPushDetail,
					fault = userInfo.messageFaultPushDetail,
					operate = userInfo.messageOperatePushDetail,
					system = userInfo.messageSystemPushDetail,
			)
		}
	}

	private fun buildPushItemFromCache(
			alarm: List<Int>?,
			fault: List<Int>?,
			operate: List<Int>?,
			system: List<Int>?,
			filterTime: Int? = null,
	): UserPushParamDTO.PushItemDTO? {
		// Returns null when nothing is cached for a channel, so that channel's item object stays
		// absent, as it would in a device reply.
		if (alarm == null && fault == null && operate == null && system == null && filterTime == null) {
			return null
		}

		return UserPushParamDTO.PushItemDTO().apply {
			// The phone filter time goes into zoneAlarmFilterTime, and alarmPush is created even
			// when only the filter time is cached.
			if (alarm != null || filterTime != null) {
				alarmPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO().apply {
					alarmPushItems = alarm?.toMutableList()
					zoneAlarmFilterTime = filterTime
				}
			}
			if (fault != null) {
				faultPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO().apply {
					faultPushItems = fault.toMutableList()
				}
			}
			if (operate != null) {
				operationPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO().apply {
					operationPushItems = operate.toMutableList()
				}
			}
			if (system != null) {
				systemPush = UserPushParamDTO.PushItemDTO.AlarmPushDTO().apply {
					systemPushItems = system.toMutableList()
				}
			}
		}
	}

	/**
	 * Used only by the prop-list path; it repaints once no load remains outstanding.
	 */
	private fun onRequestComplete() {
		if (requestCount.get() > 0) {
			return
		}
		initList()
		view.showNotifications(userPushList, userCtrl, userPushCap, userCtrlCap)
	}

	/**
	 * Produces one entry per enabled event code. For a category whose capability advertises detail
	 * items, the entry is on when the user has no item object at all or has a non-empty list for
	 * that category. A category with no advertised details is always on.
	 */
	private fun addEnabledPushItems(
			pushType: Int,
			enabledList: List<Int>?,
			pushDetailList: MutableList<NotificationPushItemInfo>,
			pushItemDTO: UserPushParamDTO.PushItemDTO?,
			pushItemObj: UserPushParamsCap.PushItemObj?,
	) {
		enabledList?.forEach {
			when (NotificationEventTypeEnum.getNotificationEventType(it)) {
				NotificationEventTypeEnum.ALARM -> {
					NotificationPushItemInfo().run {
						this.type = pushType
						this.subType = NotificationEventTypeEnum.getNotificationEventType(it)
						val capAlarmPushItems = pushItemObj?.properties?.alarmPush?.properties?.alarmPushItems?.items?.enum
						// Example: the cap advertises alarm details and the user's cloudPushItem
						// exists but has no alarmPush, so enable is false; with a null
						// cloudPushItem, enable would be true.
						this.enable = if (!capAlarmPushItems.isNullOrEmpty()) {
							if (pushItemDTO == null) {
								true
							} else {
								(pushItemDTO.alarmPush != null && pushItemDTO.alarmPush?.alarmPushItems.isNullOrEmpty().not())
							}
						} else {
							true
						}
						pushDetailList.add(this)
					}
				}
				NotificationEventTypeEnum.FAULT -> {
					NotificationPushItemInfo().run {
						this.type = pushType
						this.subType = NotificationEventTypeEnum.getNotificationEventType(it)
						val capFaultPushItems = pushItemObj?.properties?.faultPush?.properties?.faultPushItems?.items?.enum
						this.enable = if (!capFaultPushItems.isNullOrEmpty()) {
							if (pushItemDTO == null) {
								true
							} else {
								(pushItemDTO.faultPush != null && pushItemDTO.faultPush?.faultPushItems.isNullOrEmpty().not())
							}
						} else {
							true
						}
						pushDetailList.add(this)
					}
				}
				NotificationEventTypeEnum.OPERATE -> {
					NotificationPushItemInfo().run {
						this.type = pushType
						this.subType = NotificationEventTypeEnum.getNotificationEventType(it)
						val capOperateItems = pushItemObj?.properties?.operationPush?.properties?.operationPushItems?.items?.enum
						this.enable = if (!capOperateItems.isNullOrEmpty()) {
							if (pushItemDTO == null) {
								true
							} else {
								(pushItemDTO.operationPush != null && pushItemDTO.operationPush?.operationPushItems.isNullOrEmpty().not())
							}
						} else {
							true
						}
						pushDetailList.add(this)
					}
				}
				NotificationEventTypeEnum.SYSTEM -> {
					NotificationPushItemInfo().run {
						this.type = pushType
						this.subType = NotificationEventTypeEnum.getNotificationEventType(it)
						val capSystemItems = pushItemObj?.properties?.systemPush?.properties?.systemPushItems?.items?.enum
						this.enable = if (!capSystemItems.isNullOrEmpty()) {
							if (pushItemDTO == null) {
								true
							} else {
								(pushItemDTO.systemPush != null && pushItemDTO.systemPush?.systemPushItems.isNullOrEmpty().not())
							}
						} else {
							true
						}
						pushDetailList.add(this)
					}
				}
				else -> { // 智能事件
					// Codes outside the four categories, including ones the enum does not map, are
					// always on and keep whatever subType the lookup returns.
					NotificationPushItemInfo().run {
						this.type = pushType
						this.subType = NotificationEventTypeEnum.getNotificationEventType(it)
						this.enable = true
						pushDetailList.add(this)
					}
				}
			}
		}
	}

}
