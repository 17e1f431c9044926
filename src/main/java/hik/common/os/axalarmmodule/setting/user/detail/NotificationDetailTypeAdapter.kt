/*
 * Binds the rows of a notification push detail list. Ordinary rows show a switch whose changes go
 * to listener together with the row's item. They are dimmed and their switch disabled when the
 * item is not enabled. The FilteringIntervalTime row swaps the switch for a text showing the
 * chosen time. It is hidden unless enabled and dimmed when supportModify is false.
 */
package hik.common.os.axalarmmodule.setting.user.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.constant.NotificationEventTypeEnum
import hik.common.os.axalarmmodule.setting.user.model.NotificationDetailPushItemInfo
import hik.common.os.commonwidget.iosswitch.IOSSwitch

/**
 * 通知推送详情类型adapter
 */
class NotificationDetailTypeAdapter(val list: List<NotificationDetailPushItemInfo>, val listener: OnSwitchListener, var supportModify: Boolean) : BaseQuickAdapter<NotificationDetailPushItemInfo, BaseViewHolder>(R.layout.item_notification_detail_type_layout, list) {
    override fun convert(helper: BaseViewHolder, item: NotificationDetailPushItemInfo?) {

        // setGone shows the view when the flag is true, so every row after the first gets a
        // divider. indexOf gives the position of the first equal item.
        helper.setGone(R.id.view_divider, list.indexOf(item) > 0)
        item?.type?.let {
            helper.setText(R.id.tv_type, it.resId)
        }
        (helper.getView<IOSSwitch>(R.id.switch_type)).run {
            setOnExpand(item?.checked ?: false, false)
            // Set on every bind, so a reused switch reports for the item that is bound now.
            setOnSwitchStateChangeListener {
                this@NotificationDetailTypeAdapter.listener.switch_(it, item)
            }
        }

        if (item?.type == NotificationEventTypeEnum.PushDetailTypeEnum.FilteringIntervalTime) {
            if (!supportModify) {
                helper.setAlpha(R.id.layout_item, 0.4f)
            } else {
                helper.setAlpha(R.id.layout_item, 1f)
            }
            helper.setGone(R.id.layout_item, item.enable)
            helper.setGone(R.id.switch_type, false)
            helper.setGone(R.id.tv_switch_status, true)

            // With no time chosen (null or -1), the status text is left as it is.
            if (item.selectTime != null && item.selectTime != -1) {
                helper.setText(R.id.tv_switch_status, NotificationEventTypeEnum.PushDetailTimeTypeEnum.getPushDetailTimeType(item.selectTime!!)?.title)
            }
        } else {
            helper.setGone(R.id.layout_item, true)
            helper.setGone(R.id.switch_type, true)
            helper.setGone(R.id.tv_switch_status, false)
            if (item != null && item.enable) {
                helper.setEnabled(R.id.switch_type, true)
                helper.setAlpha(R.id.layout_item, 1f)
            } else {
                helper.setEnabled(R.id.switch_type, false)
                helper.setAlpha(R.id.layout_item, 0.4f)
            }
        }
    }

    interface OnSwitchListener {
        fun switch_(isOn: Boolean, detailType: NotificationDetailPushItemInfo?)
    }
}
