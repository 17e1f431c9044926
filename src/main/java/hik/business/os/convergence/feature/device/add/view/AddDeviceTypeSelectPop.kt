/*
 * Bottom-sheet dialog for choosing how to add a device or a site. initView first starts a location
 * permission request if it is not yet granted. It then checks that every expected child view
 * exists, failing fast with the missing resource's name. Each option view gets a
 * DeviceTypeClickListener built from this dialog and a different integer, 0 to 7. Which options
 * show depends on the viewState flags, and the sync-device row also needs the login's OEM connect
 * ability.
 */
package hik.business.os.convergence.feature.device.add.view

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.device.addsuccess.DeviceTypeClickListener
import app.device.addsuccess.Options as DisplayOptions
import app.webviewbridge.CallbackDispatcher
import app.display.PermissionKind
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.AddDeviceItemView
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.databinding.RoundTitleBarLayoutBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer

@SuppressLint("ViewConstructor")
class AddDeviceTypeSelectPop : OSCVGBottomSheetDialog() {
    /**
     * Built once per dialog from a fixed argument; initView reads its addSiteEnable, showIPDomain
     * and showSyncDevice flags.
     */
    val viewState: DisplayOptions = DisplayOptions(31)

    public override fun getLayoutId(): Int = R.layout.pop_add_device_type_select

    override fun initParam() {
        wrapType = OSCVGBottomSheetDialog.WrapType.WRAP_CONTENT
    }

    override fun initView() {
        // 未授权时发起权限请求
        val option = PermissionKind.LOCATION
        val callback = CallbackDispatcher(this, 22)
        val request = option.createRequest()
        // When the permission is already granted, no request starts and the callback is never
        // called; a denial runs an empty handler, and only onResult passes the granted flag on.
        if (!request.isGranted()) {
            request.onDenied = { }
            request.onResult = { granted -> callback.onPermission(granted) }
            request.start()
        }

        // 查找必需的子 View，缺失时抛出异常
        fun <T : View> requireChild(parent: View, id: Int): T {
            return ViewBindings.findChildViewById<T>(parent, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + parent.resources.getResourceName(id)
                )
        }

        val dialogView = this.dialogView
        val addDeviceSubTv = requireChild<LinearLayout>(dialogView, R.id.add_device_sub_title)
        // The result is discarded; the call only asserts that the view is present, as do the later
        // bare requireChild calls.
        requireChild<ImageView>(dialogView, R.id.add_site_img)
        val addSiteBtn = requireChild<ConstraintLayout>(dialogView, R.id.add_site_layout)
        // requireChild's type parameter is inferred from the View that bind expects.
        val binding = RoundTitleBarLayoutBinding.bind(requireChild(dialogView, R.id.add_title))

        // 标题
        val titleTv = binding.titleCenterText
        requireChild<TextView>(dialogView, R.id.create_site_tv)
        val hcAddItem = requireChild<AddDeviceItemView>(dialogView, R.id.hc_add_item)
        val ipDomainAddItem = requireChild<AddDeviceItemView>(dialogView, R.id.ip_domain_add_item)
        val lanAddItem = requireChild<AddDeviceItemView>(dialogView, R.id.lan_add_item)
        // The cast smart-casts dialogView to LinearLayout for the rest of the method, and throws
        // ClassCastException if the root is any other type.
        dialogView as LinearLayout
        val scanAddItem = requireChild<AddDeviceItemView>(dialogView, R.id.scan_add_item)
        val syncDeviceLayout = requireChild<View>(dialogView, R.id.sync_device_layout)
        requireChild<View>(syncDeviceLayout, R.id.bottom_line)
        requireChild<TextView>(syncDeviceLayout, R.id.content1)
        requireChild<ImageView>(syncDeviceLayout, R.id.img1)
        requireChild<AppCompatTextView>(syncDeviceLayout, R.id.learn_more)
        // The same smart cast applies to syncDeviceLayout; a different root type throws here.
        syncDeviceLayout as ConstraintLayout
        requireChild<TextView>(syncDeviceLayout, R.id.title1)
        requireChild<View>(syncDeviceLayout, R.id.view3)

        // 扫一扫
        scanAddItem.setOnClickListener(
            DeviceTypeClickListener(
                this,
                0
            )
        )

        // 局域网
        lanAddItem.setOnClickListener(
            DeviceTypeClickListener(
                this,
                1
            )
        )

        hcAddItem.setOnClickListener(
            DeviceTypeClickListener(
                this,
                2
            )
        )

        // 域名添加设备
        ipDomainAddItem.setOnClickListener(
            DeviceTypeClickListener(
                this,
                3
            )
        )

        // 添加场所按钮和场所间隔View
        if (viewState.addSiteEnable) {
            // The title, the add-site button and the subtitle all switch together on
            // addSiteEnable.
            titleTv.text = getString(R.string.kOSCVGAddSiteOrDevice)
            addSiteBtn.visibility = View.VISIBLE
            addDeviceSubTv.visibility = View.VISIBLE
            // The add-site button gets a listener only in this branch; when hidden it has none.
            addSiteBtn.setOnClickListener(
                DeviceTypeClickListener(
                    this,
                    4
                )
            )
        } else {
            titleTv.text = getString(R.string.kOSCVGAddDevice)
            addSiteBtn.visibility = View.GONE
            addDeviceSubTv.visibility = View.GONE
        }
        // The title bar's right image is wired whatever addSiteEnable is.
        binding.rightImage.setOnClickListener(
            DeviceTypeClickListener(
                this,
                5
            )
        )

        //ip域名添加设备
        ipDomainAddItem.visibility = if (viewState.showIPDomain) View.VISIBLE else View.GONE

        // The row is shown only when both the viewState flag and hasOemConnectAbility12 are true,
        // while its click listener below is attached either way.
        syncDeviceLayout.visibility = if (viewState.showSyncDevice
            && LoginServer.getInstance().hasOemConnectAbility12()
        ) View.VISIBLE else View.GONE

        syncDeviceLayout.setOnClickListener(
            DeviceTypeClickListener(this, 6)
        )

        // learn_more was already required inside syncDeviceLayout; here it is looked up again from
        // the dialog root.
        dialogView.findViewById<View>(R.id.learn_more)?.setOnClickListener(
            DeviceTypeClickListener(this, 7)
        )
    }
}
