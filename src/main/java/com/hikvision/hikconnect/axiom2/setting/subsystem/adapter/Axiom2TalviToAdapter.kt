/*
 * Supplies the ViewPager2 pages for the subsystem settings screen: a linked-device page and a
 * detail page, each given the subsystem id through a Bundle, with the detail page also given the
 * enable flag. The page count comes straight from the constructor. With a count of 1,
 * linkedDeviceMode alone picks the single page. With any other count, position 0 is the
 * linked-device page and every other position is the detail page. Each fragment it builds is also
 * stored in a SparseArray keyed by position.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem.adapter

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.hikvision.hikconnect.axiom2.setting.subsystem.activity.Axiom2SubSettingActivity
import com.hikvision.hikconnect.axiom2.setting.subsystem.detail.Axiom2SubSystemDetailFragment
import com.hikvision.hikconnect.axiom2.setting.subsystem.linkeddev.Axiom2LinkedDeviceFragment

/**
 * Pager adapter for the subsystem settings screen.
 */
class Axiom2TalviToAdapter(
    fragmentActivity: Axiom2SubSettingActivity,
    private val subSystemId: Int,
    private val subSystemEnable: Boolean,
    private val count: Int,
    private val linkedDeviceMode: Boolean,
) :
    FragmentStateAdapter(fragmentActivity) {

    /**
     * Maps page position to the fragment most recently built for it; capacity 2 fits the two page
     * kinds.
     */
    private val fragmentCache = SparseArray<Fragment>(2)

    /**
     * Whatever count the caller passed is used as is, so the pager shows exactly that many pages.
     */
    override fun getItemCount(): Int {
        return count
    }

    /**
     * Returns a new fragment for the page and records it in the cache.
     */
    override fun createFragment(position: Int): Fragment {
        // Every call builds a new fragment instance, even for a position that was already built.
        var fragment: Fragment? = null
        if (fragment == null) {
            // With a count of 1 the position is ignored: for example, count 1 with
            // linkedDeviceMode false gives the detail page at position 0.
            fragment = if (count == 1) {
                // single page: linked devices or details
                if (linkedDeviceMode) {
                    // linked device fragment
                    val linkedDeviceFragment = Axiom2LinkedDeviceFragment()
                    val args = Bundle()
                    // The linked-device page receives only the subsystem id under this key.
                    args.putInt(
                        "intent_sub_system_id",
                        subSystemId
                    )
                    linkedDeviceFragment.arguments = args
                    linkedDeviceFragment
                } else {
                    // detail fragment
                    val detailFragment = Axiom2SubSystemDetailFragment()
                    val args = Bundle()
                    args.putInt(
                        "intent_sub_system_id",
                        subSystemId
                    )
                    // Only the detail page also receives the enable flag.
                    args.putBoolean(
                        "intent_sub_system_enable",
                        subSystemEnable
                    )
                    detailFragment.arguments = args
                    detailFragment
                }
            } else if (position == 0) {
                // linked device fragment
                val linkedDeviceFragment = Axiom2LinkedDeviceFragment()
                val args = Bundle()
                args.putInt(
                    "intent_sub_system_id",
                    subSystemId
                )
                linkedDeviceFragment.arguments = args
                linkedDeviceFragment
            } else {
                // detail fragment
                val detailFragment = Axiom2SubSystemDetailFragment()
                val args = Bundle()
                args.putInt(
                    "intent_sub_system_id",
                    subSystemId
                )
                args.putBoolean(
                    "intent_sub_system_enable",
                    subSystemEnable
                )
                detailFragment.arguments = args
                detailFragment
            }
            // Stored after creation as the latest fragment for this position.
            fragmentCache.put(position, fragment)
        }
        return fragment
    }
}
