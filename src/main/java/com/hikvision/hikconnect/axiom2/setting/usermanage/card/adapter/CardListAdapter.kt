/*
 * Binds each CardInfo to a card list row, filling the name and related user's display name, then
 * choosing the status text, the shadow overlay and the icon. The icon depends on both card type
 * and enabled state, giving four possible images.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.card.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.CardInfo

class CardListAdapter(layoutResId: Int, data: MutableList<CardInfo>?) :
    BaseQuickAdapter<CardInfo, BaseViewHolder>(layoutResId, data) {

    /**
     * A null item still binds: the name becomes null, the user name becomes empty, and the row
     * takes the disabled branch.
     */
    override fun convert(helper: BaseViewHolder, item: CardInfo?) {
        val ivPicture = helper.getView<ImageView>(R.id.iv_card)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvUserName = helper.getView<TextView>(R.id.tv_user_name)
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        val viewShadow = helper.getView<View>(R.id.view_shadow)

        tvName.text = item?.name
        tvUserName.text = item?.relateDisplayName ?: ""

        // enabled is compared with true, so both false and null show the disabled text and make
        // the shadow visible.
        if (item?.enabled == true) {
            tvStatus.setText(R.string.enabled)
            viewShadow.visibility = View.GONE
            // Only the exact string "operateCard" gets the operate icon; any other card type, null
            // included, gets the other icon.
            if (item?.cardType == "operateCard") {
                ivPicture.setImageResource(R.drawable.axiom2_operate_card_icon)
            } else {
                ivPicture.setImageResource(R.drawable.axiom2_patral_card_icon)
            }
        } else {
            tvStatus.setText(R.string.ax2_hostdef_disable)
            viewShadow.visibility = View.VISIBLE
            if (item?.cardType == "operateCard") {
                ivPicture.setImageResource(R.drawable.axiom2_operate_card_icon_dis)
            } else {
                ivPicture.setImageResource(R.drawable.axiom2_patral_card_icon_dis)
            }
        }
    }
}
