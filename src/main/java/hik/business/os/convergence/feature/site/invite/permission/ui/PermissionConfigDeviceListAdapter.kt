/*
 * Drives a RecyclerView screen for choosing which device permissions, and with which validity, go
 * along with a site in each TransMode (HandOver, Share, Tenant). createItems flattens the
 * InviteSiteViewmodel flags and the device list into ListItem rows keyed by an integer view type,
 * and onCreateViewHolder maps each type to a holder whose bind reads that row's data. Rows and the
 * batch methods change the shared device, permission and detail view models in place, then refresh
 * rows and report through the on...Changed callbacks. The selection recorded at construction as
 * originSelected makes clearing an originally selected permission ask for confirmation first.
 */
package hik.business.os.convergence.feature.site.invite.permission.ui

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.xujiaji.happybubble.BubbleDialog

import hik.business.os.convergence.R
import ezpm.util6.createPromptDialog
import hik.business.os.convergence.component.utils.clearEndDrawable
import hik.business.os.convergence.component.utils.setEndDrawable
import hik.business.os.convergence.component.utils.supportsArc
import hik.business.os.convergence.databinding.HandOverDetailPermissionItemBinding
import hik.business.os.convergence.databinding.HandOverPermissionItemBinding
import hik.business.os.convergence.databinding.HandOverSelectPermissionDeviceItemBinding
import hik.business.os.convergence.databinding.ItemDevicePermissionSelectTitleBinding
import hik.business.os.convergence.databinding.ItemDevicePermissionSwitchBinding
import hik.business.os.convergence.databinding.ItemHandoverPermissionRemarkBinding
import hik.business.os.convergence.databinding.ItemHandoverStepBinding
import hik.business.os.convergence.databinding.ItemOperatorStepBinding
import hik.business.os.convergence.databinding.ItemSiteManageSwitchBinding
import hik.business.os.convergence.databinding.ItemVelraVioConfigTabsBinding
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType
import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType
import hik.business.os.convergence.feature.site.invite.model.AVelraVioVH
import hik.business.os.convergence.feature.site.invite.model.DeliveryOrHandoverStepVH
import hik.business.os.convergence.feature.site.invite.model.DeviceVH
import hik.business.os.convergence.feature.site.invite.model.HandoverStepVH
import hik.business.os.convergence.feature.site.invite.model.PermissionTitleVH
import hik.business.os.convergence.feature.site.invite.model.RemarkVH
import hik.business.os.convergence.feature.site.invite.model.TransMode
import hik.business.os.convergence.feature.site.invite.permission.model.HandOverDevicePermissionViewModel
import hik.business.os.convergence.feature.site.invite.permission.model.HandOverDeviceViewModel
import hik.business.os.convergence.feature.site.model.InviteSiteViewmodel
import hik.business.os.convergence.feature.site.model.ShareFromType
import hik.common.os.commonwidget.type.DialogType

/**
 * data is held by reference, so batchPermission, batchTime and the row click handlers change the
 * caller's device view models in place; viewModel supplies the mode flags that createItems reads.
 */
class PermissionConfigDeviceListAdapter(
    val activity: FragmentActivity,
    val data: MutableList<HandOverDeviceViewModel>,
    val viewModel: InviteSiteViewmodel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Shown by the tip icon of an AREAS permission that has no details; while null, that tap does
     * nothing.
     */
    var bubbleDialog: BubbleDialog? = null
    /**
     * Called after a selection change from a permission row, a detail row or batchPermission.
     */
    var onSelectionChanged: (() -> Unit)? = null
    /**
     * Called only by batchTime, after it has requested the row refresh.
     */
    var onValidityChanged: (() -> Unit)? = null
    /**
     * Receives the new checked state of the share switch row (type 6).
     */
    var onSharedChanged: ((Boolean) -> Unit)? = null
    /**
     * Receives the new checked state of the site manage switch row (type 10).
     */
    var onSiteManageChanged: ((Boolean) -> Unit)? = null
    /**
     * Built while the adapter is constructed, before the init block runs, and replaced with a
     * fresh list whenever a permission is expanded or collapsed; getItemCount and getItemViewType
     * read it, so it must be reassigned before notifying.
     */
    var items: List<ListItem> = createItems()

    /**
     * Snapshots the selection as the screen opens. The confirm dialogs compare against
     * originSelected, so only entries selected here ask before being cleared; one selected later
     * and cleared again toggles without a prompt.
     */
    init {
        //记住每个权限的初始选中状态
        data.forEach {
            it.permissions.forEach {
                it.originSelected = it.isSelected
                it.detailPermissions.forEach {
                    it.originSelected = it.isSelected
                }
            }
        }
    }

    /**
     * The type of data depends on viewType: the InviteSiteViewmodel for 3, 7, 8, 9 and 10, the
     * TransMode for 6, a HandOverDeviceViewModel for 1, a HandOverDevicePermissionViewModel for 2
     * and one of its detailPermissions entries for 4; the holders cast it to that type.
     */
    class ListItem(val viewType: Int, val data: Any)

    companion object {
        /**
         * Shows a TIP prompt whose message is filled with titleFormatString, at once and with an
         * empty tag. The first button runs action and the second button's listener does nothing,
         * so callers pass their whole toggle as action and nothing changes until the user
         * confirms.
         */
        @JvmStatic
        fun showDeselectConfirm(
            adapter: PermissionConfigDeviceListAdapter,
            activity: FragmentActivity,
            titleFormatString: String,
            action: () -> Unit
        ) {
            createPromptDialog(
                DialogType.TIP,
                activity.getString(R.string.kOSCVGCancelPermission),
                activity.getString(R.string.hpp_deselect_device_permission_msg, titleFormatString),
                listOf(
                    activity.getString(R.string.kOSCVGOK),
                    activity.getString(R.string.kOSCVGNoCancel)
                ),
                listOf(
                    DialogInterface.OnClickListener { _, _ ->
                        action()
                    },
                    DialogInterface.OnClickListener { _, _ -> }
                ),
                true,
                null,
                null,
                null,
                null
            ).showNow(
                activity
                    .supportFragmentManager,
                ""
            )
        }
    }

    // view types: 1 device, 2 permission, 3 operator step, 4 detail permission, 5 title,
    // 6 share switch, 7 handover step, 8 config tabs, 9 remark, 10 site manage switch
    fun createItems(): ArrayList<PermissionConfigDeviceListAdapter.ListItem> {
        // Rows are added in a fixed order: operator step, handover step, a switch, the tabs with
        // the device block, and last the remark. For example, Share mode from ShareFromType.Normal
        // with haveAllDevicePermission false and one device holding a SHARE permission and an
        // expanded ARC permission with two details gives types 3, 7, 6, 8, 1, 2, 4, 4.
        val items = ArrayList<ListItem>()
        // The operator step row is left out for ManagerPermission and ManageHostPermission
        // sources, which get the remark row at the end instead.
        if (viewModel.shareFromType != ShareFromType.ManagerPermission && viewModel.shareFromType != ShareFromType.ManageHostPermission) {
            items.add(ListItem(3, viewModel))
        }
        items.add(ListItem(7, viewModel))
        // Only a Normal source gets a switch: the site manage switch in HandOver mode, the share
        // switch in every other mode.
        if (viewModel.transMode == TransMode.HandOver) {
            if (viewModel.shareFromType == ShareFromType.Normal) {
                items.add(ListItem(10, viewModel))
            }
        } else {
            if (viewModel.shareFromType == ShareFromType.Normal) {
                items.add(ListItem(6, viewModel.transMode))
            }
        }
        // && binds tighter than ||, so the device block appears in HandOver mode only with
        // velraVioSwitch true (null counts as off), in Share mode only when
        // haveAllDevicePermission is exactly false, and in Tenant mode always.
        if (viewModel.transMode == TransMode.HandOver && viewModel.velraVioSwitch.value == true
            || viewModel.transMode == TransMode.Share && viewModel.haveAllDevicePermission == false
            || viewModel.transMode == TransMode.Tenant
        ) {
            items.add(ListItem(8, viewModel))
            // Each device row is followed by its permission rows, and each expanded permission by
            // its detail rows; a SHARE permission gets no row of its own, but its details still
            // follow when it is expanded.
            data.forEach { vm ->
                items.add(ListItem(1, vm))
                vm.permissions.forEach { permissionVM ->
                    if (permissionVM.permissionType != DevicePermissionType.SHARE) {
                        items.add(ListItem(2, permissionVM))
                    }
                    if (permissionVM.expand) {
                        permissionVM.detailPermissions.forEach { detailVM ->
                            items.add(ListItem(4, detailVM))
                        }
                    }
                }
            }
        }
        if (viewModel.shareFromType == ShareFromType.ManagerPermission || viewModel.shareFromType == ShareFromType.ManageHostPermission) {
            items.add(ListItem(9, viewModel))
        }
        return items
    }

    /**
     * For each enabled device, a permission is selected exactly when its type is in
     * permissionTypes, and its editable details take the same value as the parent. Example:
     * passing {ARC} selects an editable ARC permission with its editable details and clears every
     * other editable one; entries that are not editable keep their state. An empty collection
     * clears all editable entries, with no confirmation.
     */
    fun batchPermission(permissionTypes: Collection<DevicePermissionType>) {
        data.filter { it.enabled }.forEach { device ->
            device.permissions.forEach { permission ->
                val selected = permissionTypes.contains(permission.permissionType)
                if (permission.isEditable) {
                    permission.isSelected = selected
                }
                permission.detailPermissions.forEach { detail ->
                    if (detail.isEditable) {
                        detail.isSelected = selected
                    }
                }
            }
        }
        // The callback runs before the refresh here, while batchTime reports after it.
        onSelectionChanged?.invoke()
        notifyItemRangeChanged(3, items.size)
    }

    fun batchTime(validityType: PermissionValidityType) {
        // Only enabled devices are touched. A permission takes the new validity only if it is
        // editable and validityUnEditable is not set.
        val permissions = data.filter { it.enabled }.flatMap { it.permissions }
        permissions.filter { it.isEditable && !it.validityUnEditable }.forEach {
            it.validityType = validityType
        }
        // Details are checked on their own: an editable detail with a non-null validityType is
        // updated even when its parent was skipped for validityUnEditable, while details whose
        // validityType is null stay null.
        permissions.forEach { permission ->
            permission.detailPermissions.filter { it.isEditable && it.validityType != null }.forEach {
                it.validityType = validityType
            }
        }
        notifyItemRangeChanged(3, items.size)
        onValidityChanged?.invoke()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * Every holder created below extends AVelraVioVH. A foreign holder would fail this cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AVelraVioVH).bind(items[position])
    }

    /**
     * Types 3 and 7 inflate the layout and then bind it, the others use the generated inflate;
     * type 5 maps to PermissionTitleVH, and any number outside 1 to 10 throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            3 -> DeliveryOrHandoverStepVH(
                ItemOperatorStepBinding.bind(
                    LayoutInflater.from(
                        parent.context
                    ).inflate(R.layout.item_operator_step, parent, false)
                )
            )
            1 -> DeviceVH(
                HandOverSelectPermissionDeviceItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            2 -> PermissionVH(
                HandOverPermissionItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            4 -> DetailPermissionVH(
                HandOverDetailPermissionItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            5 -> PermissionTitleVH(
                ItemDevicePermissionSelectTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            6 -> {
                val vh = ShareAllPermissionSwitchVH(
                    ItemDevicePermissionSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
                // Posts to the main thread a rebind of this switch row 300 ms after the holder is
                // created. If the holder has no adapter position by then (NO_POSITION), nothing is
                // refreshed.
                Handler(Looper.getMainLooper()).postDelayed({
                    val position = vh.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        notifyItemChanged(position)
                    }
                }, 300)
                return vh
            }
            7 -> HandoverStepVH(
                ItemHandoverStepBinding.bind(
                    LayoutInflater.from(
                        parent.context
                    ).inflate(R.layout.item_handover_step, parent, false)
                )
            )
            8 -> VelraVioConfigTabVH(
                ItemVelraVioConfigTabsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            9 -> RemarkVH(
                ItemHandoverPermissionRemarkBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            10 -> SiteManageSwitchVH(
                ItemSiteManageSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Holds the two entry points above the device list: permissionConfigLayout opens
     * BaseDialogTask and timeConfigLayout uses ActivityChannelHandler, each given this adapter and
     * this holder.
     */
    inner class VelraVioConfigTabVH(val binding: ItemVelraVioConfigTabsBinding) :
        AVelraVioVH(binding.root) {
        override fun bind(itemModel: ListItem) {
            // The lists are rebuilt on every bind from the enabled devices, so the click handlers
            // act on the devices that were enabled when this row was last bound.
            val selectedVMs = data.filter { it.enabled }
            val devicePermissionVMs = selectedVMs.flatMap { it.permissions }
            binding.permissionConfigLayout.setOnClickListener(
                BaseDialogTask(
                    this@PermissionConfigDeviceListAdapter,
                    devicePermissionVMs,
                    selectedVMs,
                    this
                )
            )
            val channelHandler = ActivityChannelHandler(this, this@PermissionConfigDeviceListAdapter, devicePermissionVMs)
            binding.timeConfigLayout.setOnClickListener(channelHandler)
        }
    }

    inner class ShareAllPermissionSwitchVH(val binding: ItemDevicePermissionSwitchBinding) :
        AVelraVioVH(binding.root) {
        override fun bind(itemModel: ListItem) {
            // Only an explicit false hides the switch and its tip; null or true shows them.
            val hideSwitch = this@PermissionConfigDeviceListAdapter.viewModel.userShareSelected.value == false
            if (hideSwitch) {
                binding.deviceShareRoot.visibility = View.GONE
                binding.deviceShareTip.visibility = View.GONE
            } else {
                binding.deviceShareRoot.visibility = View.VISIBLE
                binding.deviceShareTip.visibility = View.VISIBLE
            }
            // The listener reports the change through onSharedChanged and stores nothing itself.
            binding.privacyPermissionSwitch.setOnCheckedChangeListener { _, isChecked ->
                onSharedChanged?.invoke(isChecked)
            }
        }
    }

    inner class SiteManageSwitchVH(val binding: ItemSiteManageSwitchBinding) :
        AVelraVioVH(binding.root) {
        override fun bind(itemModel: ListItem) {
            // A null velraVioSwitch shows as off.
            binding.siteManageSwitch.isChecked = this@PermissionConfigDeviceListAdapter.viewModel.velraVioSwitch.value == true
            // The change is only reported; the adapter neither writes velraVioSwitch nor rebuilds
            // items here.
            binding.siteManageSwitch.setOnCheckedChangeListener { _, isChecked ->
                onSiteManageChanged?.invoke(isChecked)
            }
        }
    }

    /**
     * Binds one permission row in one of three layouts: ARC, a permission without details, or a
     * permission whose details can be expanded below it. Every branch ends in bindTime.
     */
    inner class PermissionVH(val binding: HandOverPermissionItemBinding) : AVelraVioVH(binding.root) {

        override fun bind(itemModel: ListItem) {
            val viewModel = itemModel.data as HandOverDevicePermissionViewModel
            // ARC is checked first, so an ARC permission with details still uses a plain checkbox
            // and no expand arrow.
            if (viewModel.permissionType == DevicePermissionType.ARC) {
                binding.permissionName.text = viewModel.permissionType.name
                binding.permissionName.clearEndDrawable(null)
                binding.permissionName.setOnClickListener(null)
                binding.tipInfo.visibility = View.GONE
                // The ARC service tip shows only when the device category supports ARC and the
                // permission has details.
                binding.arcServiceTip.visibility = if (viewModel.deviceCategory.supportsArc() && viewModel.detailPermissions.isNotEmpty()) View.VISIBLE else View.GONE
                if (viewModel.isEditable) {
                    binding.permissionSelect.apply {
                        setImageResource(if (viewModel.isSelected) R.drawable.multi_select_s else R.drawable.ic_common_multi_select_n)
                        setOnClickListener {
                            // Turning ARC on or off sets every detail to the same value, then
                            // refreshes this row and the detailPermissions.size rows after it. For
                            // example, at position 5 with 3 details, positions 5 to 8 are redrawn.
                            val toggle: () -> Unit = {
                                viewModel.isSelected = !viewModel.isSelected
                                binding.permissionSelect.setImageResource(if (viewModel.isSelected) R.drawable.multi_select_s else R.drawable.ic_common_multi_select_n)
                                viewModel.detailPermissions.forEach { it.isSelected = viewModel.isSelected }
                                notifyItemRangeChanged(bindingAdapterPosition, viewModel.detailPermissions.size + 1)
                                onSelectionChanged?.invoke()
                            }
                            // Asks first only when the click would clear a permission that was
                            // selected when the screen opened; otherwise it toggles at once.
                            if (viewModel.isSelected && viewModel.originSelected) {
                                showDeselectConfirm(this@PermissionConfigDeviceListAdapter, activity, viewModel.permissionType.name, toggle)
                            } else {
                                toggle()
                            }
                        }
                    }
                } else {
                    // A locked permission shows a disabled checkbox, filled or empty by its
                    // selection, and ignores taps.
                    binding.permissionSelect.apply {
                        if (viewModel.isSelected) {
                            setImageResource(R.drawable.multi_select_disable)
                        } else {
                            setImageResource(R.drawable.ic_common_multi_select_d)
                        }
                        setOnClickListener(null)
                    }
                }
                bindTime(viewModel)
            } else if (viewModel.detailPermissions.isEmpty()) {
                binding.permissionName.text = viewModel.permissionType.name
                binding.permissionName.clearEndDrawable(null)
                binding.permissionName.setOnClickListener(null)
                binding.arcServiceTip.visibility = View.GONE
                if (viewModel.isEditable) {
                    binding.permissionSelect.apply {
                        setImageResource(if (viewModel.isSelected) R.drawable.multi_select_s else R.drawable.ic_common_multi_select_n)
                        setOnClickListener {
                            val toggle: () -> Unit = {
                                viewModel.isSelected = !viewModel.isSelected
                                binding.permissionSelect.setImageResource(if (viewModel.isSelected) R.drawable.multi_select_s else R.drawable.ic_common_multi_select_n)
                                onSelectionChanged?.invoke()
                            }
                            if (viewModel.isSelected && viewModel.originSelected) {
                                showDeselectConfirm(this@PermissionConfigDeviceListAdapter, activity, viewModel.permissionType.name, toggle)
                            } else {
                                toggle()
                            }
                        }
                    }
                } else {
                    binding.permissionSelect.apply {
                        if (viewModel.isSelected) {
                            setImageResource(R.drawable.multi_select_disable)
                        } else {
                            setImageResource(R.drawable.ic_common_multi_select_d)
                        }
                        setOnClickListener(null)
                    }
                }
                // Only AREAS shows the tip icon, which opens bubbleDialog.
                binding.tipInfo.apply {
                    if (viewModel.permissionType == DevicePermissionType.AREAS) {
                        visibility = View.VISIBLE
                        setOnClickListener { bubbleDialog?.show() }
                    } else {
                        visibility = View.GONE
                    }
                }
                bindTime(viewModel)
            } else {
                binding.permissionName.text = viewModel.permissionType.name
                binding.arcServiceTip.visibility = View.GONE
                binding.tipInfo.visibility = View.GONE
                val resId = if (viewModel.expand) R.drawable.ic_common_pack_up_n else R.drawable.ic_common_drop_down_n
                binding.permissionName.apply { setEndDrawable(resId) }
                // Expanding or collapsing adds or removes detail rows, so the whole items list is
                // rebuilt and the adapter refreshed in full rather than by range.
                binding.permissionName.setOnClickListener {
                    viewModel.expand = !viewModel.expand
                    items = createItems()
                    notifyDataSetChanged()
                }
                if (viewModel.isEditable) {
                    // The parent's isSelected is recomputed from its details on every bind. Any
                    // state other than Unselected counts as selected.
                    val state = CheckStateFactory.of(viewModel.detailPermissions)
                    viewModel.isSelected = state != CheckState.Unselected
                    binding.permissionSelect.setImageResource(state.resId)
                    binding.permissionSelect.setOnClickListener {
                        // When all editable details are selected, this clears them all. Otherwise
                        // it selects them all. For example, with 2 of 3 selected, one click selects
                        // all 3. Details that are not editable keep their selection.
                        val editableDetails = viewModel.detailPermissions.filter { it.isEditable }
                        val toggleAll: () -> Unit = {
                            val selectedCount = editableDetails.count { it.isSelected }
                            if (selectedCount == editableDetails.size) {
                                viewModel.isSelected = false
                                editableDetails.forEach { it.isSelected = false }
                            } else {
                                viewModel.isSelected = true
                                editableDetails.forEach { it.isSelected = true }
                            }
                            notifyItemRangeChanged(bindingAdapterPosition, viewModel.detailPermissions.size + 1)
                            onSelectionChanged?.invoke()
                        }
                        // isSelected was derived from the details during bind. Confirmation
                        // therefore appears when the click clears the editable details and the
                        // permission was granted at open.
                        if (viewModel.isSelected && viewModel.originSelected && editableDetails.all { it.isSelected }) {
                            showDeselectConfirm(this@PermissionConfigDeviceListAdapter, activity, viewModel.permissionType.name, toggleAll)
                        } else {
                            toggleAll()
                        }
                    }
                } else {
                    // A locked parent counts as selected when any detail is, and writes that back
                    // to isSelected, which bindTime then reads.
                    if (viewModel.detailPermissions.any { it.isSelected }) {
                        viewModel.isSelected = true
                        binding.permissionSelect.setImageResource(R.drawable.multi_select_disable)
                    } else {
                        binding.permissionSelect.setImageResource(R.drawable.ic_common_multi_select_d)
                        viewModel.isSelected = false
                    }
                    // locked permission: consume the click
                    binding.permissionSelect.setOnClickListener { }
                }
                bindTime(viewModel)
            }
        }

        /**
         * The label is shown when the permission is editable or selected. The arrow and the dialog
         * click are dropped for a selected locked permission, or whenever validityUnEditable is
         * set, since && binds before ||. Example: editable, unselected and validity editable shows
         * the arrow and opens DeviceTransferDialogTask; locked and selected shows the label
         * without it.
         */
        fun bindTime(viewModel: HandOverDevicePermissionViewModel) {
            binding.permissionTime.apply {
                text = viewModel.validityType.name
                val showTime = viewModel.isEditable || viewModel.isSelected
                visibility = if (showTime) View.VISIBLE else View.GONE
                if (viewModel.isSelected && !viewModel.isEditable || viewModel.validityUnEditable) {
                    clearEndDrawable(null)
                    setOnClickListener(null)
                } else if (showTime) {
                    setEndDrawable(R.drawable.device_permission_time_arrow_right)
                    setOnClickListener(
                        DeviceTransferDialogTask(
                            viewModel,
                            this@PermissionVH,
                            this@PermissionConfigDeviceListAdapter
                        )
                    )
                }
            }
        }
    }

    /**
     * Binds one detail row below an expanded permission; the name view's selected and enabled
     * states carry the detail's selection and editability.
     */
    inner class DetailPermissionVH(val binding: HandOverDetailPermissionItemBinding) :
        AVelraVioVH(binding.root) {

        override fun bind(itemModel: ListItem) {
            val permissionViewModel = itemModel.data as HandOverDevicePermissionViewModel.AX2PermissionViewModel
            binding.permissionName.apply {
                setText(permissionViewModel.permission.resId)
                isSelected = permissionViewModel.isSelected
                isEnabled = permissionViewModel.isEditable
                if (permissionViewModel.isEditable) {
                    setOnClickListener {
                        // A full refresh follows the flip so that the parent PermissionVH rebinds
                        // and recomputes its own selected state from its details.
                        val toggle: () -> Unit = {
                            permissionViewModel.isSelected = !permissionViewModel.isSelected
                            binding.permissionName.isSelected = permissionViewModel.isSelected
                            onSelectionChanged?.invoke()
                            notifyDataSetChanged()
                        }
                        // Asks first only when clearing a detail that was selected at open,
                        // putting the detail's own string into the message.
                        if (permissionViewModel.isSelected && permissionViewModel.originSelected) {
                            showDeselectConfirm(
                                this@PermissionConfigDeviceListAdapter,
                                activity,
                                activity.getString(permissionViewModel.permission.resId),
                                toggle
                            )
                        } else {
                            toggle()
                        }
                    }
                } else {
                    setOnClickListener(null)
                }
            }
        }
    }
}
