/*
 * A bottom popup that lets the user pick one device from deviceList and passes it to
 * onConfirmClick. The owner should set deviceList before onCreate runs, because onCreate gives
 * that same list object to SelectCSDeviceAdapter. Later reassignments do not reach the adapter.
 * The adapter's taps set select on the shared items, and the confirm button reads the first
 * selected one back.
 */
package hik.business.os.convergence.feature.site.cloudstorage.view

import android.content.Context

import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.BaseBottomPopupView
import hik.business.os.convergence.databinding.LayoutSelectCloudStorageDeviceBinding
import hik.business.os.convergence.feature.site.cloudstorage.model.SelectCSDevice

@Suppress("DEPRECATION", "EmptyMethod")
class SelectCSDeviceDialog(context: Context) : BaseBottomPopupView(context) {


    /**
     * Invoked only when some device is marked selected at confirm time.
     */
    var onConfirmClick: ((selectedDevice: SelectCSDevice) -> Unit)? = null
    var deviceList = mutableListOf<SelectCSDevice>()
    override fun getImplLayoutId(): Int {
        return R.layout.layout_select_cloud_storage_device
    }

    override fun onCreate() {
        val dialogBinding =
            LayoutSelectCloudStorageDeviceBinding.bind(popupImplView)
        val contentLayout = dialogBinding.contentLayout
        val layoutParams = contentLayout.layoutParams
        // The height is the real screen height minus the navigation bar, notch and 42dp. For
        // example, 2400 - 120 - 80 - 126 (42dp at 3x density) gives 2074px.
        layoutParams.height = SystemUtils.getRealScreenHeight() - CommonUtils2.getNavigationBarHeight() - SystemUtils.getNotchHeight(
            context
        ).toInt() - SystemUtils.dpToPx(context, 42f)
        contentLayout.layoutParams = layoutParams
        val binding =
            LayoutSelectCloudStorageDeviceBinding.bind(popupImplView)
        val context = context

        val adapter = SelectCSDeviceAdapter(context)
        adapter.deviceList = deviceList
        adapter.notifyDataSetChanged()
        val devicesList = binding.devicesRv
        val confirmButton = binding.confirmBtn
        devicesList.adapter = adapter
        // The confirm button stays disabled when no device can be selected
        val selectedDevice = deviceList.firstOrNull() { it.canSelect }
        if (selectedDevice == null) {
            confirmButton.isEnabled = false
        }
        binding.closeIv.setOnClickListener { dismiss() }
        confirmButton.setOnClickListener {
            // If no row was selected, onConfirmClick is skipped, but the popup still closes.
            val selectCSDevice = adapter.deviceList.firstOrNull { it.select }
            selectCSDevice?.let {
                onConfirmClick?.invoke(it)
            }
            dismiss()
        }

    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
