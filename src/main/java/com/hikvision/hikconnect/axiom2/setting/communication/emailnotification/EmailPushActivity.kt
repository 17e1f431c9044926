/*
 * Shows two email notification slots as pages of a ViewPager paired with a two-button radio group,
 * and opens an edit screen for the selected slot. onCreate wires the title bar, the two-way sync
 * between radio group and pager, and the save button, then asks the presenter to load data. The
 * pager adapter is only set once the presenter's onComplete calls updateMailingData. The presenter
 * owns the loaded mailing and capability data, which the save button forwards as intent extras,
 * while currentPage picks which slot is edited.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.emailnotification

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityEmailPushAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.MailingBean
import ezpm.subscriber.PresenterView as ActivityView
import com.hikvision.hikconnect.axiom2.base.BaseContract.BaseView
import java.util.Locale

class EmailPushActivity : BaseActivity(), BaseView, ActivityView {

    internal val presenter by lazy {
        EmailPushPresenter(this)
    }

    internal lateinit var binding: ActivityEmailPushAxiom2ComponentBinding

    /**
     * fragment对象
     */
    internal lateinit var fragmentArray: SparseArray<Fragment>

    /**
     * 界面处在第几页
     */
    internal var currentPage = 0

    /**
     *  adapter
     */
    internal var pagerAdapter: EmailPushAdapter? = null

    /**
     * 获取指定邮箱信息
     */
    fun getMailingBean(mailingID: Int): MailingBean? {
        // Indexes the presenter's loaded list by position; yields null while the mailing response
        // has not arrived or holds no list.
        return presenter.mailing?.mailingDTOList?.get(mailingID)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmailPushAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.run {
            setTitleRes(R.string.ax2_event_email_push)
            addDefaultBackButton()
        }
        // Radio selection and pager page are kept in step both ways: this listener moves the
        // pager, and onPageSelected below checks the matching button.
        binding.rgEmail.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_email1 -> binding.viewPager.currentItem = 0
                R.id.rb_email2 -> binding.viewPager.currentItem = 1
            }
        }

        binding.rbEmail1.text = getString(R.string.ax2_email,"1")
        binding.rbEmail2.text = getString(R.string.ax2_email,"2")

        // In right-to-left locales the two buttons swap their arc background selectors.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            binding.rbEmail1.setBackgroundResource(R.drawable.arc2_background_selector)
            binding.rbEmail2.setBackgroundResource(R.drawable.arc1_background_selector)
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentPage = position
                when(position){
                    0 -> binding.rgEmail.check(R.id.rb_email1)
                    1 -> binding.rgEmail.check(R.id.rb_email2)
                }
            }

        })
        // With only pages 0 and 1, index always equals currentPage; e.g. on page 1 the edit screen
        // gets email_position and mailing_position 1 with the current mailing and network
        // capability data, launched with request code 1.
        binding.btnSave.setOnClickListener { v ->
            val index: Int = if (v.id == R.id.btn_save) {
                if (0 == currentPage) {
                    0
                } else {
                    1
                }
            } else return@setOnClickListener
            val intent = Intent("com.hikvision.hikconnect.axiom2.event_settings.EmailEditActivity1")
            intent.putExtra("email_position", index)
            intent.putExtra("mailing", presenter.mailing)
            intent.putExtra("mailing_position", index)
            intent.putExtra("networkCap", presenter.networkCap)
            startActivityForResult(intent, 1)
        }
        // Called after every listener is attached; the pager has no adapter until the presenter's
        // load completes.
        presenter.initData()
    }

    fun updateMailingData() {
        // Guards this asynchronous callback against building fragments on an activity that is
        // already closing.
        if (isFinishing) {
            return
        }
        initViewPager()
    }

    /**
     * ViewPager初始化
     */
    private fun initViewPager() {
        // A fresh adapter with a fixed count of two pages, matching the two radio buttons, is
        // created on every call.
        pagerAdapter = EmailPushAdapter(supportFragmentManager, 2)
        binding.viewPager.adapter = pagerAdapter
    }


    /**
     * viewpager适配器
     */
    inner class EmailPushAdapter(manager: FragmentManager, val pageCount: Int) : FragmentPagerAdapter(manager) {


        init {
            fragmentArray = SparseArray(pageCount)
        }

        override fun getCount(): Int {
            return pageCount
        }


        /**
         * Creates each page's fragment once, passing its position in the position_key argument,
         * and returns the cached one on later calls.
         */
        override fun getItem(position: Int): Fragment {
            if (fragmentArray.get(position) == null) {//新建
                val fragment =
                    EmailPushFragment()
                val bundle = Bundle()
                bundle.putInt("position_key", position)
                fragment.arguments = (bundle)
                fragmentArray.put(position, fragment)
                return fragment
            }
            return fragmentArray.get(position)!!//缓存
        }

    }


    companion object {
        const val DEFAULT_POSITION = 0
    }

}
