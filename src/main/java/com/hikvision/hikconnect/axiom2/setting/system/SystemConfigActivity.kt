/*
 * Android screen that shows a device's language, time zone, daylight-saving and device-time
 * settings, and lets the user change them. onCreate builds a SystemConfigPresenter and stores the
 * looked-up device info in presenter.subscription, which every later click and result reads. If
 * the device is online, several HTTP requests are merged and delivered to ConfigResultObserver.
 * Clicks check remote permissions and the armed state before they open the language list (request
 * 11), the time zone chooser (request 12) or the device time screen, or before they toggle
 * daylight saving through setConfigValue. onActivityResult applies the result that each request
 * code returns.
 */
package com.hikvision.hikconnect.axiom2.setting.system

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivitySystemConfigAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.setting.system.timeSetting.DevTimeSettingActivity
import app.util4.DeviceConfigCache
import app.device2.DeviceInfo2
import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo
import app.device2.TimeZoneInfo
import ezpm.device7.ModelBaseFive
import ezpm.dialog10.ClickDispatcher
import com.alibaba.android.arouter.launcher.ARouter
import ezpm.service.ServiceLocator
import ezpm.timezone.DeviceInfoObserver as ConfigResultObserver
import com.hikvision.hikconnect.axiom2.base.BaseContract.BaseView
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

/**
 * 系统配置界面（语言、夏令时）.
 */
class SystemConfigActivity : BaseActivity(), View.OnClickListener, BaseView {

    lateinit var mPresenter: SystemConfigPresenter
    var upgradeDialog: AlertDialog? = null
    var timeZoneInfo: TimeZoneInfo? = null
    /**
     * Captured once when the activity is built, from the cache's current key; the language result
     * branch reads device info under this key.
     */
    val mDeviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
    /**
     * Read once at construction: 3 makes the language row read-only, 1 shows the time zone row,
     * and any other value shows the device time row instead.
     */
    val appType = ServiceLocator.getService(Axiom2Service::class.java).appType

    lateinit var binding: ActivitySystemConfigAxiom2ComponentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySystemConfigAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setTitleRes(R.string.config_permission)
        binding.titleBar.addBackButton(ClickDispatcher(this, 16))

        //语言
        if (appType == 3) {
            // Removes the trailing drawables and registers no click listener, so the language row
            // is display-only for appType 3.
            binding.tvLanguage.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        } else {
            binding.lyLanguage.setOnClickListener(this)
        }

        //设备时区
        binding.timeZoneLly.setOnClickListener(this)
        //夏令时
        binding.daylightSavingBtn.setOnClickListener(this)
        //设备时间
        binding.llDeviceTimeSet.setOnClickListener(this)
        // Every time-related row starts hidden; showDeviceInfo decides which to reveal once device
        // info is known.
        binding.lyDeviceTime.visibility = View.GONE
        binding.timeZoneLly.visibility = View.GONE
        binding.daylightSavingLly.visibility = View.GONE
        binding.llDeviceTimeSet.visibility = View.GONE

        EventBus.getDefault().register(this)
        val presenter = SystemConfigPresenter(this, this)
        mPresenter = presenter
        val deviceId = presenter.deviceId
        val hcDeviceInfo = ServiceLocator.getService(Axiom2Service::class.java).getHCDeviceInfo(deviceId)
        // subscription holds the device info that later clicks and results read for tzCode,
        // zoneNum, daylightSavingTime, isArmed and channelNum.
        presenter.subscription = hcDeviceInfo
        // Without device info nothing can be shown, so the screen closes; the early return keeps
        // the remaining setup from running.
        if (hcDeviceInfo == null) {
            (presenter.activityContext as Activity).finish()
            return
        }
        val view = presenter.activityView
        // An offline device gets no requests; its cached info is shown as is.
        if (!hcDeviceInfo.isOnline) {
            view.showDeviceInfo(presenter.subscription!!)
            return
        }
        view.showWaitingDialog()
        // 合并需要请求的配置接口
        val list = ArrayList<Observable<Any>>()
        // supportFlag is also what the click handlers treat as the remote-user flag, and only
        // remote users request the cloud user list.
        if (presenter.supportFlag) {
            list.add(Axiom2HttpUtil.getCloudUserManageList(deviceId) as Observable<Any>)
        }
        list.add(Axiom2HttpUtil.getDeviceInfo(deviceId) as Observable<Any>)
        // Only appType 2 also fetches the device time and capabilities, so an appType 1 device
        // sends two or three requests.
        if (ARouter.getInstance().navigation(Axiom2Service::class.java).appType == 2) {
            list.add(Axiom2HttpUtil.getTime(deviceId) as Observable<Any>)
            list.add(Axiom2HttpUtil.getDeviceCap(deviceId) as Observable<Any>)
        }
        // mergeDelayError holds back any request error until all other sources finish, so the
        // results of successful requests still reach the observer.
        val merged = Observable.mergeDelayError(list)
        presenter.subscribeAsync(merged, ConfigResultObserver(presenter, view))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in onCreate so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Shows the time section only when the device is online and supports time zones. For example,
     * an online appType 1 device with tzCode 0 gets a visible time zone row but keeps its previous
     * label text. timeZoneLly is not reset here, so it keeps whatever visibility it had before.
     */
    fun showDeviceInfo(info: DeviceInfo2) {
        binding.lyDeviceTime.visibility = View.GONE
        binding.llDeviceTimeSet.visibility = View.GONE
        binding.daylightSavingLly.visibility = View.GONE
        binding.llDeviceTimeSet.visibility = View.GONE
        val isDevOnline = info.isOnline
        val isSupportTimeZone = info.supportTimeZone
        if (isDevOnline && isSupportTimeZone) {
            val axiom2Service = ServiceLocator.getService(Axiom2Service::class.java)
            binding.lyDeviceTime.visibility = View.VISIBLE
            if (axiom2Service.appType == 1) {
                binding.timeZoneLly.visibility = View.VISIBLE
                val tzCode = info.tzCode!!
                timeZoneInfo =
                    axiom2Service.getHCTimeZoneInfo(tzCode)
                // tzCode 0 (defaultCode) leaves the time zone label untouched; any other code
                // writes the looked-up tzValue.
                if (info.tzCode!! != defaultCode) {
                    binding.timeZone.text = timeZoneInfo!!.tzValue
                }
                //时区信息不能为空
                timeZoneInfo!!
            } else {
                binding.llDeviceTimeSet.visibility = View.VISIBLE
            }

        } else {
            binding.lyDeviceTime.visibility = View.GONE
        }
    }


    /**
     * 显示语言
     *
     * @param language 语言的值
     */
    fun showLanguage(language: String) {
        // The language row may be hidden by layout default, so it is made visible whenever a value
        // is shown.
        binding.lyLanguage.visibility = View.VISIBLE
        binding.tvLanguage.text = language
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result carrying data is applied, whatever resultCode is; the current daylight value
        // is kept and zoneNum falls back to 0.
        if (requestCode == REQUEST_EDIT_TIME_ZONE && data != null) {
            val code = ServiceLocator.getService(Axiom2Service::class.java)
                .timeZoneData2HCTimeZoneInfo(data)
            val presenter = mPresenter
            if (presenter.subscription != null) {
                // Only the time zone changes here; zoneNum and daylight saving are resent from the
                // stored info, each defaulting to 0.
                val zoneNum = presenter.subscription?.zoneNum ?: 0
                val daylightValue = presenter.subscription?.daylightSavingTime ?: 0
                presenter.setConfigValue(
                    code,
                    daylightValue, zoneNum
                )
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            // Reads the id captured when the activity was built, while the other branches use
            // presenter.deviceId.
            // keyMap holds the device info that the info request returned (DeviceInfoObserver
            // stores it).
            val hcDeviceInfo = DeviceConfigCache.getInstance().keyMap[mDeviceId] as DeviceInfo?
            if (hcDeviceInfo != null) {
                // A value of "anglicism" is shown as "English(UK)"; anything else only gets its
                // first letter uppercased, so "french" becomes "French".
                val languageType = hcDeviceInfo.languageType.value
                var languageValue = languageType
                if ("anglicism" == languageType) {
                    languageValue = "English(UK)"
                } else {
                    //首字母大写
                    languageValue = languageValue.substring(0, 1).uppercase(Locale.getDefault()) + languageValue.substring(1)
                }
                //界面显示语言
                showLanguage(languageValue)
            }
            ServiceLocator.getService(Axiom2Service::class.java).saveDeviceUpgrade(mDeviceId, defaultCode)
        } else if (requestCode == REQUEST_GET_CONFIG) {
            // Request 13 re-reads device info from the service and redraws; the !! throws if the
            // service returns null.
            val presenter = mPresenter
            val hcDeviceInfo = ARouter.getInstance().navigation(Axiom2Service::class.java)
                .getHCDeviceInfo(presenter.deviceId)
            presenter.activityView.showDeviceInfo(hcDeviceInfo!!)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ly_language -> {
                if (appType != 3) {
                    val presenter = mPresenter
                    val view = presenter.activityView
                    // Remote users are checked against their remote upgrade permission, while
                    // local users are checked against the armed state instead.
                    val isRemoteUser = presenter.supportFlag
                    if (isRemoteUser) {
                        //判断是否有远程升级权限
                        val permission = DeviceConfigCache.getInstance().remotePermission
                        // A missing permission object or a null upgrade flag both count as
                        // allowed.
                        val hasPermission = permission?.upgrade ?: true
                        if (!hasPermission) {
                            view.showToast(R.string.no_permission)
                            return
                        }
                    }
                    // A null subscription makes this false, so a local user is blocked only when
                    // the device is known to be armed.
                    if (presenter.subscription?.isArmed == true && !isRemoteUser) {
                        view.showToast(R.string.no_permission)
                        return
                    }
                    val channelNo = presenter.subscription?.channelNum
                    // A false return from gotoLanguageList is treated as the device being in an
                    // upgrade, and the upgrade tip is shown instead.
                    if (!ServiceLocator.getService(Axiom2Service::class.java)
                            .gotoLanguageList(presenter.activityContext, presenter.deviceId, channelNo, 11)
                    ) { //升级中
                        // The dialog is built once and reused on later clicks.
                        if (view.upgradeDialog == null) {
                            view.upgradeDialog =
                                AlertDialog.Builder(view).setMessage(R.string.upgrading_tip)
                                    .setPositiveButton(R.string.hc_public_ok, null)
                                    .create()
                        }
                        if (view.upgradeDialog != null) {
                            view.upgradeDialog!!.show()
                        }
                    }
                }
            }
            R.id.timeZoneLly -> {
                val presenter = mPresenter
                val isRemoteUser = presenter.supportFlag
                if (isRemoteUser) {
                    //判断是否有远程参数配置权限
                    val permission = DeviceConfigCache.getInstance().remotePermission
                    // Unlike the upgrade check, a present permission object with a null
                    // parameterConfig counts as denied; only a missing object allows access.
                    val hasPermission = if (permission == null) true else permission.parameterConfig ?: false
                    if (!hasPermission) {
                        presenter.activityView.showToast(R.string.no_permission)
                        return
                    }
                }
                if (presenter.subscription?.isArmed == true && !isRemoteUser) {
                    presenter.activityView.showToast(R.string.no_permission)
                    return
                }
                // Requires stored info with a non-null tzCode; the !! throws otherwise.
                val zoneCode = presenter.subscription?.tzCode!!
                val hcTimeZoneInfo = ServiceLocator.getService(Axiom2Service::class.java).getHCTimeZoneInfo(zoneCode)
                // If the service has no entry for the stored code, the click does nothing.
                if (hcTimeZoneInfo != null) {
                    ServiceLocator.getService(Axiom2Service::class.java).gotoChooseTimeZoneForResult(
                        presenter.activityContext as Activity,
                        hcTimeZoneInfo.tzCode,
                        REQUEST_EDIT_TIME_ZONE
                    )
                }
            }
            R.id.daylightSavingBtn -> {
                val presenter = mPresenter
                val isRemoteUser = presenter.supportFlag
                // With no stored device info, the click is ignored, because there is no current
                // state to toggle.
                if (presenter.subscription != null) { //只设置 daylight
                    if (isRemoteUser) {
                        //判断是否有远程参数配置权限
                        val permission = DeviceConfigCache.getInstance().remotePermission
                        val hasPermission = if (permission == null) true else permission.parameterConfig ?: false
                        if (!hasPermission) {
                            presenter.activityView.showToast(R.string.no_permission)
                            return
                        }
                    }
                    if (presenter.subscription?.isArmed == true && !isRemoteUser) {
                        presenter.activityView.showToast(R.string.no_permission)
                        return
                    }
                    val zoneNum = presenter.subscription?.zoneNum ?: 0
                    val tzCode = presenter.subscription?.let { it.tzCode!! } ?: 0
                    val hcTimeZoneInfo = ServiceLocator.getService(Axiom2Service::class.java)
                        .getHCTimeZoneInfo(tzCode)
                    // Flips the flag: a stored 1 sends 0, and any other value, such as 0 or 2,
                    // sends 1.
                    val daylightValue = if (presenter.subscription?.daylightSavingTime == 1) 0 else 1
                    // Resends the current time zone and zoneNum unchanged, so only daylight saving
                    // changes; the !! throws if the lookup finds no time zone.
                    presenter.setConfigValue(hcTimeZoneInfo!!, daylightValue, zoneNum)
                }
            }
            R.id.ll_device_time_set -> {
                startActivity(Intent(this@SystemConfigActivity, DevTimeSettingActivity::class.java))
            }
        }
    }

    /**
     * Delivered on the main thread, but only while the activity is registered with the bus between
     * onCreate and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLanguage(event: ModelBaseFive) {
        binding.tvLanguage
        throw NullPointerException()
    }


    companion object {
        /**
         * Result codes for the time zone chooser and for the config refresh; the language list
         * uses the literal 11.
         */
        private const val REQUEST_EDIT_TIME_ZONE = 12
        private const val REQUEST_GET_CONFIG = 13
        /**
         * tzCode value for which showDeviceInfo leaves the time zone label unchanged; it is also
         * the value passed to saveDeviceUpgrade after a language result.
         */
        private const val defaultCode = 0
    }
}
