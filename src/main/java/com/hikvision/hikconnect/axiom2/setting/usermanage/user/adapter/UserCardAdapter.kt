/*
 * Fills a card row on the user detail screen with the card's name, type label, formatted id and an
 * image chosen by type. Every row's content is given the same width, which is computed once when
 * the adapter is created.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.CardTypeEnum
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailActivity
import ezpm.axiom2user.RemoteCtrlCardInfo
import ezpm.density.DensityUtils

class UserCardAdapter(
    val context: UserDetailActivity,
    list: List<RemoteCtrlCardInfo>
) : BaseQuickAdapter<RemoteCtrlCardInfo, BaseViewHolder>(
    R.layout.item_user_card_layout_axiom2_component, list
) {

    /**
     * The screen width minus 25dp, read once at construction; for example, 1080px at density 3
     * gives 1005px.
     */
    val cardWidth : Int = (context.resources.displayMetrics.widthPixels - DensityUtils.dpToPx(context, 25.0f))
    override fun convert(helper: BaseViewHolder, item: RemoteCtrlCardInfo?) {
        var tvName = helper.getView<TextView>(R.id.tv_name);
        var tvCardType = helper.getView<TextView>(R.id.tv_card_type);
        var tvId = helper.getView<TextView>(R.id.tv_id)
        var ivCard = helper.getView<ImageView>(R.id.iv_card);
        var lyContent = helper.getView<LinearLayout>(R.id.ly_content)
        tvName.text = item?.name
        // A card without a known type shows no type text.
        tvCardType.text = item?.type?.let { context.getString(it.resId) }
        // The seq is placed into the card_id_format string; a null item passes null as the
        // argument.
        tvId.text = context.getString(R.string.card_id_format, item?.seq)
        var layoutParams = lyContent.layoutParams
        layoutParams.width = cardWidth
        lyContent.layoutParams = layoutParams
        // Only operateCard gets the operate image; any other type, null included, gets the other
        // image.
        if (item?.type == CardTypeEnum.operateCard) {
            ivCard.setImageResource(R.drawable.user_card_operate)
        } else {
            ivCard.setImageResource(R.drawable.user_card_patral)
        }

    }
}
