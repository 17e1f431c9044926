/*
 * Supplies the pages of the subsystem settings ViewPager2. Position 0 builds a
 * LinkedDeviceFragment and every other position builds a SubsystemDetailFragment, each given the
 * same subsystem id, name and device id. The page count comes from itemCount, which defaults to 2.
 */
package hik.common.os.axalarmmodule.setting.subsystem.adapter

import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import hik.common.os.axalarmmodule.common.base.BaseFragment
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.setting.subsystem.detail.SubsystemDetailFragment
import hik.common.os.axalarmmodule.setting.subsystem.linkeddev.LinkedDeviceFragment

class SubSettingAdapter(
    fragmentActivity: FragmentActivity, val subSysId: Int, val subSysName: String?,
    private val itemCount: Int = 2, private val deviceId: DeviceId
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Records the latest fragment created for each position; every createFragment call builds a
     * new instance.
     */
    private val mFragmentArray = SparseArray<Fragment>(2)

    override fun getItemCount(): Int {
        return itemCount
    }

    /**
     * With itemCount 1 only the linked-device page exists. With itemCount 3, positions 1 and 2
     * would each get their own detail page.
     */
    override fun createFragment(position: Int): Fragment {
        val baseFragment: BaseFragment
        when (position) {
            //防区关联设备
            0 -> {
                baseFragment = LinkedDeviceFragment.newInstance(subSysId, subSysName, deviceId)
            }
            //防区详情
            else -> {
                baseFragment = SubsystemDetailFragment.newInstance(subSysId, subSysName, deviceId)
            }
        }
        // put replaces any earlier entry for this position when the pager recreates a page.
        mFragmentArray.put(position, baseFragment)
        return baseFragment
    }

}
