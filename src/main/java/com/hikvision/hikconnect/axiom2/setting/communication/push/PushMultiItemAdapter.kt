/*
 * Multi-type list adapter for push settings. getViewType maps each PushItemInfo's layoutType to a
 * view type, and registerItemProvider adds the PushMultiItemProvider instances that bind the rows.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push

import android.content.Context
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import app.push.cloud.PushMultiItemProvider
import ezpm.pushsetting.PushItemInfo

/**
 * @className PushMultiItemAdapter
 */
class PushMultiItemAdapter(val context: Context, val list: ArrayList<PushItemInfo>) :
    MultipleItemRvAdapter<PushItemInfo, BaseViewHolder>(list) {

    // Named after the rows PushMultiItemProvider binds for each: layoutType 2 the important
    // group, 3 an option value, 4 a tip title, any other a switch.
    internal val typeSwitch = 1
    internal val typeImportant = 2
    internal val typeOption = 3
    internal val typeTitle = 4

    /**
     * layoutType 2, 3 and 4 map to view types of the same number; every other value, 0 included,
     * becomes typeSwitch (1).
     */
    override fun getViewType(bean: PushItemInfo): Int {
        return when (bean.layoutType) {
            2 -> typeImportant
            3 -> typeOption
            4 -> typeTitle
            else -> typeSwitch
        }
    }

    override fun registerItemProvider() {
        // Four providers are registered, each given this adapter and a number from 0 to 3.
        mProviderDelegate.registerProvider(PushMultiItemProvider(this, 2))
        mProviderDelegate.registerProvider(PushMultiItemProvider(this, 0))
        mProviderDelegate.registerProvider(PushMultiItemProvider(this,1))
        mProviderDelegate.registerProvider(PushMultiItemProvider(this,3))
    }
}
