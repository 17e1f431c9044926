/*
 * Feeds an ExpandableListView in one of two modes, fixed by whichever constructor is used: mode 0
 * lists device groups with their devices, and mode 1 lists exception sources with their
 * classifications. Both modes share the untyped fields dataOrContext and inflaterOrData, whose
 * meaning swaps with the mode, so every accessor first branches on mode and then casts them. The
 * no-argument mode 0 constructor leaves all fields empty, so the caller must fill in the data
 * list, inflater, handler and list reference before the list asks for views or refreshGroup runs.
 * Row clicks go to separate listener objects that receive this adapter and the row positions.
 * refreshGroup redraws one group by running it through a collapse and an expand.
 */
package ezpm.eventrule2

import android.content.Context
import android.database.DataSetObserver
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import ezpm.siteholder.SiteCameraHolder
import ezpm.siteholder.SiteOwnerGroupHolder
import app.popup.SwitchRunnable
import ezpm.mivetro.GroupToggleListener
import ezpm.startup.TaskRunnable
import axiom2.extdev.ui.ClickDispatcher
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.databinding.ExceptionClassificationChildItemBinding
import hik.business.os.convergence.databinding.ExceptionClassificationGroupItemBinding
import hik.business.os.convergence.feature.site.eventrule.model.DeviceGroupSelectableModel
import hik.business.os.convergence.feature.site.eventrule.model.DeviceType
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionClassChildListModel
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionClassExpandListModel
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionSelectedEnum
import java.lang.ref.WeakReference

/**
 * @DESCRIPTION : 事件规则列表的适配器
 */
class EventRuleExpandableAdapter2 : BaseExpandableListAdapter {

    /** 0：设备分组列表，1：异常分类列表 */
    @JvmField
    val mode: Int

    /** mode 0：设备分组数据（ArrayList），mode 1：Context */
    @JvmField
    var dataOrContext: Any? = null

    /** mode 0：LayoutInflater，mode 1：异常分类数据（List） */
    @JvmField
    var inflaterOrData: Any? = null

    /**
     * Main-thread handler that refreshGroup uses to queue work behind the group toggles; only the
     * mode 1 constructor sets it.
     */
    @JvmField
    var handler: Handler? = null

    /**
     * Held weakly so the adapter does not keep the list view alive; once the reference is cleared,
     * refreshGroup skips the collapse and expand calls.
     */
    @JvmField
    var listViewRef: WeakReference<ExpandableListView>? = null

    /**
     * In mode 0, dataOrContext must later hold an ArrayList of DeviceGroupSelectableModel and
     * inflaterOrData a LayoutInflater, or the casts in the view methods throw.
     */
    constructor() : super() {
        mode = 0
    }

    /**
     * The context is kept so a LayoutInflater can be looked up on each view call, and mParentData
     * must hold ExceptionClassExpandListModel items.
     */
    constructor(mContext: Context, mExpandListView: ExpandableListView, mParentData: List<*>) : super() {
        mode = 1
        dataOrContext = mContext
        inflaterOrData = mParentData
        handler = Handler(Looper.getMainLooper())
        listViewRef = WeakReference(mExpandListView)
    }

    /**
     * tracking is the expanded flag that the list passes in; mode is fixed at construction to 0 or
     * 1, so the final null return is never reached.
     */
    override fun getGroupView(groupPos: Int, tracking: Boolean, view: View?, viewGroup: ViewGroup?): View? {
        when(mode){
            0->{
                val convertView = view
                var cachedDisplayHolder: SiteOwnerGroupHolder? = null
                var currentGroupView: View? = null
                // A new row gets a holder stored in its tag, and a recycled row reuses that holder
                // instead of finding its views again.
                if (convertView == null) {
                    currentGroupView = (inflaterOrData as LayoutInflater).inflate(
                        R.layout.item_event_rule_device_group, viewGroup, false
                    )
                    cachedDisplayHolder = SiteOwnerGroupHolder(currentGroupView)
                    currentGroupView.tag = cachedDisplayHolder
                } else {
                    cachedDisplayHolder = convertView.tag as SiteOwnerGroupHolder?
                    currentGroupView = convertView
                }
                // The arrow icon is set here and again below for non-empty groups; for an empty
                // group it is set and then hidden.
                cachedDisplayHolder!!.expandableIv.setImageResource(
                    if (tracking) R.drawable.ic_common_pack_up_n else R.drawable.ic_common_drop_down_n
                )
                // The element must be a non-null DeviceGroupSelectableModel, or the cast or the !!
                // below throws.
                val deviceGroupSelectableModel = (dataOrContext as ArrayList<*>)[groupPos] as DeviceGroupSelectableModel?
                var isEmpty = false
                // A group whose device list is null or has zero entries has nothing to expand.
                if (deviceGroupSelectableModel!!.selectableDeviceModels == null || deviceGroupSelectableModel.selectableDeviceModels.size == 0) {
                    isEmpty = true
                }
                // Finds the DeviceType whose code equals groupType; the ALL type shows an empty
                // name, and every other type shows its string resource.
                for (deviceType in DeviceType.values()) {
                    if (deviceType.deviceType == deviceGroupSelectableModel.groupType) {
                        cachedDisplayHolder.nameTv
                            .setText(if (deviceType == DeviceType.ALL) "" else App.sInstance!!.getString(deviceType.getName()))
                        break
                    }
                }
                if (isEmpty) {
                    // INVISIBLE rather than GONE keeps the arrow's space in the layout.
                    cachedDisplayHolder.expandableIv.setVisibility(View.INVISIBLE)
                } else {
                    cachedDisplayHolder.expandableIv.setVisibility(View.VISIBLE)
                    cachedDisplayHolder.expandableIv.setImageResource(
                        if (tracking) R.drawable.ic_common_pack_up_n else R.drawable.ic_common_drop_down_n
                    )
                    // Stores the expanded flag on the arrow as a Boolean, so any code reading the
                    // tag sees this row's current state.
                    cachedDisplayHolder.expandableIv.setTag(tracking)
                }
                var selIcon: Int=0
                // With config permission, selectedType 1, 2 and 3 pick the empty, half and full
                // check icons, and any other value leaves selIcon at 0, which clears the icon;
                // without permission, the disabled icon is shown whatever the selection is.
                if (deviceGroupSelectableModel.isConfigPermission) {
                    when (deviceGroupSelectableModel.selectedType) {
                        1 -> {
                            selIcon = R.drawable.ic_common_multi_select_n
                        }

                        2 -> {
                            selIcon = R.drawable.common_half_selects
                        }

                        3 -> {
                            selIcon = R.drawable.multi_select_s
                        }

                        else -> {}
                    }
                } else {
                    selIcon = R.drawable.ic_common_multi_select_d
                }

                cachedDisplayHolder.selectedIv.setImageResource(selIcon)
                // A new listener is created on every bind and carries the current groupPos, so a
                // recycled arrow never acts on the group it showed before.
                cachedDisplayHolder.expandableIv
                    .setOnClickListener(ExceptionGroupToggleListener(this, groupPos))
                return currentGroupView
            }
            1->{
                val groupViewList=inflaterOrData as List<ExceptionClassExpandListModel>
                // The inflater is fetched from the stored context on every call; only a null view
                // is inflated, and a recycled one is rebound.
                val li = (dataOrContext as Context).getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                var view = view
                if (view == null) {
                    view = li.inflate(R.layout.exception_classification_group_item, viewGroup, false)
                }
                // The binding is recreated on every call, recycled row or not, so its fields
                // always point at this row's views.
                val binding = ExceptionClassificationGroupItemBinding.bind(view)
                binding.eventFilterGroupTv.setText(groupViewList[groupPos].exceptionSource)
                // Clicks on the check icon go to ClickDispatcher with code 14; the arrow goes to
                // GroupToggleListener, which also gets the binding and the current expanded flag.
                binding.eventFilterGroupIv.setOnClickListener(ClickDispatcher(this, groupPos, 14))
                binding.eventFilterGroupExpandableIv.setOnClickListener(GroupToggleListener(this, groupPos, binding, tracking))
                val selectedType = groupViewList[groupPos].selectedType
                // A value outside the three ExceptionSelectedEnum states sets no image, so a
                // recycled row keeps its earlier icon.
                if (selectedType == ExceptionSelectedEnum.UNSELECTED.value) {
                    binding.eventFilterGroupIv.setImageResource(R.drawable.ic_common_multi_select_n)
                } else if (selectedType == ExceptionSelectedEnum.PART_SELECTED.value) {
                    binding.eventFilterGroupIv.setImageResource(R.drawable.common_half_selects)
                } else if (selectedType == ExceptionSelectedEnum.ALL_SELECTED.value) {
                    binding.eventFilterGroupIv.setImageResource(R.drawable.multi_select_s)
                }
                return binding.root
            }
        }
        return null
    }

    /**
     * Mode 0 returns null for a group whose device list is null; in both modes, a childPos past
     * the end throws.
     */
    override fun getChild(groupPos: Int, childPos: Int): Any? {
        when(mode){
            0->{
                val deviceGroupSelectableModel = (dataOrContext as ArrayList<*>)[groupPos] as DeviceGroupSelectableModel?
                return if (deviceGroupSelectableModel?.selectableDeviceModels == null) null else deviceGroupSelectableModel.selectableDeviceModels[childPos]
            }
            1->{
                val groupViewList=inflaterOrData as List<ExceptionClassExpandListModel>
                return groupViewList[groupPos].children[childPos]
            }
        }
        return null
    }

    /**
     * Mode 0 counts 0 for a null device list; mode 1 reads children.size directly, so children
     * must not be null.
     */
    override fun getChildrenCount(groupPos: Int): Int {
        when(mode){
            0->{
                val deviceGroupSelectableModel = (dataOrContext as ArrayList<*>)[groupPos] as DeviceGroupSelectableModel?
                return if (deviceGroupSelectableModel?.selectableDeviceModels == null) 0 else deviceGroupSelectableModel.selectableDeviceModels.size
            }
            1->{
                val groupViewList=inflaterOrData as List<ExceptionClassExpandListModel>
                return groupViewList[groupPos].children.size
            }
        }
        return 0
    }

    override fun getGroup(groupPos: Int): Any? {
        when(mode){
            0->return (dataOrContext as ArrayList<*>)[groupPos]
            1->{
                val groupViewList=inflaterOrData as List<ExceptionClassExpandListModel>
                return groupViewList[groupPos]
            }
        }
      return null
    }

    override fun getGroupCount(): Int {
        when(mode){
            0->return (dataOrContext as ArrayList<*>).size
            1->return (inflaterOrData as List<*>).size
        }
        return 0
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Ids are plain positions and are not stable, so they change whenever groups or children move.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    /**
     * In mode 1, every child gets combined id 0, so the list cannot tell rows apart by id; mode 0
     * keeps the base class combination of group and child ids.
     */
    override fun getCombinedChildId(groupId: Long, childId: Long): Long {
        when(mode){
            1->{
                return 0L
            }
        }
        return super.getCombinedChildId(groupId, childId)
    }

    /**
     * Mirrors getCombinedChildId: mode 1 returns 0 for every group.
     */
    override fun getCombinedGroupId(groupId: Long): Long {
        when(mode){
            1->{
                return 0L
            }
        }
        return super.getCombinedGroupId(groupId)
    }

    override fun getChildView(
        groupPos: Int,
        childPos: Int,
        tracking: Boolean,
        view: View?,
        viewGroup: ViewGroup?
    ): View? {
        when(mode){
            0->{
                val holder: SiteCameraHolder
                var convertView = view
                // Uses the same holder-in-tag reuse as the group row, here with SiteCameraHolder.
                if (convertView == null) {
                    convertView =
                        (inflaterOrData as LayoutInflater).inflate(R.layout.item_event_rule_device_name, viewGroup, false)
                    holder = SiteCameraHolder(convertView)
                    convertView.setTag(holder)
                } else {
                    holder = convertView.tag as SiteCameraHolder
                }
                val deviceGroupSelectableModel = (dataOrContext as ArrayList<*>)[groupPos] as DeviceGroupSelectableModel?
                if (deviceGroupSelectableModel?.selectableDeviceModels == null || deviceGroupSelectableModel.selectableDeviceModels.size == 0) {
                    return null
                }
                val choice = deviceGroupSelectableModel.selectableDeviceModels[childPos]
                val nameTv: TextView = holder.nameTv
                val selectedIv: ImageView = holder.selectedIv
                nameTv.setText(choice.device.deviceName)
                // A device without edit permission always shows the disabled icon; otherwise, the
                // icon follows isSelected.
                if (choice.device.hasEditPermission()) {
                    if (choice.isSelected) {
                        selectedIv.setImageResource(R.drawable.multi_select_s)
                    } else {
                        selectedIv.setImageResource(R.drawable.ic_common_multi_select_n)
                    }
                } else {
                    selectedIv.setImageResource(R.drawable.ic_common_multi_select_d)
                }
                return convertView
            }
            1->{
                val groupViewList=inflaterOrData as List<ExceptionClassExpandListModel>
                val li = (dataOrContext as Context).getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                var view = view
                if (view == null) {
                    view = li.inflate(R.layout.exception_classification_child_item, viewGroup, false)
                }
                // Each child is cast to ExceptionClassChildListModel, so the children list must
                // hold only that type.
                val binding = ExceptionClassificationChildItemBinding.bind(view)
                binding.eventFilterChildTv.setText(
                    (groupViewList[groupPos].children[childPos] as ExceptionClassChildListModel).exceptionClassification
                )
                // A tap anywhere on the child layout, not just its icon, goes to
                // ExceptionChildSelectListener with both positions.
                binding.eventFilterChildLayout.setOnClickListener(ExceptionChildSelectListener(this, groupPos, childPos))
                if ((groupViewList[groupPos].children[childPos] as ExceptionClassChildListModel).selected) {
                    binding.eventFilterChildIv.setImageResource(R.drawable.multi_select_s)
                } else {
                    binding.eventFilterChildIv.setImageResource(R.drawable.ic_common_multi_select_n)
                }
                return binding.root
            }
        }
        return null
    }

    private fun ignoreGroupPosition(position: Int) {

    }

    private fun ignoreChildPosition(position: Int) {

    }

    private fun onObserverAttached(observer: DataSetObserver?) {

    }

    private fun onObserverDetached(observer: DataSetObserver?) {

    }

    /**
     * Mode 1 reports that not all items are enabled; mode 0 defers to the base class.
     */
    override fun areAllItemsEnabled(): Boolean {
        when(mode){
            1->{
                return false
            }
        }
        return super.areAllItemsEnabled()
    }

    /**
     * Mode 1 reports the adapter as non-empty even when the parent list has no groups.
     */
    override fun isEmpty(): Boolean {
        when(mode){
            1->{
                return false
            }
        }
        return super.isEmpty()
    }

    /**
     * Mode 1 skips the base class collapse and expand callbacks.
     */
    override fun onGroupCollapsed(groupPosition: Int) {
        when(mode){
            1->return
        }
        super.onGroupCollapsed(groupPosition)
    }

    override fun onGroupExpanded(groupPosition: Int) {
        when(mode){
            1->return
        }
        super.onGroupExpanded(groupPosition)
    }

    /**
     * Mode 1 does not keep observers, so notifyDataSetChanged on this adapter reaches no list;
     * refreshGroup redraws rows by toggling the group instead.
     */
    override fun registerDataSetObserver(observer: DataSetObserver?) {
        when(mode){
            1->return
        }
        super.registerDataSetObserver(observer)
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver?) {
        when(mode){
            1->return
        }
        super.unregisterDataSetObserver(observer)
    }

    /**
     * 刷新分组下的子项
     */
    fun refreshGroup(i: Int) {
        // Mode 1 queues TaskRunnable with code 11 on the main handler before toggling, so when
        // refreshGroup is called on the main thread, the runnable runs after both toggles.
        when(mode){
            1->{
                val el = listViewRef?.get()
                handler!!.post(TaskRunnable(this, 11))
                // Toggling twice leaves the group as it was but makes the list rebuild its rows:
                // an expanded group 2 is collapsed and then expanded, while a collapsed one is
                // expanded and then collapsed.
                if (el != null && el.isGroupExpanded(i)) {
                    el.collapseGroup(i)
                    el.expandGroup(i)
                } else {
                    // If the list view has been collected, both calls are skipped, but the
                    // runnable is still queued.
                    el?.expandGroup(i)
                    el?.collapseGroup(i)
                }
            }
            0->{
                // Mode 0 needs listViewRef and handler to be assigned by the caller, and it queues
                // SwitchRunnable with code 24 only while the list view still exists.
                val el = listViewRef!!.get()
                if (el != null) {
                    handler!!.post(SwitchRunnable(this, 24))

                    if (el.isGroupExpanded(i)) {
                        el.collapseGroup(i)
                        el.expandGroup(i)
                    } else {
                        el.expandGroup(i)
                        el.collapseGroup(i)
                    }
                }
                return
            }
        }

    }
}
