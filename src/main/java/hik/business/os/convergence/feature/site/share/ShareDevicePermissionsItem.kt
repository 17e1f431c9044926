/*
 * A white vertical list that is rebuilt from device items, with divider lines between rows. For
 * each device it adds a title row and asks the frame entry for that device's info. Below the title
 * it adds one row per permission, showing the permission's enabled state, its name and its
 * validity type. Each permission row and its validity label get separate listeners, and both are
 * built from the same binding, permission and device. clickAction is held here for the owning page
 * to set; nothing in this view reads it.
 */
package hik.business.os.convergence.feature.site.share

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import ezpm.dispatch21.DispatchAction
import app.navigation.EntryProvider
import ezpm.share.PermissionClickAction
import app.functions.SharePermissionClickListener
import app.velravio.DeviceItem
import ezpm.util6.CommonUtils2

import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.SiteShareDeviceTitleItemBinding
import hik.business.os.convergence.databinding.SiteSharePermissionItemBinding
import hik.business.os.convergence.feature.site.share.vo.SharePermissionVo.ModifyType

/**
 * 权限层级展示布局
 */
class ShareDevicePermissionsItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    /**
     * SHOW_DIVIDER_MIDDLE draws the divider only between children, so there is no line above the
     * first row or below the last one.
     */
    init {
        orientation = VERTICAL
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_line)
        showDividers = SHOW_DIVIDER_MIDDLE
        background = ColorDrawable(Color.WHITE)
    }

    /**
     * The inflater is created on first use and reused for every row that setDevices inflates.
     */
    private val inflater by lazy { LayoutInflater.from(context) }

    /**
     * 点击事件
     */
    var clickAction: PermissionClickAction? = null

    /**
     * Each call replaces the whole list. Children follow the input order: one device title, then
     * that device's permission rows, then the next device. An empty list leaves the view empty.
     */
    fun setDevices(devices: List<DeviceItem>) {
        // Old rows are removed first, so repeated calls never stack duplicate rows.
        if (childCount != 0) removeAllViews()

        devices.forEach { deviceItem ->
            val deviceName = deviceItem.name
            val category = deviceItem.deviceCategory
            val deviceType = deviceItem.subType
            val type = deviceItem.deviceType
            val virtual = deviceItem.virtualModel

            // The binding is inflated with this view as parent for layout params, but it is not
            // attached, so addView controls where it lands.
            val titleBinding = SiteShareDeviceTitleItemBinding.inflate(inflater, this, false)
            with(titleBinding) {
                this.deviceName.text = deviceName
                // The request takes the device type, virtual model, and the raw category and
                // subtype values. Its DispatchAction is built from the title binding, because this
                // here is titleBinding, so the reply is tied to this device's title row.
                EntryProvider.getFrameEntry().requestDeviceInfo(
                    type,
                    virtual,
                    category.value,
                    deviceType.value,
                    DispatchAction(4, this, type, category, deviceType)
                )
            }
            addView(titleBinding.root)

            deviceItem.permissions.forEach { permission ->
                val permissionBinding =
                    SiteSharePermissionItemBinding.inflate(inflater, this, false)
                // Every row is freshly inflated, so the end drawable is still set explicitly in
                // both branches.
                // The arrow marks the type label's validity picker, which opens only for a
                // permission whose modify type is Enable (SharePermissionClickListener); the other
                // rows show no arrow.
                val boolIcon = permission.modifyType != ModifyType.Enable
                // The checkbox's selected state mirrors enabled, whatever the modify type.
                permissionBinding.checkBox.isSelected = permission.enabled
                // Rows whose modify type is not Enable show the checkbox at 40% opacity, as a
                // visual cue that it cannot be changed.
                permissionBinding.checkBox.alpha =
                    if (permission.modifyType == ModifyType.Enable) 1f else 0.4f
                // The whole row gets a listener built with kind 0; the validity label gets a
                // listener built with kind 1.
                permissionBinding.root.setOnClickListener(
                    SharePermissionClickListener(
                        this,
                        permissionBinding,
                        permission,
                        deviceItem,
                        0
                    )
                )
                with(permissionBinding) {
                    // nameResId is a string resource id, resolved with this view's context.
                    this.name.text = context.getString(permission.nameResId)
                    // The label shows the permission's validity type, the value its picker sets; the
                    // binding's validityText is the view the picker's result (DispatchAction kind 5) writes.
                    this.validityText.text = permission.timeType.getName()
                    if (boolIcon) {
                        CommonUtils2.setEndDrawable(this.validityText, null)
                    } else {
                        // The takeIf guards against a 0 id; a 0 id would leave rightDrawable null
                        // and clear the end drawable, as in the other branch.
                        val rightRes = R.drawable.ic_common_arrow_right
                        val rightDrawable =
                            rightRes.takeIf { it != 0 }?.let { resID ->
                                AppCompatResources.getDrawable(this.validityText.context, resID)
                            }
                        CommonUtils2.setEndDrawable(this.validityText, rightDrawable)
                    }

                    this.validityText.setOnClickListener(
                        SharePermissionClickListener(
                            this@ShareDevicePermissionsItem,
                            permissionBinding,
                            permission,
                            deviceItem,
                            1
                        )
                    )
                }
                // Permission rows are added right after their device's title, so they stay grouped
                // under it.
                addView(permissionBinding.root)
            }
        }
    }
}
