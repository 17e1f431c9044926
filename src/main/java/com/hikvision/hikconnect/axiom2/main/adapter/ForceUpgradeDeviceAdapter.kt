/*
 * Reuses the row binding of HorizonetalSubDeviceAdapter for a list of DeviceInfo items and then
 * paints each row's ly_content container with the c8 color.
 */
package com.hikvision.hikconnect.axiom2.main.adapter

import android.content.Context
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo

/**
 * 强制升级设备adapter
 *
 */
class ForceUpgradeDeviceAdapter(content: Context, list: ArrayList<DeviceInfo>) :
    HorizonetalSubDeviceAdapter(list, content, null) {
    val context: Context = content

    /**
     * The parent binding runs first, so the background set here is the last one written to
     * ly_content during this method.
     */
    override fun convert(helper: BaseViewHolder, info: DeviceInfo?) {
        super.convert(helper, info)
        val flContent = helper.getView<LinearLayout>(R.id.ly_content)
        if (context != null) {
            flContent.setBackgroundColor(ContextCompat.getColor(context, R.color.c8))
        }
    }
}
