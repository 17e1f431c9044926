/*
 * Binds each external device row. It picks an icon by a fixed priority, fills the name and
 * subsystem text, aligns text for right-to-left locales, and toggles the row's click shadow by
 * online status.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset.mount

import app.enums.SirenColorLookup

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.text.TextUtilsCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.constant.SirenColorTypeEnum
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import java.util.Locale

/**
 * 配件设备. 安防外设设备列表.
 */
class MountDeviceListAdapter(resId: Int, list: List<DeviceInfo>?) : BaseQuickAdapter<DeviceInfo, BaseViewHolder>(resId, list) {

    override fun convert(helper: BaseViewHolder, info: DeviceInfo?) {
        // Null rows are skipped without touching the view.
        val item = info ?: return

        val model = item.model
        val deviceModel = ExtDeviceModelEnum.findByModel(model)
        // Branches are tried top to bottom, so a siren model keeps its colour icon even with a
        // camera connected. A siren whose colour has no lookup entry falls back to its model
        // image, and an unknown model in the last branch yields 0.
        val iconRes = when {
            deviceModel == ExtDeviceModelEnum.DS_PS1_E_WE || deviceModel == ExtDeviceModelEnum.DS_PS1_E_WB -> {
                val sirenColorTypeEnum = SirenColorLookup.fromColor(item.sirenColor)
                if (sirenColorTypeEnum != null) sirenColorTypeEnum.normalImgId else deviceModel.smallImg
            }
            item.cameraConnected == true -> R.drawable.axiom2_device_list_outdoor_camera
            item.wiredDetector() -> item.detectorType?.wiredSmallResId ?: item.typeEnum.wiredSmallResId
            else -> deviceModel?.smallImg ?: 0
        }

        // RTL
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            helper.getView<TextView>(R.id.tv_channel_name).gravity = Gravity.RIGHT
            helper.getView<TextView>(R.id.tv_channel_subsys).gravity = Gravity.RIGHT
        }

        helper.setImageResource(R.id.img_detector, iconRes)
        helper.setText(R.id.tv_channel_name, item.name)
        helper.setText(R.id.tv_channel_subsys, item.subSysName)
        helper.setGone(R.id.sub_left_space, false)
        helper.setGone(R.id.space_s, false)

        // Clicks on the shadow go to the adapter's child-click listener. Its visibility follows
        // whether status equals the exact string "offline"; any other value, null included, gives
        // the opposite state.
        helper.addOnClickListener(R.id.view_shadow)
        helper.setGone(R.id.view_shadow, item.status == "offline")
        helper.setGone(R.id.select_cb, false)
    }

}
