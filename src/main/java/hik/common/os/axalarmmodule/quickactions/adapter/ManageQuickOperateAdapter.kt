/*
 * Binds each quick-operate entry to a card in a draggable management list, and `operateType` picks
 * the card's look. Area cards (`room`) show a full background picture with white text. Relay and
 * dual-relay cards show a relay icon and an area label. Any other type, a null item included,
 * shows a scene icon. After the type branch, every card gets its sub-name text and a delete-button
 * click hook.
 */
package hik.common.os.axalarmmodule.quickactions.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.quickactions.model.QuickOperateInfo
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.setImageWithName
import java.io.File

/**
 * The base adapter takes `list` as its row data, and `context` serves the Glide loads and color
 * lookups.
 */
class ManageQuickOperateAdapter (val context: Context, val list: MutableList<QuickOperateInfo>)
    :BaseItemDraggableAdapter<QuickOperateInfo, BaseViewHolder>(R.layout.item_quick_operate_manage_axalarmmodule, list){
    /**
     * Each branch sets the background, relay icon, scene icon and relay-area visibility itself,
     * because view holders are reused and a card must not keep these from an item of another type.
     */
    override fun convert(helper: BaseViewHolder, item: QuickOperateInfo?) {
        val mivBg = helper.getView<ImageView>(R.id.iv_background)
        val relativeLayout = helper.getView<RelativeLayout>(R.id.ly_area_name)
        val subSystemsName = helper.getView<TextView>(R.id.tv_subsystem_name)

        // A null item gives a null `operateType`, so it falls to the else branch.
        when(item?.operateType){
            "room"-> {
                /* 区域卡片 */
                mivBg?.visibility = View.VISIBLE
                helper.setVisible(R.id.iv_relay_icon, false)
                relativeLayout?.setBackgroundResource(R.drawable.ax_alarm_card_channel_name_shadow)
                helper.setVisible(R.id.iv_scene_icon, false)
                subSystemsName?.setTextColor(Color.parseColor("#ffffff"))
                helper.setVisible(R.id.tv_relay_area, false)
                if (item?.subName.isNullOrEmpty()){
                    helper.setText(R.id.tv_subsystem_name, "")
                }else{
                    helper.setText(R.id.tv_subsystem_name, item?.subName)
                }

                mivBg?.run {
                    if (visibility == View.VISIBLE){
                        // Here `picture` is a local file path. If that file is missing, the card
                        // falls back to the sub-system default, so `subId` "3" loads the default
                        // background for 3; `subId` must parse as an Int.
                        if (!item?.picture.isNullOrEmpty() && File(item?.picture).exists()){
                            Glide.with(this@ManageQuickOperateAdapter.context).load(item?.picture)
                                    .centerCrop()
                                    .into(this)
                        }else if (!item?.subId.isNullOrEmpty()){
                            Glide.with(this@ManageQuickOperateAdapter.context).load(AlarmUtil.getSubSystemDefaultBackground(item?.subId!!.toInt()))
                                    .into(this)
                        }else{
                            // Clearing drops any image so a reused view shows none.
                            Glide.with(this@ManageQuickOperateAdapter.context).clear(this)
                        }
                    }
                }
            }
            "relay", "dualRelay" -> {
                /* 继电器，双控继电器卡片 */
                mivBg?.visibility = View.GONE
                relativeLayout?.setBackgroundResource(R.drawable.shape_white_bg_corner8_with_stroke)
                helper.setVisible(R.id.iv_relay_icon,true)
                helper.setVisible(R.id.iv_scene_icon, false)
                subSystemsName?.setTextColor(context.resources.getColor(R.color.alarm_color_black_a90))
                subSystemsName?.setTextColor(context.resources.getColor(R.color.alarm_color_black_a90))

                // Here `picture` is an image name passed to `setImageWithName`, not a file path.
                // When it is empty, the wired relay drawable is used.
                if (!item.picture.isNullOrEmpty()){
                    val ivRelayIcon = helper.getView<View>(R.id.iv_relay_icon) as ImageView
                    ivRelayIcon.setImageWithName(item.picture!!)
                }else{
                    helper.setImageResource(R.id.iv_relay_icon, hik.common.os.axalarmmodule.resource.R.drawable.ax2_wired_relay_list)
                }

                helper.setVisible(R.id.tv_relay_area, true)
                helper.setText(R.id.tv_relay_area, item.subSystemsName)

            }
            else -> {
                /**
                 * 手动，场景卡片 */
                mivBg?.visibility = View.GONE
                relativeLayout?.setBackgroundResource(R.drawable.shape_white_bg_corner8_with_stroke)
                helper.setVisible(R.id.iv_scene_icon, true)
                subSystemsName?.setTextColor(context.resources.getColor(R.color.alarm_color_black_a90))
                subSystemsName?.setTextColor(context.resources.getColor(R.color.alarm_color_black_a90))
                helper.setVisible(R.id.tv_relay_area, false)
                helper.setVisible(R.id.iv_relay_icon, false)
                // `equals` on a nullable String gives false for null, so only "group" gets the
                // group icon and a missing `manualType` gets the single manual icon.
                if (item?.manualType.equals("group")){
                    helper.setImageResource(R.id.iv_scene_icon, R.drawable.ic_scene_mal_group_icon)
                }else{
                    helper.setImageResource(R.id.iv_scene_icon, R.drawable.ic_scene_mal_icon)
                }

                mivBg?.run {
                    if (visibility == View.VISIBLE){
                        if (!item?.picture.isNullOrEmpty() && File(item?.picture).exists()){
                            Glide.with(this@ManageQuickOperateAdapter.context).load(item?.picture)
                                    .centerCrop()
                                    .into(this)
                        }else if (!item?.subId.isNullOrEmpty()){
                            Glide.with(this@ManageQuickOperateAdapter.context).load(AlarmUtil.getSubSystemDefaultBackground(item?.subId!!.toInt()))
                                    .into(this)
                        }else{
                            Glide.with(this@ManageQuickOperateAdapter.context).clear(this)
                        }
                    }
                }
            }
        }


        // Runs for every card type, so an empty or null `subName` always clears the text instead
        // of leaving a value from a reused view.
        if (item?.subName.isNullOrEmpty()){
            helper.setText(R.id.tv_subsystem_name, "")
        }else{
            helper.setText(R.id.tv_subsystem_name, item?.subName)
        }
        // The delete icon is registered as a child click, so its taps go to the adapter's
        // item-child click listener with the row position.
        helper.addOnClickListener(R.id.item_iv_delete)
    }

}
