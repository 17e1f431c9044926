/*
 * Binds each SubsysInfo to a horizontal row that shows an image, a name, a status text and colour,
 * a device count, and stay or away operate buttons. The buttons and status are chosen from the
 * item's alarm flag, its status, and the supportStay flag. setCheckMode, setSelectAll and
 * setSelected change checkMode and isChecked on the items and redraw every row, while
 * getSelectedSubSystems and isSelectedAll read those same flags back. convert reads supportStay
 * and the low-power lambda on every bind, so changes to them show only when rows are redrawn.
 */
package hik.common.os.axalarmmodule.main.subsystem

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.constant.SubStatusEnum
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.setLowPowerImage

/**
 * The list passed in is also handed to the base adapter as its data; convert looks positions up in
 * list, while the selection methods go through data.
 */
class HorizontalSubSystemNewAdapter(
    val list: List<SubsysInfo>,
    val context: Context,
    var supportStay: Boolean,
    private val isLowPowerModeProvider: () -> Boolean
) :
    BaseQuickAdapter<SubsysInfo, BaseViewHolder>(
        R.layout.item_horizontal_subsys_new_layout_axalarmmodule,
        list
    ) {

    /**
     * Collects checked items in adapter order into a new list, which is empty when nothing is
     * checked.
     */
    fun getSelectedSubSystems(): ArrayList<SubsysInfo> {
        val subSystems = ArrayList<SubsysInfo>()
        data.forEach {
            if (it.isChecked) {
                subSystems.add(it)
            }
        }
        return subSystems
    }

    /**
     * The result is true when no item is unchecked, so an empty data list also counts as all
     * selected.
     */
    fun isSelectedAll(): Boolean {
        return data.find { !it.isChecked } == null
    }

    /**
     * Leaving check mode clears every isChecked, so entering it again starts with nothing
     * selected; the full redraw is needed because convert reads checkMode to swap the check image
     * and operate icons.
     */
    fun setCheckMode(checkMode: Boolean) {
        data.forEach {
            it.checkMode = checkMode
            if (!checkMode) {
                it.isChecked = false
            }
        }
        notifyDataSetChanged()
    }

    fun setSelectAll(isSelectAll: Boolean) {
        data.forEach {
            it.isChecked = isSelectAll
        }
        notifyDataSetChanged()
    }

    /**
     * Toggles one item; the position must be a valid index into data.
     */
    fun setSelected(position: Int) {
        data[position].isChecked = !data[position].isChecked
        notifyDataSetChanged()
    }

    /**
     * Only stores the flag and triggers no redraw, so rows already bound keep their old buttons
     * until they are bound again.
     */
    fun setSupportStayArm(isSupportStay: Boolean) {
        supportStay = isSupportStay
    }

    /**
     * A null item falls back to the default image for id 0 and a name formatted with id 1.
     */
    public override fun convert(helper: BaseViewHolder, item: SubsysInfo?) {
        val picture = item?.picture
        // A null or empty picture loads the default background chosen by the subsystem id instead.
        if (picture.isNullOrEmpty()) {
            Glide.with(context).load(AlarmUtil.getSubSystemDefaultBackground(item?.id ?: 0))
                .into(helper.getView<ImageView>(R.id.iv_image))
        } else {
            Glide.with(context).load(item?.picture).into(helper.getView<ImageView>(R.id.iv_image))
        }
        helper.setText(
            R.id.tv_subsystem_name,
            item?.name ?: context.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format,
                item?.id ?: 1
            )
        )
        // Only the last row gets the bottom-rounded background; for example, with 4 items, index 3
        // equals lastIndex.
        var layout = helper.getView<LinearLayout>(R.id.root_layout)
        val currentPosition = list.indexOf(item)
        if (currentPosition > -1 && currentPosition == list.lastIndex) {
            layout.setBackgroundResource(R.drawable.half_12_bottom_round_bg)
        } else {
            layout.setBackgroundResource(R.color.alarm_color_FAF9FB)
        }
        // An alarm overrides any status: only the away button shows, with the clear-arm icon. In
        // setGone, true makes the view visible and false makes it gone.
        if (item?.alarm == true) {
            helper.setText(R.id.tv_subsystem_status, R.string.ax_alarm_alarming)
            helper.setTextColor(R.id.tv_subsystem_status, ContextCompat.getColor(context, R.color.alarm_color_FF5353))
            helper.setImageResource(R.id.iv_away_operate, R.drawable.axeco_icon_clear_arm)
            helper.setGone(R.id.ll_away_operate, true)
            helper.setGone(R.id.ll_stay_operate, false)
        } else {
            // When stay arm is supported, every status shows both buttons, and the button for the
            // current armed mode shows the disarm icon. For example, in stay status the stay
            // button shows disarm and the away button shows away arm.
            if (item?.status == SubStatusEnum.stay && supportStay) {
                helper.setText(R.id.tv_subsystem_status, R.string.ax_alarm_stay_arm)
                helper.setTextColor(R.id.tv_subsystem_status, ContextCompat.getColor(context, R.color.alarm_color_FF5353))
                helper.setImageResource(R.id.iv_stay_operate, R.drawable.axeco_icon_disarm)
                helper.setImageResource(R.id.iv_away_operate, R.drawable.axeco_icon_away_arm)
                helper.setGone(R.id.ll_away_operate, true)
                helper.setGone(R.id.ll_stay_operate, true)
            } else if (item?.status == SubStatusEnum.away && supportStay) {
                helper.setText(R.id.tv_subsystem_status, R.string.ax_alarm_away_arm)
                helper.setTextColor(R.id.tv_subsystem_status, ContextCompat.getColor(context, R.color.alarm_color_FF5353))
                helper.setImageResource(R.id.iv_stay_operate, R.drawable.axeco_icon_stay_arm_sub)
                helper.setImageResource(R.id.iv_away_operate, R.drawable.axeco_icon_disarm)
                helper.setGone(R.id.ll_stay_operate, true)
                helper.setGone(R.id.ll_away_operate, true)
            } else if (item?.status == SubStatusEnum.arming && supportStay) {
                helper.setText(R.id.tv_subsystem_status, R.string.ax_alarm_host_organizedefence)
                helper.setTextColor(R.id.tv_subsystem_status, ContextCompat.getColor(context, R.color.alarm_color_FF5353))
                helper.setImageResource(R.id.iv_stay_operate, R.drawable.axeco_icon_stay_arm_sub)
                helper.setImageResource(R.id.iv_away_operate, R.drawable.axeco_icon_away_arm)
                helper.setGone(R.id.ll_stay_operate, true)
                helper.setGone(R.id.ll_away_operate, true)
            } else if (item?.status == SubStatusEnum.disarm && supportStay) {
                helper.setText(R.id.tv_subsystem_status, R.string.ax_alarm_defend_disarming)
                helper.setTextColor(R.id.tv_subsystem_status, ContextCompat.getColor(context, R.color.alarm_color_02BF0F))
                helper.setImageResource(R.id.iv_stay_operate, R.drawable.axeco_icon_stay_arm_sub)
                helper.setImageResource(R.id.iv_away_operate, R.drawable.axeco_icon_away_arm)
                helper.setGone(R.id.ll_stay_operate, true)
                helper.setGone(R.id.ll_away_operate, true)
            } else if ((item?.status == SubStatusEnum.stay || item?.status == SubStatusEnum.away) && !supportStay) {
                helper.setText(R.id.tv_subsystem_status, R.string.ax_alarm_hostmsg_armed)
                helper.setTextColor(R.id.tv_subsystem_status, ContextCompat.getColor(context, R.color.alarm_color_FF5353))
                helper.setImageResource(R.id.iv_away_operate, R.drawable.axeco_icon_disarm)
                helper.setGone(R.id.ll_away_operate, true)
                helper.setGone(R.id.ll_stay_operate, false)
            } else if (item?.status == SubStatusEnum.arming && !supportStay) {
                helper.setText(R.id.tv_subsystem_status, R.string.ax_alarm_host_organizedefence)
                helper.setTextColor(R.id.tv_subsystem_status, ContextCompat.getColor(context, R.color.alarm_color_02BF0F))
                helper.setImageResource(R.id.iv_away_operate, R.drawable.axeco_icon_away_arm)
                helper.setGone(R.id.ll_away_operate, true)
                helper.setGone(R.id.ll_stay_operate, false)
            } else if (item?.status == SubStatusEnum.disarm && !supportStay) {
                helper.setText(R.id.tv_subsystem_status, R.string.ax_alarm_defend_disarming)
                helper.setTextColor(R.id.tv_subsystem_status, ContextCompat.getColor(context, R.color.alarm_color_02BF0F))
                helper.setImageResource(R.id.iv_away_operate, R.drawable.axeco_icon_away_arm)
                helper.setGone(R.id.ll_away_operate, true)
                helper.setGone(R.id.ll_stay_operate, false)
            }
        }
        // A null device count makes the view INVISIBLE rather than GONE, so the row keeps its
        // layout space.
        val tvDeviceCount = helper.getView<TextView>(R.id.tv_device_count).apply view@ {
            if (item?.deviceCount == null) {
                this@view.visibility = View.INVISIBLE
            } else {
                this@view.visibility = View.VISIBLE
                this@view.text = item.deviceCount.toString()
            }
        }
        val ivOperateAway = helper.getView<ImageView>(R.id.iv_away_operate)
        val ivOperateStay = helper.getView<ImageView>(R.id.iv_stay_operate)
        val checkImg = helper.getView<ImageView>(R.id.iv_check)
        // Check mode shows the check image and hides both operate icons; outside check mode the
        // reverse applies.
        checkImg.visibility = if (item?.checkMode == true) View.VISIBLE else View.GONE
        ivOperateStay.visibility = if (item?.checkMode == true) View.GONE else View.VISIBLE
        ivOperateAway.visibility = if (item?.checkMode == true) View.GONE else View.VISIBLE
        if (item?.checkMode == true) {
            checkImg.setImageResource(if (item.isChecked) R.drawable.ax_alarm_checked_red else R.drawable.ax_alarm_checked_white)
        } else {
            // Child click listeners are registered only outside check mode, so taps on the operate
            // containers reach the adapter's child click callback only when not selecting.
            helper.addOnClickListener(R.id.ll_away_operate)
            helper.addOnClickListener(R.id.ll_stay_operate)
            checkImg.visibility = View.GONE
        }
        // The provider is called on each bind, so a change in low-power mode takes effect as rows
        // are redrawn. It swaps both operate images and disables both containers, which blocks
        // their clicks.
        val isLowPower = isLowPowerModeProvider()
        ivOperateAway.setLowPowerImage(isLowPower)
        ivOperateStay.setLowPowerImage(isLowPower)
        if (isLowPower) {
            helper.getView<LinearLayout>(R.id.ll_away_operate).isEnabled = false
            helper.getView<LinearLayout>(R.id.ll_stay_operate).isEnabled = false
        } else {
            helper.getView<LinearLayout>(R.id.ll_away_operate).isEnabled = true
            helper.getView<LinearLayout>(R.id.ll_stay_operate).isEnabled = true
        }
    }
}
