/*
 * Fills a remote-control row with its name and sequence, using whatever layout the caller passes
 * in; a null data list goes straight to BaseQuickAdapter.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import ezpm.axiom2user.RemoteCtrlCardInfo

class UserRemoteCtrlAdapter(layoutResId: Int, mDate: List<RemoteCtrlCardInfo>?) : BaseQuickAdapter<RemoteCtrlCardInfo, BaseViewHolder>(layoutResId, mDate) {
    override fun convert(helper: BaseViewHolder, item: RemoteCtrlCardInfo?) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val ivRemoteCtrl = helper.getView<ImageView>(R.id.iv_remote_ctrl)
        val tvSeq = helper.getView<TextView>(R.id.tv_seq)
        // A null item sets both texts to null, which a TextView shows as empty.
        tvName.text = item?.name
        tvSeq.text = item?.seq
    }
}
