/*
 * Binds each SubsysInfo to a subsystem card showing its name, status text, arm icons, an alarm
 * highlight and a selection check mark. The adapter is the click listener for the two arm icons,
 * the alarm icon and the card area. convert stores the bound item in each of those views' tags,
 * and the position on the card area, so onClick can read them back. Only subclasses can construct
 * it, and the base adapter receives layout id 0.
 */
package com.hikvision.hikconnect.axiom2.main.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo
import hik.common.os.axalarmmodule.common.widget.roundedDrawable.RoundedImageView
import com.lihang.ShadowLayout
import java.io.File

open class NewSubsysAdapter protected constructor() :
    BaseQuickAdapter<SubsysInfo, BaseViewHolder>(0, null), View.OnClickListener {

    /**
     * Declared final, so subclasses cannot change how a card is bound.
     */
    final override fun convert(helper: BaseViewHolder, item: SubsysInfo?) {
        // indexOf uses equals, so if two equal items are in the list the first index is stored. A
        // null item that is not in the list gives -1.
        val position = mData.indexOf(item)
        val areaLayout: ViewGroup = helper.getView(R.id.area_layout)
        val tvSubsystemName: TextView = helper.getView(R.id.tv_subsystem_name)
        val tvStatus: TextView = helper.getView(R.id.tv_status)
        val ivAwayArm: ImageView = helper.getView(R.id.iv_away_arm)
        val ivStayArm: ImageView = helper.getView(R.id.iv_stay_arm)
        val ivAlarm: ImageView = helper.getView(R.id.iv_alarm)
        val areaItemLayout: ShadowLayout = helper.getView(R.id.area_item_layout)
        ivAlarm.setImageResource(R.drawable.axiom2_subsys_alarm)
        val ivBackground: RoundedImageView =
            helper.getView<RoundedImageView>(R.id.iv_background) as RoundedImageView
        val ivCheck: ImageView = helper.getView(R.id.iv_check)
        // An empty or null name falls back to the formatted subsystem-name string filled with the
        // item's id.
        if (item?.name.isNullOrEmpty()) {
            tvSubsystemName.text =
                mContext.getString(R.string.subsystem_name_format, item?.id)
        } else {
            tvSubsystemName.text = item?.name
        }
        // An alarm overrides the status. It shows the alarm icon, hides both arm icons and colours
        // the card outline and shadow.
        if (item?.alarm == true) {
            tvStatus.setText(R.string.alarming)
            ivAlarm.visibility = View.VISIBLE
            ivStayArm.visibility = View.GONE
            ivAwayArm.visibility = View.GONE
            areaItemLayout.setStrokeColor(ContextCompat.getColor(mContext, R.color.area_shadow_color))
            areaItemLayout.setShadowColor(ContextCompat.getColor(mContext, R.color.area_shadow_color))
        } else {
            ivAlarm.visibility = View.GONE
            ivStayArm.visibility = View.VISIBLE
            ivAwayArm.visibility = View.VISIBLE
            areaItemLayout.setStrokeColor(ContextCompat.getColor(mContext, R.color.transparent))
            areaItemLayout.setShadowColor(ContextCompat.getColor(mContext, R.color.transparent))
            val status = item?.status
            // With a null status, the status text and arm icons are left as they were.
            if (status != null) {
                tvStatus.setText(status.textResId)
                // Only stay and away switch one icon to its highlighted form. Disarm, allArmed,
                // partiallyArmed and arming all show the two plain icons.
                when (status) {
                    SubStatusEnum.disarm -> {
                        ivStayArm.setImageResource(R.drawable.ax2_to_stay_arm)
                        ivAwayArm.setImageResource(R.drawable.ax2_to_away_arm)
                    }
                    SubStatusEnum.allArmed, SubStatusEnum.partiallyArmed -> {
                        ivStayArm.setImageResource(R.drawable.ax2_to_stay_arm)
                        ivAwayArm.setImageResource(R.drawable.ax2_to_away_arm)
                    }
                    SubStatusEnum.arming -> {
                        ivStayArm.setImageResource(R.drawable.ax2_to_stay_arm)
                        ivAwayArm.setImageResource(R.drawable.ax2_to_away_arm)
                    }
                    SubStatusEnum.stay -> {
                        ivStayArm.setImageResource(R.drawable.axiom2_subsys_stay_arm)
                        ivAwayArm.setImageResource(R.drawable.ax2_to_away_arm)
                    }
                    SubStatusEnum.away -> {
                        ivStayArm.setImageResource(R.drawable.ax2_to_stay_arm)
                        ivAwayArm.setImageResource(R.drawable.axiom2_subsys_away_arm)
                    }
                }
            }
        }
        val file = item?.picture?.let { File(it) }
        file?.exists()
        // The item is stored in each clickable view's tag because one listener serves every card;
        // the listener is re-set on each bind.
        ivAwayArm.tag = item
        ivStayArm.tag = item
        ivAlarm.tag = item
        areaLayout.tag = item
        // The position is stored under its own key so it does not replace the item tag on the card
        // area.
        areaLayout.setTag(R.id.ax2_tag_position, position)
        ivAwayArm.setOnClickListener(this)
        ivStayArm.setOnClickListener(this)
        ivAlarm.setOnClickListener(this)
        areaLayout.setOnClickListener(this)
        // The check mark appears only in check mode, and its image follows isChecked.
        if (item?.checkMode == true) {
            ivCheck.visibility = View.VISIBLE
            if (item.isChecked) {
                ivCheck.setImageResource(R.drawable.ax2_checked_blue)
            } else {
                ivCheck.setImageResource(R.drawable.ax2_check_white)
            }
        } else {
            ivCheck.visibility = View.GONE
        }
    }

    override fun onClick(view: View?) {
        if (view == null) return
        // Views without a tag are ignored; convert tags every view it registers with the item, so
        // the cast below holds for those views.
        val item = view.tag ?: return
        item as SubsysInfo
        // The handling branch is chosen by the clicked view's id; the card area also reads its
        // stored position tag.
        when (view.id) {
            R.id.iv_away_arm -> {
            }
            R.id.iv_stay_arm -> {
            }
            R.id.iv_alarm -> {
            }
            R.id.area_layout -> {
                view.getTag(R.id.ax2_tag_position)
            }
        }
    }
}
