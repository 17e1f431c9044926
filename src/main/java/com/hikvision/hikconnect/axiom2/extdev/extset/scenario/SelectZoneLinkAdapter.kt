/*
 * Renders each ZoneLinkInfo row of a zone-selection list: detector image, zone and subsystem
 * names, a checkbox, and up to three on/off toggles that use the autologin_on/off icons. The
 * checkbox and toggle clicks are registered as child clicks, so the owner of this adapter handles
 * them through its child-click listener, and the adapter only draws the item's current state.
 * Which temperature-threshold rows appear depends on whether minValue and maxValue are present.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset.scenario

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import app.scenario.callback.ZoneLinkInfo

class SelectZoneLinkAdapter(layoutResId: Int, data: List<ZoneLinkInfo>?) :
    BaseQuickAdapter<ZoneLinkInfo, BaseViewHolder>(layoutResId, data) {

    /**
     * A null item returns at once, so the recycled row keeps whatever the previous binding drew.
     */
    override fun convert(helper: BaseViewHolder, item: ZoneLinkInfo?) {
        item?:return
        val minValue = item.minValue
        val maxValue = item.maxValue
        helper.run {
            setImageResource(R.id.img_detector, item.imgId)
            setText(R.id.tv_channel_name, item.zoneName)
            setText(R.id.tv_channel_subsys, item.subsysName)
            setChecked(R.id.select_cb, item.checked)
            addOnClickListener(R.id.select_cb)

            // The link toggle needs both a non-null linked value and checked == true. A null
            // checked counts as unchecked, and a null linked hides the toggle even on a checked
            // row.
            if (item.linked != null && item.checked == true) {
                this.setVisible(R.id.linkLl, true)
                this.setImageResource(
                    R.id.linkIv,
                    if (item.linked == true) R.drawable.autologin_on
                    else R.drawable.autologin_off
                )
                this.addOnClickListener(R.id.linkIv)
            } else {
                this.setVisible(R.id.linkLl, false)
            }

            when {
                // Branch order decides the rows: both bounds show both rows, only max shows the
                // above row, and only min shows the below row. For example, minValue 5 and
                // maxValue 40 give "< 5℃" and "> 40℃".
                minValue != null && maxValue != null -> {
                    this.setVisible(R.id.aboveAlarmLl, true)
                    this.setImageResource(
                        R.id.aboveAlarmIv,
                        if (item.tempHighLinkage == true) R.drawable.autologin_on
                        else R.drawable.autologin_off
                    )
                    this.addOnClickListener(R.id.aboveAlarmIv)
                    this.setVisible(R.id.belowAlarmLl, true)
                    this.setImageResource(
                        R.id.belowAlarmIv,
                        if (item.tempLowLinkage == true) R.drawable.autologin_on
                        else R.drawable.autologin_off
                    )
                    this.addOnClickListener(R.id.belowAlarmIv)
                    if (minValue < maxValue) {
                        this.setText(R.id.belowAlarmTv, "< $minValue℃")
                        this.setText(R.id.aboveAlarmTv, "> $maxValue℃")
                    } else {
                        this.setText(R.id.belowAlarmTv, "< $minValue℃")
                        this.setText(R.id.aboveAlarmTv, "> $maxValue℃")
                    }
                }

                // Reached only when minValue is null, so the below-threshold row is hidden.
                maxValue != null -> {
                    this.setVisible(R.id.aboveAlarmLl, true)
                    this.setImageResource(
                        R.id.aboveAlarmIv,
                        if (item.tempHighLinkage == true) R.drawable.autologin_on
                        else R.drawable.autologin_off
                    )
                    this.setText(R.id.aboveAlarmTv, "> $maxValue℃")
                    this.addOnClickListener(R.id.aboveAlarmIv)
                    this.setVisible(R.id.belowAlarmLl, false)
                }

                // Reached only when maxValue is null, so the above-threshold row is hidden.
                minValue != null -> {
                    this.setVisible(R.id.belowAlarmLl, true)
                    this.setImageResource(
                        R.id.belowAlarmIv,
                        if (item.tempLowLinkage == true) R.drawable.autologin_on
                        else R.drawable.autologin_off
                    )
                    this.setText(R.id.belowAlarmTv, "< $minValue℃")
                    this.addOnClickListener(R.id.belowAlarmIv)
                    this.setVisible(R.id.aboveAlarmLl, false)
                }

                else -> {
                    this.setVisible(R.id.aboveAlarmLl, false)
                    this.setVisible(R.id.belowAlarmLl, false)
                }
            }
        }
    }
}
