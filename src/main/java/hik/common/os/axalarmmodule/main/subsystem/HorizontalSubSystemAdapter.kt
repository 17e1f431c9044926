/*
 * Binds one horizontally laid out card per SubsysInfo in a BaseQuickAdapter list, showing a
 * picture, a name, an arming status, a linked-device count and one or two arming buttons. For each
 * row, convert first resets the card outline, then picks the status text, colour, button icons and
 * button visibility from the alarm flag, the status and supportStay. supportStay is shared state
 * that changes which buttons appear. Button taps reach the host through the base adapter's
 * child-click listener. The low-power flag is read from a provider on every bind.
 */
package hik.common.os.axalarmmodule.main.subsystem

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lihang.ShadowLayout

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.utils.getFormatString
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.constant.SubStatusEnum
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.setLowPowerImage
import hik.common.os.axalarmmodule.resource.R as RR

/**
 * Because supportStay is a mutable property read inside convert, changing it only affects rows
 * that are bound again later. This class never asks for a refresh itself.
 */
class HorizontalSubSystemAdapter(
    private val list: List<SubsysInfo>,
    val context: Context,
    var supportStay: Boolean,
    private val isLowPowerModeProvider: () -> Boolean
) :
    BaseQuickAdapter<SubsysInfo, BaseViewHolder>(
        R.layout.item_horizontal_subsys_layout_axalarmmodule,
        list
    ) {

    /**
     * Returns the same list that was given to the base adapter as its data.
     */
    fun getList() = list

    /**
     * Only stores the flag. The caller must rebind or notify the adapter before visible rows show
     * the new button layout.
     */
    fun setSupportStayArm(isSupportStay: Boolean){
        supportStay = isSupportStay
    }
    /**
     * Called once per bound row. Every view it touches may still hold values from an earlier item,
     * so each branch sets text, colour, icons and visibility together.
     */
    override fun convert(helper: BaseViewHolder, item: SubsysInfo?) {
        val ivImage = helper.getView<ImageView>(R.id.iv_image)

        // A null item counts as having no picture and falls back to the default background for id
        // 0. A null name instead uses id 1 in the name format, so a subsystem with id 3 and no
        // name shows the format filled with 3.
        if (item?.picture.isNullOrEmpty()) {
            Glide.with(context)
                .load(AlarmUtil.getSubSystemDefaultBackground(item?.id ?: 0))
                .into(ivImage)
        } else {
            Glide.with(context)
                .load(item?.picture)
                .into(ivImage)
        }
        //防区名称
        helper.setText(R.id.tv_subsystem_name,
            item?.name ?: context.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format, item?.id?:1))
        //布撤防状态
        val rootLyt = helper.getView<ShadowLayout>(R.id.root_layout)
        // The outline is cleared on every bind so a recycled card that was alarming does not keep
        // its highlight. Only the alarm branch below sets it again.
        rootLyt.setShadowColor(ContextCompat.getColor(context, R.color.transparent))
        rootLyt.setStrokeColor(ContextCompat.getColor(context, R.color.transparent))
        // An alarm takes priority over every status. The away button becomes a clear-alarm control
        // and the stay button is hidden. In this library, setGone(id, true) makes a view visible
        // and false sets it to GONE.
        if (item?.alarm == true) {
            helper.setText(R.id.tv_subsystem_status, R.string.ax_alarm_alarming)
            helper.setTextColor(R.id.tv_subsystem_status, ContextCompat.getColor(context, R.color.alarm_color_FF5353))
            helper.setImageResource(R.id.iv_away_operate, R.drawable.axeco_icon_clear_arm)
            helper.setGone(R.id.iv_away_operate,true)
            helper.setGone(R.id.iv_stay_operate,false)
            rootLyt.setStrokeColor(ContextCompat.getColor(context, R.color.area_shadow_color))
            rootLyt.setShadowColor(ContextCompat.getColor(context, R.color.area_shadow_color))
        } else {
            //处于留守布防或者在家布防状态：
            //1、展示状态为：在家布防、留守布防
            //2、布防操作：在家布防、留守布防、立即撤防
            if (item?.status == SubStatusEnum.stay && supportStay) {
                // With stay support, each known status shows both buttons. The two icons offer the
                // other actions, for example disarm and away when the subsystem is stay-armed.
                helper.setText(R.id.tv_subsystem_status, R.string.ax_alarm_stay_arm)
                helper.setTextColor(
                    R.id.tv_subsystem_status,
                    ContextCompat.getColor(context, R.color.alarm_color_FF5353)
                )
                helper.setImageResource(R.id.iv_stay_operate, R.drawable.axeco_icon_disarm)
                helper.setImageResource(R.id.iv_away_operate, R.drawable.axeco_icon_away_arm)
                helper.setGone(R.id.iv_stay_operate,true)
                helper.setGone(R.id.iv_away_operate,true)
            }else if (item?.status == SubStatusEnum.away && supportStay){
                helper.setText(R.id.tv_subsystem_status, R.string.ax_alarm_away_arm	)
                helper.setTextColor(
                    R.id.tv_subsystem_status,
                    ContextCompat.getColor(context, R.color.alarm_color_FF5353)
                )
                helper.setImageResource(R.id.iv_stay_operate, R.drawable.axeco_icon_stay_arm_sub)
                helper.setImageResource(R.id.iv_away_operate, R.drawable.axeco_icon_disarm)
                helper.setGone(R.id.iv_stay_operate,true)
                helper.setGone(R.id.iv_away_operate,true)
            }else if (item?.status == SubStatusEnum.arming && supportStay){
                helper.setText(R.id.tv_subsystem_status, R.string.ax_alarm_host_organizedefence)
                helper.setTextColor(
                    R.id.tv_subsystem_status,
                    ContextCompat.getColor(context, R.color.alarm_color_02BF0F)
                )
                helper.setImageResource(R.id.iv_stay_operate, R.drawable.axeco_icon_stay_arm_sub)
                helper.setImageResource(R.id.iv_away_operate, R.drawable.axeco_icon_away_arm)
                helper.setGone(R.id.iv_stay_operate,true)
                helper.setGone(R.id.iv_away_operate,true)
            }else if (item?.status == SubStatusEnum.disarm && supportStay){
                helper.setText(R.id.tv_subsystem_status, R.string.ax_alarm_defend_disarming)
                helper.setTextColor(
                    R.id.tv_subsystem_status,
                    ContextCompat.getColor(context, R.color.alarm_color_02BF0F)
                )
                helper.setImageResource(R.id.iv_stay_operate, R.drawable.axeco_icon_stay_arm_sub)
                helper.setImageResource(R.id.iv_away_operate, R.drawable.axeco_icon_away_arm)
                helper.setGone(R.id.iv_stay_operate,true)
                helper.setGone(R.id.iv_away_operate,true)
            }else if (item?.status == SubStatusEnum.stay || item?.status == SubStatusEnum.away){
                // This branch is reached with stay or away only when supportStay is false, so both
                // states show a single generic armed text and a disarm button on the away slot.
                if (!supportStay){
                    helper.setText(R.id.tv_subsystem_status, R.string.ax_alarm_hostmsg_armed)
                    helper.setTextColor(
                        R.id.tv_subsystem_status,
                        ContextCompat.getColor(context, R.color.alarm_color_FF5353)
                    )
                    helper.setImageResource(R.id.iv_away_operate, R.drawable.axeco_icon_disarm)
                    helper.setGone(R.id.iv_away_operate,true)
                    helper.setGone(R.id.iv_stay_operate,false)
                }
            }else if (item?.status == SubStatusEnum.arming){
                // Without stay support only the away slot is shown, offering away arming.
                if (!supportStay){
                    helper.setText(R.id.tv_subsystem_status, R.string.ax_alarm_host_organizedefence)
                    helper.setTextColor(
                        R.id.tv_subsystem_status,
                        ContextCompat.getColor(context, R.color.alarm_color_02BF0F)
                    )
                    helper.setImageResource(R.id.iv_away_operate, R.drawable.axeco_icon_away_arm)
                    helper.setGone(R.id.iv_away_operate,true)
                    helper.setGone(R.id.iv_stay_operate,false)
                }
            }else if (item?.status == SubStatusEnum.disarm){
                if (!supportStay){
                    helper.setText(R.id.tv_subsystem_status, R.string.ax_alarm_defend_disarming)
                    helper.setTextColor(
                        R.id.tv_subsystem_status,
                        ContextCompat.getColor(context, R.color.alarm_color_02BF0F)
                    )
                    helper.setImageResource(R.id.iv_away_operate, R.drawable.axeco_icon_away_arm)
                    helper.setGone(R.id.iv_away_operate,true)
                    helper.setGone(R.id.iv_stay_operate,false)
                }
            }
        }

        // 所有设备数量
        val tvDeviceCount = helper.getView<TextView>(R.id.tv_device_count)
        // INVISIBLE rather than GONE keeps the count's space in the card when the subsystem
        // reports no device count.
        if (item?.deviceCount == null) {
            tvDeviceCount.visibility = View.INVISIBLE
        } else {
            tvDeviceCount.visibility = View.VISIBLE
            tvDeviceCount.text =
                context.getFormatString(R.string.ax_alarm_device_link_format, item!!.deviceCount!!)
            // The end drawable is set to 0 when there is no fault. This clears a warning icon left
            // on a recycled view.
            tvDeviceCount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                RR.drawable.subsystem_link_device_icon_axalarm,
                0,
                if (item!!.hasFault) R.drawable.device_fault_warn_axalarm else 0,
                0
            )
        }

        // These child views report taps to the adapter's item-child click listener, which receives
        // the view id to tell the two buttons apart.
        helper.addOnClickListener(R.id.iv_away_operate)
        helper.addOnClickListener(R.id.iv_stay_operate)
        val armImg = helper.getView<ImageView>(R.id.iv_away_operate)
        val stayImg = helper.getView<ImageView>(R.id.iv_stay_operate)

        // 低电量时布防按钮置灰
        val lowPower = isLowPowerModeProvider()
        // Both buttons receive the same flag, which is read again on every bind so the current
        // power mode is used.
        armImg.setLowPowerImage(lowPower)
        stayImg.setLowPowerImage(lowPower)
    }
}
