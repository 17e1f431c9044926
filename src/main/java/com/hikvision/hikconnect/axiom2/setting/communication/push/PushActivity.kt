/*
 * Shows the device's push-out settings as tabbed pages: an alarm receiver center page, a cloud
 * page and, when the host's message-send capability supports phone or advanced phone, a
 * call/message page. onCreate reads cached capabilities from DeviceCapStore to choose the page
 * count. It then merges the needed requests into one observable, which the presenter runs with a
 * CloudPushSubscriber. PushAdapter creates each fragment once and keeps it in a field. The phone
 * list is reloaded on a RESULT_OK for request 1001 and on a PhoneNoUpdatedEvent from EventBus.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityPushAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedCap
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudCapResp
import com.hikvision.hikconnect.axiom2.setting.communication.push.arc.NewArcPushFragment
import com.hikvision.hikconnect.axiom2.setting.communication.push.cloud.CloudPushFragment
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.MessagePhoneSettingActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.PhonePushFragment
import app.event.PhoneNoUpdatedEvent as EventRefreshPhoneList
import app.model.DeviceCapStore
import ezpm.oblatixNetwork.ResponseObserver
import org.greenrobot.eventbus.EventBus
import app.push.cloud.CloudPushSubscriber
import com.hikvision.hikconnect.axiom2.base.BaseContract.BaseView as PushContractView
import io.reactivex.Observable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @className PushActivity
 */
class PushActivity : BaseActivity(), PushContractView {

    internal lateinit var binding: ActivityPushAxiom2ComponentBinding
    private lateinit var pushAdapter: PushAdapter
    private lateinit var titles: MutableList<Int>
    private var arcFragment: NewArcPushFragment? = null
    internal var cloudFragment: CloudPushFragment? = null
    internal var phoneFragment: PhonePushFragment? = null
    internal val presenter : PushPresenter by lazy { PushPresenter(this) }
    private var phoneAdvancedSupported: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityPushAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val hostConfigCapResp =
            DeviceCapStore.capsByClassName[HostConfigCapResp::class.java.name] as HostConfigCapResp?
        val msgSend = hostConfigCapResp?.HostConfigCap?.MsgSend
        // True when MsgSend exists and either flag is set, so isSptPhone false with
        // isSptPhoneAnvanced true still gives true, while a missing HostConfigCapResp gives false;
        // this one value drives the titles, the offscreen limit and PushAdapter.getCount, which
        // must agree.
        phoneAdvancedSupported =
            (msgSend != null && msgSend.isSptPhone) || msgSend?.isSptPhoneAnvanced == true
        titles = if (phoneAdvancedSupported) {
            mutableListOf(
                R.string.ax2_alarmReceiverCenter,
                R.string.ax2_cloud,
                R.string.ax2_call_message
            )
        } else {
            mutableListOf(R.string.ax2_alarmReceiverCenter, R.string.ax2_cloud)
        }
        binding.titleBar.setTitleRes(R.string.push_out_event_alarm_title)
        binding.titleBar.addDefaultBackButton()
        // The limit equals the page count, so every page stays alive while switching tabs instead
        // of being destroyed and rebuilt.
        binding.viewPager.offscreenPageLimit = if (phoneAdvancedSupported) 3 else 2
        pushAdapter = PushAdapter(supportFragmentManager)
        binding.viewPager.adapter = pushAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // PushAdapter has no page titles, so the tabs made by setupWithViewPager are replaced with
        // ones labelled from titles, in the same order as getItem's positions.
        binding.tabLayout.removeAllTabs()
        titles.forEach {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it))
        }
        // Matched by EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this)

        // Request the push capabilities and settings of the device
        val deviceId = presenter.deviceId
        val pushView = presenter.pushView
        (pushView as BaseActivity).showWaitingDialog()
        // Collects only the requests this device needs; the capability lookups below skip anything
        // already cached.
        val singleList = ArrayList<Observable<*>>()
        val capsByClassName = DeviceCapStore.capsByClassName
        val sendCloudCap = capsByClassName[SendCloudCapResp::class.java.name] as SendCloudCapResp?
        presenter.sendCloudCap = sendCloudCap
        // presenter.sendCloudCap stays null until this response arrives when the capability was
        // not cached.
        if (sendCloudCap == null) {
            singleList.add(Axiom2HttpUtil.getSendCloudCap(deviceId))
        }
        val msgSendPhoneAdvancedCap = capsByClassName[MessageSendPhoneAdvancedCap::class.java.name]
        if (msgSendPhoneAdvancedCap == null) {
            val capResp = capsByClassName[HostConfigCapResp::class.java.name] as HostConfigCapResp?
            val capMsgSend = capResp?.HostConfigCap?.MsgSend
            // The advanced phone capability is fetched only when it is not cached and the host
            // reports advanced phone support.
            if (capMsgSend != null && capMsgSend.isSptPhoneAnvanced) {
                singleList.add(Axiom2HttpUtil.getMessageSendPhoneAdvancedCap(deviceId))
            }
        }
        // Cloud push settings are requested on every open, whatever is cached.
        singleList.add(Axiom2HttpUtil.getSendCloud(deviceId))
        val hostCapResp = capsByClassName[HostConfigCapResp::class.java.name] as HostConfigCapResp?
        val hostMsgSend = hostCapResp?.HostConfigCap?.MsgSend
        // Both branches add the same request, so the phone config is fetched exactly when
        // phoneAdvancedSupported is true.
        if (hostMsgSend != null && hostMsgSend.isSptPhone) {
            singleList.add(Axiom2HttpUtil.getMessageSendPhoneAdvancedConfig(deviceId))
        } else if (hostMsgSend?.isSptPhoneAnvanced == true) {
            singleList.add(Axiom2HttpUtil.getMessageSendPhoneAdvancedConfig(deviceId))
        }
        // Cap and info are fetched as a pair, only when the host supports the zone alarm time
        // filter.
        if (hostCapResp != null && hostCapResp.HostConfigCap?.isSptzoneAlarmTimeFilter == true) {
            singleList.add(Axiom2HttpUtil.getZoneAlarmTimeFilterCap(deviceId))
            singleList.add(Axiom2HttpUtil.getZoneAlarmTimeFilterInfo(deviceId))
        }
        // merge emits each response as it arrives, in no fixed order, and an error from any
        // request ends the merged stream.
        val single = Observable.merge(singleList)
        presenter.subscribeAsync(single, CloudPushSubscriber(presenter, pushView))
    }

    inner class PushAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        override fun getCount(): Int {
            // Must match the size of titles; position 2 falls to getItem's else branch.
            return if (phoneAdvancedSupported) 3 else 2
        }

        /**
         * Each fragment is built on first request and cached in its field, so later calls return
         * the same instance.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    if (arcFragment == null) {
                        arcFragment = NewArcPushFragment()
                    }
                    arcFragment!!
                }
                1 -> {
                    if (cloudFragment == null) {
                        cloudFragment = CloudPushFragment()
                    }
                    cloudFragment!!
                }
                else -> {
                    if (phoneFragment == null) {
                        phoneFragment = PhonePushFragment()
                    }
                    phoneFragment!!
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the request code used for MessagePhoneSettingActivity below; a successful return
        // refetches the phone config with 3 passed to ResponseObserver, the same as refreshPhone.
        if ((requestCode == 1001) && (resultCode == Activity.RESULT_OK)) {
            // Reload the phone push list
            val pushView = presenter.pushView
            (pushView as BaseActivity).showWaitingDialog()
            presenter.subscribeAsync(
                Axiom2HttpUtil.getMessageSendPhoneAdvancedConfig(presenter.deviceId),
                ResponseObserver(presenter, pushView, 3)
            )
        } else if ((requestCode == 1002) && (resultCode == Activity.RESULT_OK)) {
            // The phone number from a successful 1002 result is forwarded to
            // MessagePhoneSettingActivity as a new entry, and that screen is started as 1001, so
            // saving there leads to the reload above.
            val result: String? = data?.getStringExtra("com.hikvision.hikconnect.EXTRA_PHONE_NO")
            val intent = Intent(this, MessagePhoneSettingActivity::class.java)
            intent.putExtra("com.hikvision.hikconnect.EXTRA_PHONE_NO", result)
            intent.putExtra("is_from_add_key", true)
            startActivityForResult(intent, 1001)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN thread mode lets the waiting dialog be shown directly from the event; the reload
     * matches the 1001 branch of onActivityResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPhone(event: EventRefreshPhoneList) {
        // Reload the phone push list
        val pushView = presenter.pushView
        (pushView as BaseActivity).showWaitingDialog()
        presenter.subscribeAsync(
            Axiom2HttpUtil.getMessageSendPhoneAdvancedConfig(presenter.deviceId),
            ResponseObserver(presenter, pushView, 3)
        )
    }
}
