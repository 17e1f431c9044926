/*
 * Runs one of several startup prompts as a single dialog task, chosen by the integer `taskType`.
 * The secondary constructor derives a name, weight and condition from the type, and `finish`
 * forces completion for some types. `start` branches on the type: each branch either shows UI (a
 * Flutter page, a popup, an activity or the upgrade dialog) or calls `finish(true)` at once, and
 * branches that show UI mostly leave finishing to that UI's callbacks. The branches read shared
 * state from `LoginServer`'s installer entity and `AccountPrefs`, and the inactive-device branch
 * reads and updates the maps and sets in `InactiveDeviceManager`.
 */
package ezpm.dialogtask

import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.FragmentActivity

import hik.business.os.convergence.app.splash.SplashActivity
import hik.business.os.convergence.component.flurry.CustomerUserUpgradeAnalysis.EventId
import hik.business.os.convergence.component.flurry.CustomerUserUpgradeAnalysis.Key
import hik.business.os.convergence.component.flurry.CustomerUserUpgradeAnalysis.Value
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.widget.dialog.RemoteMaintenancePop
import hik.business.os.convergence.feature.account.lincense.ServiceUpdateAgreementActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.business.os.convergence.feature.me.company.view.CompanyInfoUpdatePop
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition
import hik.common.b_os_hpcaccountcapability.model.business.CompanyAbility2Bean
import hik.common.os.devicecompatibilitylist.manager.DeviceRuleUtils
import hik.common.os.devicecompatibilitylist.model.DeviceMainType
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

import io.flutter.embedding.android.FlutterFragmentActivity

import app.callback6.AccountPrefs
import app.torvarex.AppHelper
import ezpm.devicesetup.InactiveDeviceManager
import ezpm.dispatch12.CallbackDispatcher
import app.feedback.ReviewPrompt
import app.log.Logger2
import app.navigation.EntryProvider
import app.strings.logFourParts
import app.upgrade2.AppUpgradeManager
import ezpm.util6.GsonUtils

/**
 * 复合弹窗任务
 * 用于管理多个弹窗的显示逻辑
 * @param taskType 任务类型
 * @param name 任务名称
 * @param weight 任务权重
 */
class CompositeDialogTask(val taskType: Int, name: String, weight: Float) : DialogTask(name, weight) {

    /**
     * Only types 1 and 11 get their own name and weight. Every other type is named
     * "AccountDoubleAuthTask" with weight 11.5. For example, `CompositeDialogTask(11)` becomes
     * "ShowInactiveDeviceTask" with weight 100 and the UNACTIVE condition, while
     * `CompositeDialogTask(4)` gets the double-auth name and keeps the base class's condition.
     */
    constructor(taskType: Int) : this(
        taskType,
        when (taskType) {
            1 -> "AppSelectableUpgradeDialogTask"
            11 -> "ShowInactiveDeviceTask"
            else -> "AccountDoubleAuthTask"
        },
        when (taskType) {
            1 -> 11.0f
            11 -> 100.0f
            else -> 11.5f
        }
    ) {
        when (taskType) {
            1 -> {
                condition = DialogTaskCondition.ALL
                dismissable = false
            }

            11 -> {
                condition = DialogTaskCondition.UNACTIVE
                dismissable = false
            }
        }
    }


    /**
     * Types 2, 3, 5 and 7 turn every finish into a forced one. The other types pass the caller's
     * flag through.
     */
    override fun finish(force: Boolean) {
        when (taskType) {
            2 -> {
                super.finish(true)
            }

            3 -> {
                super.finish(true)
            }

            5 -> {
                super.finish(true)
            }

            7 -> {
                super.finish(true)
            }

            else -> {
                super.finish(force)
            }
        }
    }

    override fun start(callback: CallbackDispatcher) {
        when (taskType) {
            // 账号双重认证引导
            0 -> {
                // Type 0 opens the security configuration page only once, for a legal-person
                // installer with OneHikId login whose abilities hold both required entries. In
                // that case the task is not finished here.
                super.start(callback)
                val activity = resolveActivity()
                // This branch needs a logged-in installer, because the `!!` throws when there is
                // none.
                val installer = LoginServer.getInstance().installerEntity!!
                //判断是否为服务商还是用户客户
                val companyAbilityList =
                    LoginServer.getInstance().installerEntity?.companyAbilityList ?: emptyList()

                val is1HdIdReg = AccountPrefs.getInstance().getLoginMode() == LoginMode.OneHikIdLogin
                // Both ability types 273 and 274 must be present with value "1". For example, a
                // list holding 273:"1" and 274:"0" gives false.
                val is2BusinessAndJuridical =
                    companyAbilityList.any { bean: CompanyAbility2Bean ->
                        bean.type == 273 && bean.value == "1"
                    } && companyAbilityList.any { bean: CompanyAbility2Bean ->
                        bean.type == 274 && bean.value == "1"
                    }
                val bTwoAuthGuideShown = AccountPrefs.getInstance().isAccountAuthGuideShown()

                val isJuridicalPersonFlag = installer.isJuridicalPersonFlag
                if (isJuridicalPersonFlag && is1HdIdReg && is2BusinessAndJuridical && !bTwoAuthGuideShown && activity is FragmentActivity) {
                    //需要显示弹窗
                    var infoStr =
                        "灰度信息2222 $is1HdIdReg $is2BusinessAndJuridical $bTwoAuthGuideShown $isJuridicalPersonFlag"
                    Logger2.debug(
                        "双重认证", infoStr
                    )
                    EntryProvider.getFrameEntry().openFlutterPage(
                        activity, "account_security_config_page",
                        mapOf("isPresenter" to true)
                    )

                    // The flag is stored right after the page opens, so later starts take the else
                    // branch and finish.
                    AccountPrefs.getInstance().setAccountAuthGuide(true)

                } else {
                    var infoStr =
                        "灰度信息3333 $is1HdIdReg $is2BusinessAndJuridical $bTwoAuthGuideShown $isJuridicalPersonFlag"
                    Logger2.debug(
                        "双重认证", infoStr
                    )
                    finish(true)
                }
            }

            // 可选升级弹窗
            1 -> {
                // Type 1 hands display to `AppUpgradeManager` and does not finish the task. The
                // `suspend` method later dismisses that dialog.
                super.start(callback)
                //后台的升级弹窗
                var currentActivity = resolveActivity()

                val hiAppInfo = AppUpgradeManager.getInstance().appInfo
                Logger2.debug(
                    "PdaUpgradeTrace",
                    "AppSelectableUpgradeDialogTask.start: " + "needLimit=false " + "currentActivity=${currentActivity} " + "hiAppInfo=${hiAppInfo} " + "upgrading=${AppUpgradeManager.getInstance().isUpgrading}"
                )
                AppUpgradeManager.getInstance().showUpdateDialog(false)
            }

            // Types 2, 3, 5 and 7 have no UI: they start and finish immediately.
            2 -> {
                super.start(callback)
                finish(true)
            }

            3 -> {
                super.start(callback)
                finish(true)
            }

            // 强制完善公司信息
            4 -> {
                // Type 4 prompts to complete company information. It finishes early when there is
                // no installer or no usable activity.
                super.start(callback)

                val installer = LoginServer.getInstance().installerEntity
                var currentActivity = resolveActivity()
                Logger2.debug(this.name, "currentActivity:$currentActivity")
                if (installer == null || isUnavailable(currentActivity)) {
                    finish(true)
                    return
                }
                // Ability type 15 with value "2" skips the prompt entirely.
                val isOblatixSubWithBDesc =
                    installer.companyAbilityList.stream().anyMatch { bean: CompanyAbility2Bean ->
                        bean.type == 15 && bean.value == "2"
                    }

                if (isOblatixSubWithBDesc) {
                    finish(true)
                    return
                }

                // The popup is needed when the company information is incomplete or the state or
                // city is forced. It needs a `FragmentActivity` for its fragment manager, and
                // otherwise the task finishes.
                if (!installer.isCompanyInfoImproved || installer.isForceState || installer.isForceCity) {
                    if (currentActivity is FragmentActivity) {
                        CompanyInfoUpdatePop().showSafely(currentActivity.supportFragmentManager)
                    } else {
                        finish(true)
                    }
                } else {
                    finish(true)
                }
            }

            5 -> {
                super.start(callback)

                finish(true)
            }

            // 强制弹窗
            6 -> {
                // Type 6 opens the force-popover page when the installer carries a popover result
                // whose type is not 0. Type 0, or a missing result, finishes the task.
                super.start(callback)
                val installer = LoginServer.getInstance().installerEntity
                val currentActivity = resolveActivity()
                val handler = Handler(Looper.getMainLooper())
                if (currentActivity == null || currentActivity !is FragmentActivity) {
                    finish(true)
                    return
                }

                val forcePopoverResultVo = installer?.forcePopoverResultVo
                if (forcePopoverResultVo != null) {
                    if (forcePopoverResultVo.forcePopoverType == 0) {
                        finish(true)
                    } else {
                        // The page opens after a 1000 ms delay on the main looper and receives the
                        // result's `toString()` as its argument. This branch does not finish the
                        // task.
                        handler.postDelayed({
                            EntryProvider.getFrameEntry().openFlutterPage(
                                currentActivity, "forcePopoverPage",
                                mapOf("forcePopOverResultVoKey" to installer?.forcePopoverResultVo.toString())
                            )
                        }, 1000)
                    }
                } else {
                    finish(true)
                }
            }

            // 远程维护
            9 -> {
                // Type 9 shows the remote maintenance popup only on a `FlutterFragmentActivity`
                // and only while the per-installer flag under installerId +
                // "_REMOTE_MAINTENANCE_PACKING_VIEWED" is unset. A non-null installer is required
                // here.
                super.start(callback)
                val currentActivity = resolveActivity()

                if (currentActivity !is FlutterFragmentActivity) {
                    finish(true)
                    return
                }
                val mRemoteMaintenancePrefKey: String =
                    LoginServer.getInstance().installerEntity!!.installerId.plus("_REMOTE_MAINTENANCE_PACKING_VIEWED")
                val isShow = AccountPrefs.getInstance().preferences.getBoolean(
                    mRemoteMaintenancePrefKey, false
                )

                if (isShow) {
                    finish(true)
                } else {
                    // Both popup callbacks end the task, so either way out of the popup completes
                    // it.
                    RemoteMaintenancePop({
                        finish(true)
                    }, {
                        finish(true)
                    }).showSafely(currentActivity.supportFragmentManager)
                }
            }

            // 留评弹框
            10 -> {
                // Type 10 shows the review prompt and finishes only when there is no activity, so
                // completion otherwise rests with the prompt.
                super.start(callback)
                //后台的显示留评弹框
                var currentActivity = resolveActivity()
                if (currentActivity != null) {
                    ReviewPrompt.showReviewPrompt(currentActivity)
                } else {
                    finish(true)
                }
            }

            7 -> {
                super.start(callback)
                finish(true)
            }

            // 服务协议更新
            8 -> {
                // Type 8 shows the service agreement update when the installer has not accepted
                // the user privacy agreement. It logs an analytics event, starts
                // `ServiceUpdateAgreementActivity` and returns without finishing the task.
                super.start(callback)
                val installer = LoginServer.getInstance().installerEntity
                var currentActivity = resolveActivity()
                if (installer == null || isUnavailable(currentActivity)) {
                    finish(true)
                    return
                }

                if (!installer.isUserPrivacyAgreement) {

                    val flurryMap =
                        mapOf(Key.INFO.key to Value.LEGAL_AGREEMENT_SHOW.value)

                    FlurryReporter.logEventChecked(EventId.UPGRADE.eventId, flurryMap)


                    Intent(
                        currentActivity, ServiceUpdateAgreementActivity::class.java
                    ).run {
                        currentActivity?.startActivity(this)
                    }

                    return
                } else {
                    finish(true)
                }

            }

            else -> {
                /**
                 * 发现未激活设备弹窗
                 */
                super.start(callback)

                // Unlike the other branches, this branch takes the activity from `AppHelper`
                // instead of `resolveActivity`. It skips the prompt when the user is not logged
                // in, when there is no activity, or when the splash screen is showing.
                val currentActivity = AppHelper.getInstance().currentActivity
                val isLogined = LoginServer.getInstance().isLoggedIn
                if (!isLogined || currentActivity is SplashActivity || currentActivity == null) {
                    finish(true)
                    return
                }
                val sadpDeviceModelList = SadpServer.getInstance().getDevices()
                // 查找未激活的设备

                val newFindInactiveDeviceList = sadpDeviceModelList.filter { device ->
                    if (device.isActivated || device.isOBLATIXDevice) return@filter false
                    else if (InactiveDeviceManager.hasSuppressTokens) return@filter false
                    else if (device.deviceType?.startsWith("DS-K1T809") == true
                    ) return@filter false // 人证机忽略
                    else if (DeviceRuleUtils.getDeviceModel(device.deviceType).mainType == DeviceMainType.AlarmHost && !device.deviceType!!.contains(
                            "DS-PHA"
                        )
                    ) return@filter false
                    else if (device.deviceType?.startsWith("WR-AX18") == true) return@filter false // 屏蔽WR-AX18
                    else if (device.deviceType?.startsWith("WR-AX30") == true) return@filter false
                    else if (AppHelper.getInstance().second == "lan_device_list") return@filter false
                    else {
                        // A serial stamped in orderedDeviceMap (serial -> time it left handling) less
                        // than 5000 ms ago is skipped. An older stamp is removed and the device
                        // passes, so this filter changes the map.
                        // For example, a stamp at t is skipped at t+3000 and removed at t+6000.
                        InactiveDeviceManager.orderedDeviceMap[device.serialNo]?.let {
                            if (System.currentTimeMillis() - it < 5000)
                                return@filter false
                            else
                                InactiveDeviceManager.orderedDeviceMap.remove(device.serialNo)
                        }
                        true
                    }
                }.filter {
                    // The second filter drops serials already held in `deviceMap` or already
                    // recorded as shown.
                    !InactiveDeviceManager.deviceMap.containsKey(it.serialNo) &&
                        !InactiveDeviceManager.configShowedDevices.contains(it.serialNo)
                }

                Logger2.debug(
                    "InactiveDialogTrace",
                    "ShowInactiveDeviceTask newFindInactiveDeviceList:" + newFindInactiveDeviceList.joinToString(
                        transform = { "${it.deviceType} ${it.serialNo} ${it.isActivated}" },
                    )
                )

                // An empty result logs the full SADP serial list and the shown set, then finishes
                // the task.
                if (newFindInactiveDeviceList.isEmpty()) {
                    logFourParts(
                        "ShowInactiveDeviceTask empty deviceList=",
                        SadpServer.getInstance().getDevices().joinToString(
                            transform = { it.serialNo.toString() },
                        ),
                        " showed=",
                        InactiveDeviceManager.configShowedDevices.joinToString(
                            transform = { it.toString() },
                        ),
                        "InactiveDialogTrace"
                    )
                    finish(true)
                    return
                }


                // The surviving devices are serialized once, and both display paths below use the
                // same JSON.
                val eapToJson = GsonUtils.GSON.toJson(SADPDeviceModel.deviceModelToMap(newFindInactiveDeviceList))

                // On a Flutter activity the list goes to the current route. The task finishes only
                // when the callback receives a non-null result, and a null result leaves it
                // running.
                if (currentActivity is FlutterFragmentActivity) {
                    Logger2.debug("InactiveDialogTrace", "ShowInactiveDeviceTask call showInActiveDeviceList size=${newFindInactiveDeviceList.size}")
                    // 通知Flutter
                    EntryProvider.getFrameEntry().queryRoute(eapToJson) DispatchLambda@{
                        if (it == null) return@DispatchLambda Unit
                        finish(true)
                    }
                } else {
                    // On any other activity a Flutter page opens. Its serials are then marked as
                    // shown, so the second filter excludes them on later runs.
                    EntryProvider.getFrameEntry().openFlutterPage(
                        currentActivity,
                        "show_inactive_device",
                        mapOf(
                            "sadpDevices" to eapToJson
                        )
                    )
                    // 记录本次展示的设备ID
                    InactiveDeviceManager.markConfigShowed(ArrayList<Any?>(newFindInactiveDeviceList.map { it.serialNo })
                    )
                }

            }

        }
    }

    /**
     * Type 1 dismisses the upgrade dialog only when it has an owner activity that is not finishing
     * and the dialog is showing. Type 11 finishes right after suspending, so it never waits to
     * resume.
     */
    override fun suspend() {
        when (taskType) {
            1 -> {
                val currentActivity = resolveActivity()
                Logger2.debug(
                    "PdaUpgradeTrace",
                    "AppSelectableUpgradeDialogTask.suspend: " + "currentActivity=${currentActivity}"
                )
                val appUpgradeManager = AppUpgradeManager.getInstance()
                val appUpgradeDialog = appUpgradeManager.upgradeDialog
                if (appUpgradeDialog?.ownerActivity != null) {
                    if (!appUpgradeDialog.ownerActivity!!.isFinishing && appUpgradeDialog.isShowing) {
                        appUpgradeDialog.dismiss()
                    }
                }

                super.suspend()
            }

            11 -> {
                super.suspend()
                // 挂起后立刻收起
                finish(true)
            }

            else -> {
                super.suspend()
            }
        }
    }

}
