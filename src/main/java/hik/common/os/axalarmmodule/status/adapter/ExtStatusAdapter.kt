/*
 * Binds each ExternalDeviceItemInfo to one list row through BaseQuickAdapter's convert callback:
 * name, status text with an optional status or info-tip icon, colours, bottom tip and dividers,
 * and optional refresh and on/off controls. Adapter-wide flags set from outside (two loading
 * states and template config mode) are read on every bind and decide which controls are enabled,
 * dimmed or animated. User actions leave through the optional IOnClickListener. Rows are recycled,
 * so most branches set visibility, drawables and click listeners for both outcomes, so that
 * nothing carries over from the item previously shown in the same view.
 */
package hik.common.os.axalarmmodule.status.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.constant.IsolatorStatusEnum
import hik.common.os.axalarmmodule.status.detector.IOnClickListener
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo

/**
 * The list is handed to BaseQuickAdapter as its data, and every row inflates the same item layout.
 */
class ExtStatusAdapter(
        var context: Context, var list: List<ExternalDeviceItemInfo>
) : BaseQuickAdapter<ExternalDeviceItemInfo, BaseViewHolder>(R.layout.item_ext_status_list_axalarmmodule, list) {
    /**
     * Colour constants are parsed once and shared by all rows; the colour codes on the items
     * select among them.
     */
    companion object {
        val RED_COLOR = Color.parseColor("#d71820")
        val GREY_COLOR = Color.parseColor("#80000000")
        val TITLE_COLOR = Color.parseColor("#B3000000")
        val GREEN_COLOR = Color.parseColor("#02BF0F")
        val ORANGE_COLOR = Color.parseColor("#FF952C")
        val BLUE_COLOR = Color.parseColor("#2196F3")
    }

    /**
     * These three flags are only read inside convert, so a change shows on screen only when rows
     * are bound again.
     */
    var auxPowerSwitchLoading = false
    var muteVoiceLoading = false
    var isTemplateConfigMode = false
    /**
     * Stays null until set from outside; every call on it uses ?., so with no listener the taps do
     * nothing.
     */
    var listener: IOnClickListener? = null

    /**
     * A null item returns at once and leaves the recycled row as it was.
     */
    override fun convert(helper: BaseViewHolder, item: ExternalDeviceItemInfo?) {
        item ?: return
        val status_tv = R.id.status_tv
        if (item.iconResId != null) {
            val cardId = R.id.iv_card
            helper.setImageResource(cardId, item.iconResId!!)
            helper.setVisible(cardId, true)
            helper.setText(R.id.status_tv, item.statusDesc)
        } else {
            // With no icon, setVisible(false) makes the icon invisible but keeps its space, while
            // setGone(false) removes it from the layout.
            if (item.isSupportLeftMargin) {
                helper.setVisible(R.id.iv_card, false)
            } else {
                helper.setGone(R.id.iv_card, false)
            }
            helper.setText(R.id.status_tv, item.statusDesc)
        }
        if (item.statusDesc != null) {
            helper.setVisible(status_tv, true)
            helper.setText(status_tv, item.statusDesc)
        } else {
            helper.setVisible(R.id.status_tv, false)
        }
        val status_tv_view = helper.getView<TextView>(status_tv)

        //名称
        if (item.nameResId == -1) {
            helper.setText(R.id.tv_card, item.name)
        } else {
            helper.setText(R.id.tv_card, item.nameResId)
        }

        // 状态描述
        if (item.statusResId > 0) {
            val statusResId = context.resources?.getDrawable(item.statusResId, context.theme)
            statusResId?.setBounds(0, 0, Util.dip2px(context, 24f), Util.dip2px(context, 24f))
            status_tv_view.setCompoundDrawables(statusResId, null, null, null)
        } else {
            val isolatorStatus = item.isolatorStatus

            // A null or empty isolator status, or one that IsolatorStatusEnum does not treat as
            // abnormal, clears the icons and sets a listener that does nothing. This replaces a
            // tip listener a recycled row may still hold.
            if (isolatorStatus.isNullOrEmpty() || !IsolatorStatusEnum.isAbnormalStatus(isolatorStatus)) {
                status_tv_view.setCompoundDrawables(null, null, null, null)
                status_tv_view.setOnClickListener { }
            } else {
                val drawable = ContextCompat.getDrawable(context, R.drawable.ax_alarm_info_tip)
                drawable?.setBounds(0, 0, Util.dip2px(context, 24f), Util.dip2px(context, 24f))
                // The tip icon is placed on the right of the text, and tapping the text passes the
                // status string and the tapped view to onShowInfoTip.
                status_tv_view.setCompoundDrawables(null, null, drawable, null)
                status_tv_view.setOnClickListener {
                    listener?.onShowInfoTip(item.isolatorStatus!!, it)
                }
            }
        }

        // 名称颜色
        when (item.titleColor) {
            5 -> { // 蓝色
                helper.setTextColor(R.id.tv_card, BLUE_COLOR)
            }
            else -> {
                helper.setTextColor(R.id.tv_card, TITLE_COLOR)
            }
        }

        // 状态颜色
        when (item.statusColor) {
            1 -> { // 红色
                helper.setTextColor(status_tv, RED_COLOR)
            }
            2 -> { // 绿色
                helper.setTextColor(status_tv, GREEN_COLOR)
            }
            3 -> { // 灰色
                helper.setTextColor(status_tv, GREY_COLOR)
            }
            4 -> { // 橙色
                helper.setTextColor(status_tv, ORANGE_COLOR)
            }
            else -> {
                helper.setTextColor(status_tv, GREY_COLOR)
            }

        }

        // 底部提示
        if (item.bottomTipStr == null || item.bottomTipStr!!.isEmpty() ) {
            helper.setGone(R.id.bottom_tip_tv, false)
        } else {
            val bottomTipId = R.id.bottom_tip_tv
            helper.setGone(bottomTipId, true)
            helper.setText(bottomTipId, item.bottomTipStr)

            if (!item!!.bottom) {
                helper.setGone(R.id.bottom_tip_divider, true)
            }else{
                helper.setGone(R.id.bottom_tip_divider, false)
            }
        }

        // 底部分割线
        if (item!!.isBottomLine) {
            helper.setGone(R.id.status_bottom_line, !item!!.bottom)
            helper.setGone(R.id.status_bottom_divider, item!!.bottom)
        } else {
            helper.setGone(R.id.status_bottom_line, false)
            helper.setGone(R.id.status_bottom_divider, false)
        }

        // 静音功能
        if (item.supportTileClick) {
            // In template config mode the name is dimmed to 0.2 alpha. The click handler also
            // checks the mode, so no mute request is sent then.
            helper.getView<TextView>(R.id.tv_card).alpha = if (isTemplateConfigMode) {
                0.2F
            } else {
                1F
            }
            // The name is disabled while a mute request is loading, so repeated taps cannot send
            // it again.
            helper.getView<TextView>(R.id.tv_card).isEnabled = !isTemplateConfigMode && ! muteVoiceLoading
            helper.getView<TextView>(R.id.tv_card).setOnClickListener {
                if (!isTemplateConfigMode) {
                    listener?.onMuteVoice()
                }
            }
            val status_refresh = R.id.iv_status_refresh
            val status_refresh_bn = helper.getView<LottieAnimationView>(status_refresh)
            // The same refresh view is set again by the refresh and on/off blocks below, and the
            // last call in each bind decides what shows.
            if (muteVoiceLoading){
                helper.setGone(status_refresh, true)
                status_refresh_bn.setAnimation("ax_alarm_loading_black.json")
                status_refresh_bn.playAnimation()
            }else{
                status_refresh_bn.cancelAnimation()
                helper.setGone(status_refresh, false)
            }
        } else {
            // Rows without tile click are reset to full alpha, enabled and no listener, undoing
            // what a recycled mute row may have set.
            helper.getView<TextView>(R.id.tv_card).alpha = 1F
            helper.getView<TextView>(R.id.tv_card).isEnabled = true
            helper.getView<TextView>(R.id.tv_card).setOnClickListener(null)
        }

        // 状态描述显示与否
        helper.setGone(status_tv, true)

        val iv_status_refresh = R.id.iv_status_refresh
        val status_refresh_img = helper.getView<LottieAnimationView>(iv_status_refresh)
        if (item.isSupportStatusRefresh) {
            // While the aux power switch is loading, the refresh view plays the loading animation
            // and its listener is removed.
            if (auxPowerSwitchLoading) {
                helper.setGone(iv_status_refresh, true)
                status_refresh_img.setAnimation("ax_alarm_loading_black.json")
                status_refresh_img.playAnimation()
                status_refresh_img.setOnClickListener(null)
            } else {
                helper.setGone(iv_status_refresh, true)
                status_refresh_img.setImageResource(R.drawable.ic_refresh_small_btn)
                // On tap the row hides its status text and starts the spinner right away, before
                // the result comes back through onStatusRefresh.
                status_refresh_img.setOnClickListener {
                    if (!isTemplateConfigMode) {
                        helper.setGone(R.id.status_tv, false)
                        status_refresh_img.setAnimation("ax_alarm_loading_black.json")
                        status_refresh_img.playAnimation()
                        listener?.onStatusRefresh()
                    }
                }

                // deviceOnline is nullable, and only an explicit true counts as online; null dims
                // and disables the button like false.
                if (item.deviceOnline == true && !isTemplateConfigMode) {
                    status_refresh_img.alpha = 1f
                    status_refresh_img.isEnabled = true
                } else {
                    status_refresh_img.alpha = 0.5f
                    status_refresh_img.isEnabled = false
                }
            }
        } else {
            helper.setGone(iv_status_refresh, false)
        }

        val iv_status_open = R.id.iv_status_open
        val status_open_iv = helper.getView<ImageView>(iv_status_open)
        // The toggle starts hidden on each bind and is shown only for items with a non-null
        // isSupportStatusOpen.
        helper.setGone(iv_status_open, false)
        if (item.isSupportStatusOpen != null) {
            val supportStatusOpen = item.isSupportStatusOpen!!
            // During aux power loading the toggle stays hidden and the shared refresh view shows
            // the spinner in its place.
            if (auxPowerSwitchLoading) {
                helper.setGone(iv_status_open, false)
                helper.setGone(iv_status_refresh, true)
                status_refresh_img.setAnimation("ax_alarm_loading_black.json")
                status_refresh_img.playAnimation()
                status_open_iv.setOnClickListener(null)
            } else {
                helper.setGone(iv_status_refresh, false)
                helper.setGone(iv_status_open, true)
                if (supportStatusOpen) {
                    status_open_iv.setImageResource(R.drawable.autologin_on)
                } else {
                    status_open_iv.setImageResource(R.drawable.autologin_off)
                }
                if (item.deviceOnline == true && !isTemplateConfigMode) {
                    status_open_iv.alpha = 1f
                    status_open_iv.isEnabled = true
                } else {
                    status_open_iv.alpha = 0.5f
                    status_open_iv.isEnabled = false
                }
            }
        }
        // The image flips at once and the inverse of the stored flag is sent to onStatusOpen. The
        // item itself is not changed here, so its stored flag still drives the next bind.
        status_open_iv.setOnClickListener {
            if (!isTemplateConfigMode&&item.isSupportStatusOpen != null) {
                val supportStatusOpen = item.isSupportStatusOpen!!
                if (supportStatusOpen) {
                    status_open_iv.setImageResource(R.drawable.autologin_off)
                } else {
                    status_open_iv.setImageResource(R.drawable.autologin_on)
                }
                listener?.onStatusOpen(!supportStatusOpen)
            }
        }
    }
}
