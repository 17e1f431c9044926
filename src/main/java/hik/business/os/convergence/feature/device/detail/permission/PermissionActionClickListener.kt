/*
 * On click, opens the apply page right away when the permission's status is 0. Otherwise it
 * decides whether to offer only a release entry or both apply and release entries, and shows them
 * in a draggable bottom sheet whose chosen entry calls the matching method on the generator. It
 * reads the generator's devicePermission with !!, so the row must have been bound through
 * loadPermission first.
 */
package hik.business.os.convergence.feature.device.detail.permission

import android.view.View
import com.lxj.xpopup.XPopup
import ezpm.devicepermission.LabeledAction
import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.CustomBottomSheetDialog
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType
import hik.business.os.convergence.feature.site.detail.model.AX2PermissionEnum
import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType
import hik.business.os.convergence.model.repository.SiteDataManager

/**
 * 权限相关的操作。
 * 根据权限的类别，弹出对应的权限操作列表，并触发相关事件。
 */
class PermissionActionClickListener(
    private val generator: PermissionViewGenerator
) : View.OnClickListener{

    override fun onClick(v: View?) {
        val activity = generator.activity
        val devicePermission = generator.devicePermission!!
        // 未被授权
        if (devicePermission.status == 0) {
            generator.openApplyPage()
            return
        }
        val device = generator.device
        // A release-only menu is possible just for FOR_EVER validity. Example: take a
        // DEVICE_CONFIG permission on an alarm host from the own site, where the user isn't admin
        // and siteMode isn't 2. That gives onlyTemporary true and timeExpired false, so
        // enableRelease is false and both entries are shown.
        val enableRelease = if (devicePermission.permissionValidityType.type == PermissionValidityType.FOR_EVER.type) {
            val group = SiteDataManager.get(device.siteId)
            val otherSiteDevice = device.isSiteFromCatShare // 非本级域
            val onlyTemporary = devicePermission.type == DevicePermissionType.DEVICE_CONFIG.type || // 设备配置
                    devicePermission.type == DevicePermissionType.VIDEO_AND_IMAGE.type || // 视频和图片
                    devicePermission.type == DevicePermissionType.ARC.type // 处警
            val alarmHost = DeviceTypeUtils.isAlarmHostDevice(device) || // 报警主机
                    device.ax2pageDisplays.any { ax2PagePermission ->
                        ax2PagePermission.code > AX2PermissionEnum.PIRCAM_GIF.code
                    };
            val partnerGroup = group?.isAdmin == true || device.siteMode == 2
            val timeExpired = devicePermission.type == DevicePermissionType.DEVICE_CONFIG.type && // 设备配置
                    !(alarmHost && !partnerGroup)

            otherSiteDevice || !onlyTemporary || timeExpired
        } else {
            false
        }
        val actions = if (enableRelease) {
            listOf(LabeledAction(activity.getString(R.string.kOSCVGReleasePermission), generator::showReleaseDialog))
        } else {
            listOf(
                LabeledAction(activity.getString(R.string.kOSCVGToApplyForPermission), generator::openApplyPage),
                LabeledAction(activity.getString(R.string.kOSCVGReleasePermission), generator::showReleaseDialog)
            )
        }
        val title = activity.getString(R.string.kOSCVGPermissionOperation)
        val dialog = CustomBottomSheetDialog<LabeledAction>(activity)
        // Each item's action is a reference to a no-argument generator method, which is what lets
        // this cast succeed for the items built above.
        dialog.callback = { _, action -> ((action as LabeledAction).action as () -> Unit).invoke() }
        dialog.title = title
        dialog.items = actions
        // The builder sets drag and destroy-on-dismiss and takes the dialog before show is called
        // on it.
        val builder = XPopup.Builder(activity)
        builder.enableDrag(true)
        builder.isDestroyOnDismiss(true)
        builder.asCustom(dialog)
        dialog.show()
    }
}
