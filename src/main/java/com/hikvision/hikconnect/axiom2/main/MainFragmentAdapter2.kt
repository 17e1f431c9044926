/*
 * Supplies two ViewPager2 pages, a DeviceFragment at 0 and a SubsysFragment at 1. Each fragment it
 * creates is cached by position, so the activity can later reach it to start a pull-to-refresh or
 * to toggle check mode in the subsystem list.
 */
package com.hikvision.hikconnect.axiom2.main

import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.hikvision.hikconnect.axiom2.main.subsystem.SubsysFragment
import com.hikvision.hikconnect.axiom2.main.sudevice.DeviceFragment

/**
 * @desc 主页 - 多子系统 -  Pager2 适配器
 */
class MainFragmentAdapter2(fragmentActivity: Axiom2MainActivity, private val view: Axiom2MainActivity) :
    FragmentStateAdapter(fragmentActivity) {


    /**
     * Only createFragment fills this, so a page that has not been created yet reads back as null.
     */
    internal val fragments = SparseArray<BaseMainFragment>(itemCount)


    /**
     * Does nothing if the page is absent or of another type.
     */
    fun startRefresh(position: Int) {
        when (val fragment = fragments[position]) {
            is SubsysFragment -> fragment.subsysRecyclerView?.setRefreshing(true)
            is DeviceFragment -> fragment.pullToRefreshRecyclerView?.setRefreshing(true)
            else -> {}
        }
    }

    override fun createFragment(position: Int): Fragment {
        // A cached fragment is returned instead of a new one being built. Any position other than
        // 0 or 1 also gets a DeviceFragment.
        return fragments[position] ?: let {
            val fragment: BaseMainFragment = when (position) {
                1 -> SubsysFragment()
                0 -> DeviceFragment()
                else -> DeviceFragment()
            }
            fragment.mainActivity = view
            fragments.put(position, fragment)
            fragment
        }
    }

    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Acts only once page 1 exists. Turning check mode on flags every item and disables both
     * subsystem views. Turning it off also clears each item's isChecked and re-enables the views,
     * and the list is redrawn in both cases.
     */
    fun setSubsystemCheckMode(mode: Boolean) {
        val subsysFragment = fragments[1]
        if (subsysFragment is SubsysFragment) {
            subsysFragment.subsysAdapter?.let {
                val data = it.data
                for (datum in data) {
                    datum.checkMode =  mode
                    if (!mode) {
                        datum.isChecked =  false
                    }
                }
                it.notifyDataSetChanged()
            }
            if (mode) {
                subsysFragment.verticalSubsysView?.setEnable(false)
                subsysFragment.horizontalSubsysView?.setEnable(false)
            } else {
                subsysFragment.verticalSubsysView?.setEnable(true)
                subsysFragment.horizontalSubsysView?.setEnable(true)
            }
        }
    }
}
