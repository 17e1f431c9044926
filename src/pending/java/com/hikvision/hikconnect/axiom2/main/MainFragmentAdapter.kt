/*
 * Backs a three-page ViewPager, creating each tab fragment lazily and caching it by position so
 * the main screen can push data to it directly. Both getItem and instantiateItem write to the
 * cache, the second because the FragmentManager may hand back a restored fragment without calling
 * getItem. The push methods look a page up by position and check its type, so calls made before a
 * page exists are dropped.
 */
package com.hikvision.hikconnect.axiom2.main

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.BatteryResp
import com.hikvision.hikconnect.axiom2.http.bean.CommuniStatusResp
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo

// Tabs: 0 = subsystems, 1 = devices, 2 = status
class MainFragmentAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {

    /**
     * Sized for the three pages; the positions used as keys must match getCount.
     */
    private val fragments: SparseArray<Fragment> = SparseArray(3)
    
    override fun getItem(position: Int): Fragment {
        // Returning the cached fragment keeps a page's instance stable across repeated getItem
        // calls.
        var fragment = fragments[position]
        if (fragment != null){
            return fragment
        }
        when(position){
            0 -> {
                fragment = SubsysFragment()
            }
            1 -> {
                fragment = DeviceFragment()
            }
            2 ->{
                fragment = StatusFragment()
            }
        }

        fragments.put(position, fragment);

        return fragment
    }

    fun showDevices(devices: List<DeviceInfo>){
        // Data only reaches a fragment that the adapter has already created or restored. Before that the call does
        // nothing and the data is not queued.
        val df = fragments[1]
        if (df is DeviceFragment){
            df.showDevices(devices)
        }
    }

    fun showSubsystems(subsystems: List<SubsysInfo>){
        val sf = fragments[0]
        if (sf is SubsysFragment){
            sf.showSubsystems(subsystems)
        }
    }

    fun filterDevices(keyword: String){
        val df = fragments[1]
        if (df is DeviceFragment){
            df.filterDevices(keyword)
        }
    }

    /**
     * Only the device and subsystem pages support selection; the status page is skipped.
     */
    fun setSelectable(selectable: Boolean){
        for (index in 0..2){
            val fragment = fragments[index]
            if (fragment != null){
                if (fragment is DeviceFragment){
                    fragment.setSelectable(selectable)
                }else if(fragment is SubsysFragment){
                    fragment.setSelectable(selectable)
                }
            }
        }
    }

    /**
     * The parameter order here is host status, battery, communication, unlike the view's
     * updateStatus, so arguments must be reordered when forwarding.
     */
    fun updateStatus(hostStatus: AlarmHostStatusResp.HostStatus?, battery: BatteryResp?, communiStatus: CommuniStatusResp?){
            val fragment = fragments[2]
            if (fragment is StatusFragment){
                fragment.updateStatus(hostStatus, battery, communiStatus)
            }
    }



    /**
     * super may return a fragment restored from saved state rather than one built by getItem, so
     * recording it here keeps later pushes reaching the page actually shown.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        if (fragment is Fragment){
            fragments.put(position, fragment)
        }
        return fragment
    }

    override fun getCount(): Int {
        return 3
    }
}
