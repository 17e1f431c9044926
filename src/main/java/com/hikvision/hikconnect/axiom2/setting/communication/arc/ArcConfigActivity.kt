/*
 * Shows the alarm receiving center settings of the current device as up to three pages in a
 * ViewPager, kept in step with a radio group above it. onCreate links the radio group and the
 * pager both ways. It then merges a request for the ARC config list with requests for any
 * capability the presenter has no cached copy of, plus the EHome info or list, and hands the
 * stream to ArcConfigLoadCallback. setArcConfigList fills arcConfigs and builds the pager adapter.
 * The page listener and the save button reach that adapter's cached fragments by index through
 * currentPage.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.arc

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityArcConfigAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigListResp
import com.hikvision.hikconnect.axiom2.http.bean.EHomeInfo
import ezpm.arcconfig.ArcConfigLoadSubscriber as ArcConfigLoadCallback
import ezpm.arcconfig.ConfigPagerAdapter
import ezpm.arcconfig.FormCallback
import ezpm.arcconfig.FormMarker
import io.reactivex.Observable
import java.util.Locale

class ArcConfigActivity : BaseActivity(), FormCallback, FormMarker {

    /**
     * Created on first use, so its cache lookups in init run only when onCreate first reads
     * presenter.
     */
    internal val presenter by lazy {
        ArcConfigPresenter(this)
    }

    internal lateinit var binding: ActivityArcConfigAxiom2ComponentBinding
    /**
     * Holds one entry per pager page in page order; setArcConfigList replaces the whole list.
     */
    internal val arcConfigs = ArrayList<ArcConfigListResp.ArcConfigInfo>()

    internal var currentPage = defaultPage
    internal var pagerAdapter: ConfigPagerAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            ActivityArcConfigAxiom2ComponentBinding.inflate(
                layoutInflater
            )
        setContentView(binding.root)

        binding.titleBar.setTitleRes(R.string.ax2_alarmReceiverCenter)
        binding.titleBar.addDefaultBackButton()
        // Checked button maps to page index: rb_arc1 is 0, rb_arc2 is 1, rb_arc3 is 2.
        binding.rgArc.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_arc1 -> binding.viewPager.currentItem = defaultPage
                R.id.rb_arc2 -> binding.viewPager.currentItem = defaultPage + 1
                R.id.rb_arc3 -> binding.viewPager.currentItem = defaultPage + 2
            }
        }
        // Labels are one-based, so page 0 reads as receiver center 1.
        binding.rbArc1.text = getString(R.string.ax2_alarmReceiverCenter_ID, defaultPage + 1)
        binding.rbArc2.text = getString(R.string.ax2_alarmReceiverCenter_ID, defaultPage + 2)
        (binding.rbArc3 as TextView).text = getString(R.string.ax2_alarmReceiverCenter_ID, defaultPage + 3)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Checking a radio button here fires the group listener, which sets the same
            // currentItem again, so the two listeners do not loop.
            override fun onPageSelected(position: Int) {
                // 更改当前界面
                currentPage = position
                val adapter = pagerAdapter
                if (position == 0) {
                    binding.rgArc.check(R.id.rb_arc1)
                } else if (position == 1) {
                    binding.rgArc.check(R.id.rb_arc2)
                    // Only the second page refreshes its backup state on selection.
                    adapter?.run {
                        (fragmentCache[currentPage] as ArcConfigFragment).views?.updateBackupState()
                    }
                } else if (position == 2) {
                    binding.rgArc.check(R.id.rb_arc3)
                }

                // 清除控件的错误状态
                adapter?.run {
                    // Walks every cached fragment, not just the new page, so no page keeps error
                    // marks from an earlier save attempt.
                    for (i in 0 until getCount()) {
                        val views = (fragmentCache[i] as ArcConfigFragment).views
                        if (views != null) {
                            views.serverAddInput.setError(null)
                            // The HTTP host is edited on HttpHostNotificationActivity and the timeout is picked, not typed: this page holds no input for either.
                            views.portInput.setError(null)
                            views.accountCodeInput?.setError(null)
                            views.deviceIdInput.setError(null)
                            views.keyInput.setError(null)
                            views.basicViews.heartBeatInput.setError(null)
                            views.retryCountInput.setError(null)
                            views.usernameInput.setError(null)
                            views.authPwdInput.setError(null)
                        }
                    }
                }
            }

        })
        // Saves only the fragment on the page currently shown.
        binding.btnSave.setOnClickListener {
            val fragment =
                (pagerAdapter!!.fragmentCache[currentPage] as ArcConfigFragment)
            fragment.saveAlarmReceivingCenter()
        }

        val view = presenter.view
        (view as BaseActivity).showWaitingDialog()
        val requests = ArrayList<Observable<Any>>()
        // Each request is cast to Observable<Any> so that results of different types can share one
        // merged stream.
        requests.add(Axiom2HttpUtil.getAllArcConfigList(presenter.deviceId) as Observable<Any>)
        if (presenter.arcCap == null) {
            requests.add(Axiom2HttpUtil.getArcCap(presenter.deviceId) as Observable<Any>)
        }
        val eHomeCap = presenter.eHomeCap
        if (eHomeCap == null) {
            requests.add(Axiom2HttpUtil.getEHomeCap(presenter.deviceId) as Observable<Any>)
        } else if ((eHomeCap.ISUPID?.max ?: 0) > 1) {
            // 支持多个ISUP ID时获取列表
            requests.add(Axiom2HttpUtil.getEHomeList(presenter.deviceId) as Observable<Any>)
        } else {
            requests.add(Axiom2HttpUtil.getEHomeInfo(presenter.deviceId) as Observable<Any>)
        }
        // merge subscribes to all requests at once and emits their results as each completes, in
        // no fixed order.
        val merged = Observable.merge(requests)
        presenter.subscribeAsync(merged, ArcConfigLoadCallback(presenter, view))
    }

    fun getArcConfig(arc: Int): ArcConfigListResp.ArcConfigInfo? {
        // An out-of-range index gives null instead of throwing.
        return if (arc >= 0 && arc < arcConfigs.size) {
            arcConfigs[arc]
        } else {
            null
        }
    }

    fun getEHomeInfo(arc: Int): EHomeInfo? {
        val eHomeInfos = presenter.eHomeInfos
        // Falls back to the first entry when there are fewer infos than pages: with one info, page
        // 2 gets eHomeInfos[0].
        if (arc < eHomeInfos.size) {
            return presenter.eHomeInfos[arc]
        }
        if (eHomeInfos.isNotEmpty()) {
            return eHomeInfos[0]
        }
        return null
    }

    fun setArcConfigList(list: ArrayList<ArcConfigListResp.ArcConfigInfo>) {
        arcConfigs.clear()
        arcConfigs.addAll(list)
        // Page count follows the list size; it is fixed until the next call rebuilds the adapter.
        pagerAdapter = ConfigPagerAdapter(supportFragmentManager, arcConfigs.size, 0)
        binding.viewPager.adapter = pagerAdapter
        binding.btnSave.visibility = View.VISIBLE
        binding.rgArc.visibility = View.VISIBLE
        // Three configs show all buttons and give the middle one its own background; in RTL the
        // two end backgrounds swap.
        if (arcConfigs.size == 3) {
            binding.rbArc3.visibility = View.VISIBLE
            binding.rbArc2.setBackgroundResource(R.drawable.arc_middle_background_selector)
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                binding.rbArc1.setBackgroundResource(R.drawable.arc2_background_selector)
                binding.rbArc3.setBackgroundResource(R.drawable.arc1_background_selector)
            }
        } else if (arcConfigs.size == 2) {
            binding.rbArc3.visibility = View.GONE
            binding.rbArc2.visibility = View.VISIBLE
            binding.rbArc1.visibility = View.VISIBLE
            binding.rbArc2.setBackgroundResource(R.drawable.arc2_background_selector)
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                binding.rbArc1.setBackgroundResource(R.drawable.arc2_background_selector)
                binding.rbArc2.setBackgroundResource(R.drawable.arc1_background_selector)
            }
        } else {
            // With one config or none, the whole radio row is hidden, since there is nothing to
            // switch between.
            binding.rbArc3.visibility = View.GONE
            binding.rbArc2.visibility = View.GONE
            binding.rbArc1.visibility = View.GONE
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                binding.rbArc1.setBackgroundResource(R.drawable.arc2_background_selector)
                binding.rbArc2.setBackgroundResource(R.drawable.arc1_background_selector)
            }
        }
    }

    companion object {
        const val defaultPage = 0
    }
}
