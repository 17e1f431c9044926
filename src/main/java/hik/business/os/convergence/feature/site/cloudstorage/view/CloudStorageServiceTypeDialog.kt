/*
 * Shows a bottom popup listing the service packages of a linked channel. onCreate binds the
 * popup's layout, fixes the content height at 500 dp, wires the close icon and hands serviceType
 * to a list adapter. serviceType is copied into the adapter only there, so it must be assigned
 * before the popup is created.
 */
package hik.business.os.convergence.feature.site.cloudstorage.view

import android.content.Context

import ezpm.util6.SystemUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.BaseBottomPopupView
import hik.business.os.convergence.databinding.LayoutCloudStorageServiceTypeBinding
import hik.business.os.convergence.feature.site.cloudstorage.adapter.CloudStorageServiceTypeListAdapter
import hik.business.os.convergence.feature.site.cloudstorage.model.CloudStorageViewModel

class CloudStorageServiceTypeDialog(context: Context) : BaseBottomPopupView(context) {

    var serviceType : List<CloudStorageViewModel.DeviceInfo.LinkedChannel.Package> = listOf()

    override fun onCreate() {
        val binding = LayoutCloudStorageServiceTypeBinding.bind(popupImplView)
        val params = binding.contentLayout.layoutParams
        // The height is converted from dp to pixels for the current screen.
        params.height = SystemUtils.dpToPx(context, 500F)
        binding.contentLayout.layoutParams = params
        // A second binding over the same view, pointing at the same child views as the first.
        val serviceTypeBinding = LayoutCloudStorageServiceTypeBinding.bind(popupImplView)
        serviceTypeBinding.ivClose.setOnClickListener {
            dismiss()
        }
        val adapter = CloudStorageServiceTypeListAdapter(context)
        serviceTypeBinding.rvServiceType.adapter = adapter
        // Packages are set after the adapter is attached, so the notify call is needed to draw
        // them.
        adapter.packages = serviceType
        adapter.notifyDataSetChanged()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_cloud_storage_service_type
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
