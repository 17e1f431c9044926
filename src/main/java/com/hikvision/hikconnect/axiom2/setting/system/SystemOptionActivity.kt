/*
 * Builds the tabbed system options screen. A ViewPager2 shows one fragment per tab, and
 * TabLayoutMediator labels the tabs. The first tab is always option management. Three more tabs
 * follow unless the intent asks for system volume only. A regional certification tab is added when
 * the host capability allows it. The titles in tabTitles and the fragments list are matched by
 * index, so both must be appended in the same order.
 */
package com.hikvision.hikconnect.axiom2.setting.system

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivitySystemOptionAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.setting.system.fragment.FaultDetectFragment
import com.hikvision.hikconnect.axiom2.setting.system.fragment.OptionManagementFragment
import com.hikvision.hikconnect.axiom2.setting.system.fragment.RegionalCertificationFragment
import com.hikvision.hikconnect.axiom2.setting.system.fragment.RegisterModeFragment
import com.hikvision.hikconnect.axiom2.setting.system.fragment.SystemIndicatorFragment
import app.model.DeviceCapStore

class SystemOptionActivity : BaseActivity() {

    lateinit var binding: ActivitySystemOptionAxiom2ComponentBinding

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Read from DeviceCapStore when the activity is constructed. It is null if no
     * HostConfigCapResp is stored under that class name.
     */
    val hostConfigCap =
        DeviceCapStore.capsByClassName.get(HostConfigCapResp::class.java.name) as HostConfigCapResp?

    val fragments = ArrayList<Fragment>()
    /**
     * Starts with the title of the option management tab, which is always present. Each later
     * title must be added together with its fragment.
     */
    val tabTitles = mutableListOf(R.string.ax2_alarm_system_management)

    var onlySupportSysVolume: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySystemOptionAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.addBackButton { finish() }
        binding.titleBar.setTitleRes(R.string.axiom_SystemOptions)

        // Defaults to false, so an intent without this extra gets the full set of tabs.
        onlySupportSysVolume =
            intent.getBooleanExtra("intent_only_support_sys_volume", false)

        // The flag is passed on so the option management fragment can limit itself to the volume
        // control.
        fragments.add(OptionManagementFragment().apply {
            arguments = Bundle().apply {
                putBoolean(
                    "intent_only_support_sys_volume",
                    onlySupportSysVolume
                )
            }
        })

        // Example: with the flag false and UK certification supported, there are five tabs. With
        // the flag true, only the option management tab is shown.
        if (!onlySupportSysVolume) {
            tabTitles.add(R.string.ax2_queryfault)
            tabTitles.add(R.string.ax2_arming_options)
            tabTitles.add(R.string.axiom_RegisterMode)

            fragments.add(FaultDetectFragment())
            fragments.add(SystemIndicatorFragment())
            fragments.add(RegisterModeFragment())
            if (!onlySupportSysVolume) {
                val caps = hostConfigCap
                if (caps != null) {
                    // The comparison with true means a null capability or a null flag leaves the
                    // regional certification tab out.
                    if (caps.HostConfigCap?.isSptUKCertification == true) {
                        tabTitles.add(R.string.ax2_regional_certification)
                        fragments.add(RegionalCertificationFragment())
                    }
                }
            }
        }

        val fragmentAdapter = SystemOptionPagerAdapter(this, fragments)
        binding.optionViewPager.adapter = fragmentAdapter
        // Setting the limit to the tab count keeps every page alive, so swiping between tabs does
        // not rebuild the fragments.
        binding.optionViewPager.offscreenPageLimit = tabTitles.size

        // The title for each tab is looked up by position in tabTitles, so that list must match
        // the adapter's positions.
        TabLayoutMediator(
            binding.tabLayout,
            binding.optionViewPager
        ) { tab, position -> tab.text = resources.getString(tabTitles[position]) }.attach()
    }

    inner class SystemOptionPagerAdapter(fragmentActivity: SystemOptionActivity, val fragments: ArrayList<Fragment>) :
        FragmentStateAdapter(fragmentActivity) {

        /**
         * Returns the instance built in onCreate rather than creating a new fragment.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            // The count comes from tabTitles, not from fragments. If the two lists ever differ in
            // length, createFragment can index past the end.
            return tabTitles.size
        }

    }

    internal inner class MyPagerAdapter protected constructor() :
        FragmentPagerAdapter(supportFragmentManager) {

        override fun getCount(): Int {
            throw NullPointerException()
        }

        override fun getItem(position: Int): Fragment {
            if (0 == position) {
            } else if (position == 1) {
            } else if (position == 2) {
            } else if (position == 3) {
            } else {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }
}
