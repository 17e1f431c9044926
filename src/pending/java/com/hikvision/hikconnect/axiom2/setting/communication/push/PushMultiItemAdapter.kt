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

    private val typeDefault = 1
    private val typeSecond = 2
    private val typeThird = 3
    private val typeFourth = 4

    override fun getViewType(bean: PushItemInfo): Int {
        // layoutType 2, 3 and 4 keep their own view types; any other value, 0 and 1 included,
        // falls to typeDefault.
        return when (bean.layoutType) {
            2 -> typeSecond
            3 -> typeThird
            4 -> typeFourth
            else -> typeDefault
        }
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(PushMultiItemProvider(this, 2))
        mProviderDelegate.registerProvider(PushMultiItemProvider(this, 0))
        mProviderDelegate.registerProvider(PushMultiItemProvider(this,1))
        mProviderDelegate.registerProvider(PushMultiItemProvider(this,3))
    }
}
