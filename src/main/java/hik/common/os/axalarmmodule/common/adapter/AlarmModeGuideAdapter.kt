/*
 * Builds the pages of a one-time alarm mode guide in a ViewPager2. The constructor picks which
 * guide pages to show by reading stored flags through MMKVCacheHelper. For each page it adds, it
 * launches a coroutine in the activity's lifecycleScope that marks that guide as read, so later
 * instances skip it. The page list is fixed once the constructor returns.
 */
package hik.common.os.axalarmmodule.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter

import kotlinx.coroutines.launch

import hik.common.os.axalarmmodule.common.fragment.AlarmDefaultParamGuideFragment
import hik.common.os.axalarmmodule.common.fragment.AlarmMutiModeGuideFragment
import hik.common.os.axalarmmodule.common.fragment.AlarmSingleModeGuideFragment
import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper

/**
 * isSingleAlarm only controls the single mode page; isHppAppType is passed to the multi mode and
 * default parameter flag lookups.
 */
class AlarmModeGuideAdapter(fragment: FragmentActivity,
                                     isSingleAlarm: Boolean,
                                     isHppAppType: Boolean):
        FragmentStateAdapter(fragment) {

    private val mFragmentList = mutableListOf<Fragment>()

    init {
        // The single mode flag is read before any of the save coroutines below are launched.
        val singleAlarmModeReaded = MMKVCacheHelper.instance.getSingleAlarmMode()

        // Pages are added in a fixed order: multi mode, single mode, then default parameters. For
        // example, with isSingleAlarm true and no flag set, there are three pages in that order;
        // with every flag set, getItemCount is 0.
        if(!MMKVCacheHelper.instance.getMutiAlarmMode(isHppAppType)) {
            mFragmentList.add(AlarmMutiModeGuideFragment.newInstance())
            fragment.lifecycleScope.launch {
                MMKVCacheHelper.instance.saveMutiAlarmModeReaded(true)
            }
        }
        if(isSingleAlarm && !singleAlarmModeReaded) {
            mFragmentList.add(AlarmSingleModeGuideFragment.newInstance())
            fragment.lifecycleScope.launch {
                MMKVCacheHelper.instance.saveSingleAlarmModeReaded(true)
            }
        }
        if (!MMKVCacheHelper.instance.getDefaultParamStatus(isHppAppType)) {
            mFragmentList.add(AlarmDefaultParamGuideFragment.newInstance())
            fragment.lifecycleScope.launch {
                MMKVCacheHelper.instance.saveDefaultParamStatusReaded(true)
            }
        }
    }

    /**
     * Returns the instance already built in init rather than creating a new one.
     */
    override fun createFragment(position: Int): Fragment = mFragmentList[position]

    override fun getItemCount(): Int = mFragmentList.size


}
