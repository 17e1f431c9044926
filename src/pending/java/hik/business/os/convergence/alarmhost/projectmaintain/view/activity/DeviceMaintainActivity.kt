/*
 * Shows a two-page maintenance screen: a ViewPager2 with a PaceTestFragment at page 0 and a
 * MaintainFragment at page 1, kept in step with a two-button RadioGroup. Swiping checks the
 * matching radio button, and checking a button moves the pager. Each listener mirrors the other's
 * change. The adapter stores each fragment in an activity field and hands back that same instance
 * if the page is asked for again.
 */
package hik.business.os.convergence.alarmhost.projectmaintain.view.activity

import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import hik.business.os.convergence.R
import hik.business.os.convergence.alarmhost.projectmaintain.view.fragment.MaintainFragment
import hik.business.os.convergence.alarmhost.projectmaintain.view.fragment.PaceTestFragment
import hik.business.os.convergence.common.base.BaseActivity

/**
 * @description: 设备维护页面
 **/
class DeviceMaintainActivity : BaseActivity() {
    /**
     * Cached by the adapter for page 0; stays null until that page is first created.
     */
    private var paceTestFragment: PaceTestFragment? = null
    private var maintainFragment: MaintainFragment? = null
    override fun init() {
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.kOSCVGEquipmentMaintenance)
        findViewById<TitleBar>(R.id.title_bar).setOnLeftClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }

        })
        initViewPager()
    }

    private fun initViewPager() {
        // The adapter takes this activity, so fragment state follows the activity's lifecycle.
        findViewById<ViewPager2>(R.id.deviceMaintainVp).adapter = ViewPagerFragmentStateAdapter(this)
        findViewById<ViewPager2>(R.id.deviceMaintainVp).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                // Position 0 maps to the pace test button; every other position maps to the
                // maintain button.
                if(position == 0){
                    findViewById<RadioGroup>(R.id.deviceMaintainTab).check(R.id.paceTestRb)
                }else{
                    findViewById<RadioGroup>(R.id.deviceMaintainTab).check(R.id.maintainRb)
                }
            }
        })
        findViewById<RadioGroup>(R.id.deviceMaintainTab).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Any checked id other than paceTestRb moves to page 1, so only these two buttons
                // should live in this group.
                if(checkedId == R.id.paceTestRb){
                    findViewById<ViewPager2>(R.id.deviceMaintainVp).currentItem = 0
                }else{
                    findViewById<ViewPager2>(R.id.deviceMaintainVp).currentItem = 1
                }
            }

        })
    }

    inner class ViewPagerFragmentStateAdapter (activity: AppCompatActivity) : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            // 创建每个pageview
            if(position == 0){
                // Returns the cached fragment if one exists rather than building a new one, so the
                // activity field and the page hold the same object.
                return if(paceTestFragment == null){
                    paceTestFragment = PaceTestFragment()
                    paceTestFragment!!
                }else{
                    paceTestFragment!!
                }
            }
            return if(maintainFragment == null){
                maintainFragment = MaintainFragment()
                maintainFragment!!
            }else{
                maintainFragment!!
            }
        }

        override fun getItemCount(): Int {
            // Fixed at two, matching the two branches in createFragment and the two radio buttons.
            return 2
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_device_maintain
    }
}
