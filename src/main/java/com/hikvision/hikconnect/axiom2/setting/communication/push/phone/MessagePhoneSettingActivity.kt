/*
 * Shows the alarm phone settings screen for one phone number. The device's cached message-send
 * capability decides whether it shows only the call notice page, only the message alert page, or
 * both in a two-page pager linked to a radio tab group. The number comes from the launching intent
 * or a later result and is shown masked in the title bar. Both fragments are kept in fields so
 * that a back press can check their userChanged flags and, if either is set, submit the cached
 * phone settings instead of leaving.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityMessagePhoneSettingAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedCap
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.fragment.MessageAlertFragment
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.fragment.PhoneNoticeFragment
import app.model.DeviceCapStore
import app.util4.DeviceConfigCache
import app.listeners.PhoneSettingClickListener
import app.listeners.PresenterObserver
import app.listeners.RadioCheckedListener
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class MessagePhoneSettingActivity : BaseActivity() {
    internal lateinit var binding: ActivityMessagePhoneSettingAxiom2ComponentBinding
    private var noticeFragment: PhoneNoticeFragment? = null
    private var alertFragment: MessageAlertFragment? = null
    @JvmField var phoneNo: String? = null
    /**
     * Read from the is_from_add_key extra; when true, leaving the screen normally sets RESULT_OK
     * for the caller.
     */
    private var fromAddKey: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessagePhoneSettingAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.addBackButton(PhoneSettingClickListener(this, 0)) //添加toolbar返回按钮
        binding.titleBar.addRightButton(R.drawable.title_delete, PhoneSettingClickListener(this, 1)) //添加右击按钮
        binding.titleBar.addRightButton(R.drawable.axiom2_user_detail_edit, PhoneSettingClickListener(this, 2)) //添加右击按钮
        phoneNo = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_PHONE_NO")
        fromAddKey = intent.getBooleanExtra("is_from_add_key", false)
        var result = phoneNo
        // Masks the characters at indexes 4 to 7 only when the number is longer than 8, e.g.
        // 13812345678 becomes 1381****678; numbers of 8 characters or fewer are shown unchanged.
        if (!TextUtils.isEmpty(phoneNo) && phoneNo!!.length > 8) {
            result = phoneNo?.replaceRange(4, 8, "****")
        }
        binding.titleBar.setTitleText(result)
        // A missing capability entry gives null, which falls into the first branch, so only the
        // call notice page is shown.
        val cap = DeviceCapStore.capsByClassName[MessageSendPhoneAdvancedCap::class.java.name] as MessageSendPhoneAdvancedCap?
        if (cap?.phoneAdvancedCap?.messageEnabled != true) {
            //不支持短信时只显示电话通知页面
            binding.phoneTab.visibility = View.GONE
            binding.phoneViewPager.visibility = View.GONE
            // Looking the fragment up by tag first reuses the one the FragmentManager restores
            // after recreation, instead of adding a second copy to the container.
            noticeFragment = supportFragmentManager.findFragmentByTag("PhoneNoticeFragment") as PhoneNoticeFragment?
            if (noticeFragment == null) {
                noticeFragment = PhoneNoticeFragment()
                supportFragmentManager.beginTransaction()
                    .add(R.id.phoneContainerFl, noticeFragment!!, "PhoneNoticeFragment")
                    .commit()
            }
        } else if (cap.phoneAdvancedCap?.callEnabled != true) {
            //不支持电话时只显示短信提醒页面
            binding.phoneTab.visibility = View.GONE
            binding.phoneViewPager.visibility = View.GONE
            alertFragment = supportFragmentManager.findFragmentByTag("MessageAlertFragment") as MessageAlertFragment?
            if (alertFragment == null) {
                alertFragment = MessageAlertFragment()
                supportFragmentManager.beginTransaction()
                    .add(R.id.phoneContainerFl, alertFragment!!, "MessageAlertFragment")
                    .commit()
            }
        } else {
            // With both capabilities enabled, the pager holds both pages and the radio tab group
            // drives it, while the listener below keeps the tabs in step when the user swipes.
            binding.phoneViewPager.adapter = MyPagerAdapter(supportFragmentManager)
            binding.phoneTab.setOnCheckedChangeListener(RadioCheckedListener(this, 0))

            binding.phoneViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Page 0 is the call notice page and page 1 is the message alert page, matching
                // MyPagerAdapter.
                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        binding.phoneTab.check(R.id.callRb)
                    } else {
                        binding.phoneTab.check(R.id.messageRb)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
    }

    /**
     * Creates the two pages lazily and stores them in the activity fields, so onBackPressed can
     * read their change flags.
     */
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return 2
        }

        override fun getItem(position: Int): Fragment {
            return if (position == INITIAL_VALUE) {
                if (noticeFragment == null) {
                    noticeFragment = PhoneNoticeFragment()
                }
                noticeFragment!!
            } else {
                if (alertFragment == null) {
                    alertFragment = MessageAlertFragment()
                }
                alertFragment!!
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK updates the number; the title is then masked the same
        // way as in onCreate.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            phoneNo = data?.getStringExtra("com.hikvision.hikconnect.EXTRA_PHONE_NO")

            //替换手机号中间4位
            var result = phoneNo
            if (!TextUtils.isEmpty(phoneNo) && phoneNo!!.length > 8) {
                result = phoneNo?.replaceRange(4, 8, "****")
            }
            binding.titleBar.setTitleText(result)
        }
    }

    override fun onBackPressed() {
        // Pending changes in either page turn the back press into a save, and the return keeps the
        // screen open while the request runs.
        if (noticeFragment?.userChanged == true || alertFragment?.userChanged == true) {
            //触发提交按钮保存
            submitConfig()
            return
        }
        if(fromAddKey) {
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }

    /**
     * 提交报警手机配置信息
     */
    fun submitConfig() {
        showWaitingDialog()
        // Sends the phone settings held in DeviceConfigCache, not values read from the fragments.
        // The cached phoneAdvanced and its id must be non-null, or the !! throws before any
        // request is made. The call runs on the IO scheduler, and its result is delivered on the
        // main thread.
        val messageSendPhoneAdvancedInfo = MessageSendPhoneAdvancedInfo()
        messageSendPhoneAdvancedInfo.phoneAdvanced = DeviceConfigCache.getInstance().phoneAdvanced
        Axiom2HttpUtil.setMessageSendPhoneAdvancedConfig(
            DeviceConfigCache.getInstance().currentKeyOrEmpty,
            messageSendPhoneAdvancedInfo.phoneAdvanced?.id!!,
            messageSendPhoneAdvancedInfo
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PresenterObserver(this, 0))
    }

    companion object {
        /**
         * Pager position of the call notice page.
         */
        const val INITIAL_VALUE = 0
    }
}
