/*
 * Hosts the equipment maintenance screen as a two-page ViewPager2, with page 0 holding
 * PaceTestFragment and page 1 MaintainFragment, and a radio-group tab bar kept in step in both
 * directions. initView binds the layout, reads the logOrStateCheck extra, installs the adapter and
 * then wires the page-change callback and the tab listener. The adapter builds each page on demand
 * and caches it in the activity's fragment fields. The extra reaches MaintainFragment through its
 * class-level flag when that fragment is created.
 */
package hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity
import hik.business.os.convergence.databinding.ActivityDeviceMaintainBinding
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.fragment.MaintainFragment
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.fragment.PaceTestFragment

class DeviceMaintainActivity : BaseActivity() {
    private var paceTestFragment: PaceTestFragment? = null
    private var maintainFragment: MaintainFragment? = null

    // Read from the launching intent and handed to MaintainFragment when it is created
    private var logOrStateCheck = false

    private lateinit var binding: ActivityDeviceMaintainBinding

    override fun getLayoutId(): Int = R.layout.activity_device_maintain




    override fun initView() {
        binding = ActivityDeviceMaintainBinding.bind(rootView)
        binding.titleBar.setTitleRes(R.string.kOSCVGEquipmentMaintenance)
        binding.titleBar.addBackButton {
            onBackPressed()
        }

        // The extra must be read before the adapter can create MaintainFragment, since
        // createFragment copies it into the class-level flag; a missing extra gives false.
        logOrStateCheck = intent.getBooleanExtra("logOrStateCheck", false)
        binding.deviceMaintainVp.adapter = ViewPagerFragmentStateAdapter(this)
        binding.deviceMaintainVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Swiping keeps the tabs in step: position 0 checks paceTestRb and any other position
            // checks maintainRb.
            override fun onPageSelected(position: Int) {
                when (position) {
                    PACE_TEST_TAB_INDEX -> binding.deviceMaintainTab.check(R.id.paceTestRb)
                    else -> binding.deviceMaintainTab.check(R.id.maintainRb)
                }
            }
        })
        binding.deviceMaintainTab.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Any id other than paceTestRb selects page 1; false switches pages without the
                // smooth-scroll animation.
                R.id.paceTestRb -> binding.deviceMaintainVp.setCurrentItem(PACE_TEST_TAB_INDEX, false)
                else -> binding.deviceMaintainVp.setCurrentItem(PACE_TEST_TAB_INDEX + 1, false)
            }
        }
    }

    /**
     * Inner so it can read logOrStateCheck and fill the activity's cached fragment fields.
     */
    private inner class ViewPagerFragmentStateAdapter(activity: DeviceMaintainActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                PACE_TEST_TAB_INDEX -> paceTestFragment ?: PaceTestFragment().also {
                    paceTestFragment = it
                }
                else -> maintainFragment ?: let {
                    // MaintainFragment.glLogHidden belongs to the class, not to one instance,
                    // so it must be set before the fragment is built, and it applies to every
                    // MaintainFragment.
                    MaintainFragment.glLogHidden = logOrStateCheck
                    maintainFragment = MaintainFragment()
                    maintainFragment!!
                }
            }
        }
    }

    private companion object {
        const val PACE_TEST_TAB_INDEX = 0
    }
}
