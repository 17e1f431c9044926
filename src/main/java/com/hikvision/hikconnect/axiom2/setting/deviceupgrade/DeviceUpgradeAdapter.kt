/*
 * Binds each DeviceUpgradeInfo2 to one row of the device upgrade list: the device image, name,
 * status text, upgrade and cancel controls, latest version, a model-specific tip and a signal-type
 * badge. BaseQuickAdapter calls convert once per bound row. convert reads only the item, the
 * shared upgradeItems list, the fixed status color map and the alarm host capabilities cached in
 * DeviceCapStore. The resolved upgrade status drives most of the row, and an unrecognized status
 * hides all status controls and returns before the version, tip and badge are bound. Clicks on
 * cancel, upgrade, status and the not-allowed icon are forwarded to the adapter's item child click
 * listener.
 */
package com.hikvision.hikconnect.axiom2.setting.deviceupgrade

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.DeviceUpgradeStatusEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.constant.UpgradeDeviceTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType

import ezpm.upgrade.DeviceUpgradeInfo2
import app.model.DeviceCapStore
import app.helpers.CommonHelpers

/**
 * upgradeItems is kept as a property as well as passed to the base adapter, so convert can compare
 * a row's item against the whole list.
 */
class DeviceUpgradeAdapter(internal val upgradeItems: List<DeviceUpgradeInfo2>) :
    BaseQuickAdapter<DeviceUpgradeInfo2, BaseViewHolder>(R.layout.item_device_upgrade_axiom2_component, upgradeItems) {

    /**
     * Text color of tvStatus for each upgrade status, filled once in init; statuses without an
     * entry fall back to the failed or allowance color in convert.
     */
    private val statusColors = hashMapOf<DeviceUpgradeStatusEnum, Int>()

    init {
        statusColors[DeviceUpgradeStatusEnum.failed] = Color.parseColor("#FA3239")
        statusColors[DeviceUpgradeStatusEnum.allowance] = Color.parseColor("#CCCCCC")
        statusColors[DeviceUpgradeStatusEnum.ready] = Color.parseColor("#333333")
        statusColors[DeviceUpgradeStatusEnum.upgrading] = Color.parseColor("#0A84FF")
        statusColors[DeviceUpgradeStatusEnum.success] = Color.parseColor("#02BF0F")
    }

    /**
     * Device models and current versions for which the MT tip is shown
     * */
    private val mtTipDeviceModels = arrayListOf("0x70001", "0x70501")
    /**
     * The tip needs both the model and the current version to match these lists, and matching is
     * exact string equality.
     */
    private val mtTipVersions = arrayListOf("V1.0.0", "V1.0.1", "V1.3.0")

    /**
     * item is nullable in the base signature, so every access goes through ?. and a null item is
     * handled like one whose fields are all null.
     */
    override fun convert(helper: BaseViewHolder, item: DeviceUpgradeInfo2?) {
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        val ivDevice = helper.getView<ImageView>(R.id.iv_device)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvUpgrade = helper.getView<TextView>(R.id.tv_upgrade)
        val tvCancel = helper.getView<TextView>(R.id.tv_cancel)
        val line = helper.getView<View>(R.id.line)
        val tvVersion = helper.getView<TextView>(R.id.tv_version)
        val signalTypeTv = helper.getView<TextView>(R.id.signal_type_tv)
        // findByModel gives null for models not in ExtDeviceModelEnum, and that null selects the
        // detector or module-type image path below.
        val edme = ExtDeviceModelEnum.findByModel(item?.moduleModel)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val llUpgradeDevice = helper.getView<LinearLayout>(R.id.ll_upgrade_device)
        val ivNotAllowUpgrade = helper.getView<ImageView>(R.id.iv_not_allow_upgrade)

        // A non-empty upgradeToken turns the row into a section title: the token text is shown and
        // the device row is hidden. An empty or null token shows the device row instead.
        if (item?.upgradeToken.isNullOrEmpty()) {
            tvTitle.visibility = View.GONE
            llUpgradeDevice.visibility = View.VISIBLE
        } else {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = item?.upgradeToken
            // The comparison is against the localized ax2_upgrading_not_allowed text, so only a
            // token equal to it in the current locale gets color c1.
            if (item?.upgradeToken == mContext.getString(R.string.ax2_upgrading_not_allowed)) {
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.c1))
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_60))
            }
            llUpgradeDevice.visibility = View.GONE
        }

        // Only an explicit false dims the row to 40% opacity; null is treated like true and gets
        // full opacity.
        if (item?.upgradeFlag == false) {
            llUpgradeDevice.alpha = 0.4f
        } else {
            llUpgradeDevice.alpha = 1.0f
        }

        if (edme != null) {
            // For a known extension model, upgradeEnabled true picks a camera image, with the two
            // DS_PDQP15AM_LM models sharing one image and all others sharing another; otherwise
            // the model's own small image is used.
            if (item?.upgradeEnabled == true) {
                if (edme == ExtDeviceModelEnum.DS_PDQP15AM_LM_WE || edme == ExtDeviceModelEnum.DS_PDQP15AM_LM_WB) {
                    ivDevice.setImageResource(R.drawable.ax2_180_pircam_list_img)
                }else{
                    ivDevice.setImageResource(R.drawable.axiom2_device_list_outdoor_camera)
                }
            } else {
                 ivDevice.setImageResource(edme.smallImg)
            }
        } else {
            // Without an extension model, a non-empty detectorType takes priority, and moduleType
            // is matched against UpgradeDeviceTypeEnum only when detectorType is empty. If the
            // lookup finds no match, no image is set.
            if (item?.detectorType.isNullOrEmpty()) {
                val upgradeDeviceType = item?.moduleType
                val enum = UpgradeDeviceTypeEnum.values()
                    .firstOrNull { it.type == upgradeDeviceType }
                enum?.apply {
                    ivDevice.setImageResource(this.devType.wiredSmallResId)
                }
            } else {
                val detectorType = DetectorType.getDetectorType(item?.detectorType)
                detectorType?.apply {
                    ivDevice.setImageResource(this.wiredSmallResId)
                }
            }
        }
        tvName.text = item?.moduleName
        // The divider is hidden for the last item and for any item whose upgradeDone is null. For
        // example, with 3 items the item at index 2 has no divider.
        if (upgradeItems.indexOf(item) == upgradeItems.size - 1 || item?.upgradeDone == null) {
            line.visibility = View.GONE
        } else {
            line.visibility = View.VISIBLE
        }

        // The clicks are registered on every bind, including for views that are hidden further
        // down.
        helper.addOnClickListener(R.id.tv_cancel, R.id.tv_upgrade, R.id.tv_status, R.id.iv_not_allow_upgrade)

        // apply returns the non-null enum, so the ?: run block runs only when no
        // DeviceUpgradeStatusEnum matches item.status.
        DeviceUpgradeStatusEnum.values().find { it.status == item?.status }?.apply {
            when {
                // For allowance with a known signal, the formatted signal text replaces the status
                // label, and its colors come from spans instead of setTextColor.
                this == DeviceUpgradeStatusEnum.allowance && item?.realSignal != null -> {
                    val realSignal = item.realSignal.toString()
                    val signalString = mContext.getString(R.string.ax2_signal_size, item.realSignal.toString())
                    // index is where the signal value starts in the formatted text. If that text
                    // were "Signal: 75", index is 8, so [0,8) gets color_CCCCCC and [8,10) gets
                    // color_3E58E9.
                    val index = signalString.indexOf(realSignal)
                    val spannable = SpannableString(signalString)
                    val colorSpanSignalSizeTitle =
                        ForegroundColorSpan(mContext.resources.getColor(R.color.color_CCCCCC))
                    spannable.setSpan(colorSpanSignalSizeTitle, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val colorSpanInputContent =
                        ForegroundColorSpan(mContext.resources.getColor(R.color.color_3E58E9))
                    spannable.setSpan(
                        colorSpanInputContent, index,
                        index + realSignal.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvStatus.text = spannable
                    // Thresholds come from the cached alarm host capabilities; when the cap or
                    // securityCPCap is missing, the defaults are 80 for R3 and 100 for RX.
                    val cap = DeviceCapStore.capsByClassName[AlarmHostCap::class.java.name] as AlarmHostCap?
                    item.realSignal?.let {
                        // An R3 signal below its threshold shows the low-signal icon, and
                        // return@let skips the RX check. Example: R3 at 75 with no cap gives 75 <
                        // 80, so the icon is shown. An R3 signal at or above the threshold falls
                        // through to the final else and gets no icon.
                        if (item.signalType == "R3") {
                            val r3SignalMinThreshold = cap?.securityCPCap?.minR3Signal ?: 80
                            if (it.toInt() < r3SignalMinThreshold) {
                                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ax2_signal_low_tip, 0, 0, 0)
                                tvStatus.visibility = View.VISIBLE
                                return@let
                            }
                        }
                        // RX uses its own threshold: with the default 100, RX at 90 shows the icon
                        // and RX at 120 does not. Any other signal type never gets the icon.
                        if (item.signalType == "RX") {
                            val rxSignalMinThreshold = cap?.securityCPCap?.minRXSignal ?: 100
                            if (it.toInt() < rxSignalMinThreshold) {
                                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ax2_signal_low_tip, 0, 0, 0)
                                tvStatus.visibility = View.VISIBLE
                            } else {
                                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                                tvStatus.visibility = View.VISIBLE
                            }
                        } else {
                            tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                            tvStatus.visibility = View.VISIBLE
                        }
                    }
                }
                // Only a failed status that has a reason gets the error info icon at the end; a
                // failed status without a reason goes to the else branch and gets no icon.
                this == DeviceUpgradeStatusEnum.failed && !item?.failedReason.isNullOrEmpty() -> {
                    tvStatus.setText(this.resId)
                    tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.upgrade_device_error_info, 0)
                    tvStatus.visibility = View.VISIBLE
                    tvStatus.setTextColor(statusColors.getOrElse(this) {
                        statusColors[DeviceUpgradeStatusEnum.failed]!!
                    })

                }
                else -> {
                    tvStatus.setText(this.resId)
                    tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    tvStatus.visibility = View.VISIBLE
                    // Statuses without their own entry in statusColors use the allowance color.
                    tvStatus.setTextColor(statusColors.getOrElse(this) {
                        statusColors[DeviceUpgradeStatusEnum.allowance]!!
                    })

                }
            }
            // upgradeDone false replaces the upgrade button with the not-allowed icon. Otherwise
            // the upgrade button appears only for the failed or allowance status.
            if (item?.upgradeDone == false) {
                ivNotAllowUpgrade.visibility = View.VISIBLE
                tvUpgrade.visibility = View.GONE
            } else if (item?.upgradeDone != false && (this == DeviceUpgradeStatusEnum.failed || this == DeviceUpgradeStatusEnum.allowance)) {
                ivNotAllowUpgrade.visibility = View.GONE
                tvUpgrade.visibility = View.VISIBLE

            } else {
                ivNotAllowUpgrade.visibility = View.GONE
                tvUpgrade.visibility = View.GONE
            }
            // Cancel appears only for the ready status, and never when upgradeDone is false.
            tvCancel.visibility =
                    if (item?.upgradeDone != false && this == DeviceUpgradeStatusEnum.ready) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
        } ?: run {
            // Unknown status: hide all status controls and stop here
            tvUpgrade.visibility = View.GONE
            tvCancel.visibility = View.GONE
            tvStatus.visibility = View.GONE
            ivNotAllowUpgrade.visibility = View.GONE
            return
        }
        // The label and latestVersion are joined with ": "; visibility is decided on the next
        // line, so an empty or null version hides the whole label.
        CommonHelpers.setConcatText(
            mContext.getString(R.string.device_newest_version),
            ": ",
            item?.latestVersion,
            tvVersion
        )
        tvVersion.visibility = if (item?.latestVersion.isNullOrEmpty()) View.GONE else View.VISIBLE

        /**
         * Show the MT tip for the listed device models on the listed current versions
         * */
        if (mtTipDeviceModels.contains(item?.moduleModel) && mtTipVersions.contains(item?.curVersion)) {
            // The flag passed to setGone is the visibility: true shows the tip and false hides it.
            helper.setGone(R.id.ly_mt_tip, true)
        } else {
            helper.setGone(R.id.ly_mt_tip, false)
        }

        // A null signalType leaves the badge's background and text unchanged. R3 gets the
        // ax2_tri_x resources, and every other non-null type gets the Cam-X resources.
        when (item?.signalType) {
            null -> {}
            "R3" -> {
                signalTypeTv.setBackgroundResource(R.drawable.ax2_signal_type_r3)
                signalTypeTv.text = mContext.getString(R.string.ax2_tri_x)
            }
            else -> {
                signalTypeTv.setBackgroundResource(R.drawable.ax2_match_device_cam_x)
                signalTypeTv.text = mContext.getString(R.string.ax2_Cam_X)
            }
        }
    }
}
