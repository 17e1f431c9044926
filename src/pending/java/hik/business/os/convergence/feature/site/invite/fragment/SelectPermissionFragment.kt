/*
 * Shows the device-permission step of an invite or share flow. It takes the InviteSiteViewmodel
 * shared through the host activity, loads it, and hands its permission device models to a list
 * adapter. Adapter callbacks write changes back to the view model. The shareFromType given at
 * construction picks the mode: for either manage-permission value, the button saves the edits in
 * place and is enabled only when something differs. For any other value it moves on to the station
 * list.
 */
package hik.business.os.convergence.feature.site.invite.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import util.PreferenceUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseFragment2
import app.log.Logger2 as LogUtils2
import hik.business.os.convergence.databinding.FragmentSelectPermissionBinding
import hik.business.os.convergence.ep.module.EntryHelper
import hik.business.os.convergence.feature.site.invite.model.TransMode
import hik.business.os.convergence.feature.site.invite.permission.model.HandOverDeviceViewModel
import hik.business.os.convergence.feature.site.invite.permission.ui.PermissionConfigDeviceListAdapter
import hik.business.os.convergence.feature.site.model.DeliveryOrShareStepEnum
import hik.business.os.convergence.feature.site.model.InviteSiteViewmodel
import hik.business.os.convergence.feature.site.model.ShareFromType
import app.callback6.AccountPrefs as AppPreferences

/**
 * Description:选择设备权限页面
 */
class SelectPermissionFragment constructor(
        /**
         * 记录由哪个页面进入
         */
        private val shareFromType: Int?
) : BaseFragment2<FragmentSelectPermissionBinding>() {
    private val TAG = "SelectPermissionFragmen"

    /**
     * Scoped to the activity, so other fragments in the same activity get this same instance. The
     * lazy delegate defers requireActivity() until first use in onBindingCreated, when the
     * fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(InviteSiteViewmodel::class.java)
    }

    /**
     * The system uses a no-argument constructor when it recreates a fragment. In that case
     * shareFromType is null, isLimit evaluates false and the page runs in the next-step mode.
     */
    constructor() : this(null)

    override fun onCreateBinding(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): FragmentSelectPermissionBinding {
        return FragmentSelectPermissionBinding.inflate(inflater)
    }

    override fun FragmentSelectPermissionBinding.onBindingCreated(
            saveInstanceState: Bundle?) {
        // Runs before the adapter is built, because the adapter reads getPermissionDeviceModels()
        // straight away.
        viewModel.load()

        val adapter = PermissionConfigDeviceListAdapter(requireActivity(),
                viewModel.getPermissionDeviceModels(), viewModel)

        //从管理权限页面进入
        val isLimit =
                shareFromType == ShareFromType.ManagerPermission.value
                        || shareFromType == ShareFromType.ManageHostPermission.value
        // isLimit is computed once here and captured by the scroll listener and the button
        // handlers below.
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstVisibleItem =
                        (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                LogUtils2.log(TAG, "当前可见的item是 $firstVisibleItem")
                // Example: with the first visible position at 0 or 1 the title stays hidden, and
                // at 2 it appears. In the manage-permission mode the title is always hidden,
                // whatever the scroll position.
                if (firstVisibleItem > 1 && !isLimit) {
                    siteConfigTitleBar.leftTitleVisible = true
                    if (viewModel.transMode == TransMode.HandOver) {
                        siteConfigTitleBar.leftTitleContent =
                                getString(R.string.hpp_apply_operation_permission_name) + " (1/2)"
                    } else {
                        siteConfigTitleBar.leftTitleContent =
                                getString(R.string.hpp_remote_ops_name) + " (2/3)"
                    }
                } else {
                    siteConfigTitleBar.leftTitleVisible = false
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // Records this page as the current step in the shared view model.
        viewModel.updateCurrentStep(DeliveryOrShareStepEnum.DEVICE_PERMISSION)

        //全权开关
        adapter.onSharedChanged = {
            viewModel.updateAllDevicePermission(it)
            PreferenceUtils.putBoolean(AppPreferences.getInstance().preferences, "have_all_permission", it)
        }

        //站点管理权限
        adapter.onSiteManageChanged = {
            viewModel.updateSiteManagePermission(it)
        }
        // Selection and validity edits both re-check the button. This has an effect only in the
        // manage-permission mode.
        adapter.onSelectionChanged = {
            updateConfirmButton(adapter.data, isLimit)
        }
        adapter.onValidityChanged = {
            updateConfirmButton(adapter.data, isLimit)
        }

        // In the next-step mode the enabled state is never changed here, so the button keeps its
        // layout default.
        okButton.let {
            if (isLimit) {
                it.isEnabled = false
                it.text = getString(R.string.kOSCVGOK)
            } else {
                it.text = getString(R.string.kOSCVGNext)
            }

            it.setOnClickListener {
                // batchConfirm receives a callback; the toast and finish() run only when that
                // callback is invoked.
                if (isLimit) {
                    //保存修改后的权限数据
                    viewModel.batchConfirm(adapter.data) {
                        showOSCVGToast(getString(R.string.kOSCVGPermissionUpdate))
                        requireActivity().finish()
                    }
                } else {
                    // Passes shareFromType on so the next page knows the entry point.
                    navigateTo(
                            InviteDestination.toSelectStationList,
                            getFragment(shareFromType = shareFromType), null)
                }
            }
        }
        // Closes the activity without clearing the entry, unlike the back handler below.
        siteConfigTitleBar.onRightButtonCallback = {
            requireActivity().finish()
        }

        siteConfigTitleBar.setOnBackPressed {
            resetEntryAndFinish()
        }
    }

    //控制按钮是否可点击
    private fun updateConfirmButton(data: List<HandOverDeviceViewModel>, isLimit: Boolean) {
        if (isLimit) {
            // An empty difference list disables the button, so saving is possible only after at
            // least one reported change.
            val enabled = viewModel.getDifferenceList(data, true).isNotEmpty()
            binding?.okButton?.isEnabled = enabled
        }
    }

    /**
     * 重置入口并且finish当前的容器页面
     */
    fun resetEntryAndFinish() {
        // Clears the stored entry before the activity is finished.
        EntryHelper.getInstance().setEntry(null)
        requireActivity().finish()
    }

    companion object {
        fun newInstance(shareFromType: ShareFromType?): SelectPermissionFragment {
            // Stores only the enum's value. A null type gives a null value and therefore the
            // next-step mode.
            return SelectPermissionFragment(shareFromType?.value)
        }
    }
}
