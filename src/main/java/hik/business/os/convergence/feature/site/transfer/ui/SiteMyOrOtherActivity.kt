/*
 * Shows a selectable list of devices to transfer, either the tenants or the shards of a transfer
 * model, and writes the chosen selection back when the user confirms. initView binds the views,
 * deep-copies the model from the DeviceManager singleton, fills items through refreshData and then
 * builds the adapter over items, so views must be bound before refreshData runs and items filled
 * before the adapter is made. Row taps, the select-all icon and child results all funnel into
 * updateSelectAllState, which keeps the select-all icon and the Complete button in step with the
 * rows. Complete stores the edited copy back in DeviceManager and returns RESULT_OK.
 */
package hik.business.os.convergence.feature.site.transfer.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.allenex.view.adapter.RecyclerAdapter
import app.flutter.callbacks.SiteCallbackAdapter
import hik.business.os.convergence.feature.site.transfer.manager.DeviceManager
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import app.ui.BasePresenter2
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.component.widget.LoadingButton
import hik.business.os.convergence.feature.site.transfer.model.PrepareSiteBaseViewModel
import hik.business.os.convergence.feature.site.transfer.model.ShardViewModel
import hik.business.os.convergence.feature.site.transfer.model.TenantViewModel
import hik.business.os.convergence.feature.site.transfer.model.TransferViewModel
import hik.business.os.convergence.feature.site.transfer.ui.adapter.SiteMyDeviceAdapter
import hik.business.os.convergence.feature.site.transfer.ui.adapter.SiteMyOrOtherAdapter
import hik.business.os.convergence.feature.site.transfer.ui.fragment.SiteAllocationFragment
import hik.pm.business.hppfoundation.error.ErrorInfo

/**
 * 转移设备 我的设备和共享设备
 *
 * [myDevicesOnly] is the mode of SiteMyDeviceActivity (DeviceListActivity's my-devices step): its
 * own layout (no site-allocation views) and SiteMyDeviceAdapter's rows, always the tenants.
 */
open class SiteMyOrOtherActivity(private val myDevicesOnly: Boolean = false):BaseMvpActivity<BasePresenter2<*>>(), View.OnClickListener{


    /**
     * Static flag that picks the list for every instance outside the my-devices mode: tenants when
     * true, shards when false. It must be set before this screen starts, because refreshData reads it.
     */
    companion object {
        /**
         * 是否显示我的设备
         */
        @JvmField
        var showMyDevices:Boolean = false
    }

    /**
     * Bound only outside the my-devices mode, like allocationText, so every use of either is
     * guarded by a check on myDevicesOnly; reading them unbound would throw.
     */
    lateinit var allocationLayout: LinearLayout

    lateinit var selectAllIcon: ImageView

    lateinit var recyclerView: RecyclerView

    lateinit var titleText:TextView

    lateinit var allocationText:TextView

    lateinit var backImage: ImageView

    lateinit var completeButton: LoadingButton

    lateinit var adapter: RecyclerAdapter<PrepareSiteBaseViewModel>

    var transferViewModel: TransferViewModel? = null
    /**
     * Single backing list of rows for both the select-all logic and the adapter; refreshData
     * clears and refills it in place.
     */
    val items = ArrayList<PrepareSiteBaseViewModel>()

    lateinit var allocationFragment: SiteAllocationFragment

    /**
     * Starts true but refreshData always overwrites it from the model, falling back to false when
     * the model is null.
     */
    var autoSiteAllocation: Boolean = true

    var selectAll = true

    /**
     * The my-devices layout lacks the site-allocation views, which is why initView skips finding
     * them in that mode.
     */
    override fun getLayoutId(): Int {
        return if (myDevicesOnly) R.layout.activity_site_my_device else R.layout.activity_tv_device_list
    }
    override fun initView() {
        if (!myDevicesOnly) {
            allocationLayout = findViewById(R.id.cl_devcie_site_allocation)
            allocationText = findViewById(R.id.tv_devcie_site_allocation)
        }
        selectAllIcon = findViewById(R.id.iv_device_sellect_all)
        recyclerView = findViewById(R.id.rv_devcie_site_list)
        titleText = findViewById(R.id.hi_portal_title_text)
        backImage = findViewById(R.id.hi_portal_title_left_image)

        // Work on a deep copy so selection and allocation changes stay local; they reach the
        // shared DeviceManager model only when Complete is pressed, and Back discards them.
        transferViewModel = SystemUtils.deepCopy(DeviceManager.getInstance().transferViewModel) as TransferViewModel?
        completeButton = findViewById(R.id.btn_device_complete)

        refreshData()
        setupRecyclerView()
        backImage.setOnClickListener(this)
        selectAllIcon.setOnClickListener(this)
        if (!myDevicesOnly) {
            allocationText.setOnClickListener(this)
        }
        completeButton.setOnClickListener(this)
    }

    fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = if (myDevicesOnly) {
            // In the my-devices mode the instance must be a SiteMyDeviceActivity, otherwise this
            // cast throws ClassCastException.
            val host = this as SiteMyDeviceActivity
            SiteMyDeviceAdapter(this).also {
                it.activity = host
                it.hostActivity = host
            }
        } else {
            SiteMyOrOtherAdapter(this).also {
                it.activity = this
                it.hostActivity = this
            }
        }
        recyclerView.adapter = adapter

        // A new adapter is built on every call, so calling this again (as onActivityResult does)
        // replaces the rows instead of appending to an old adapter.
        items.let { adapter.addAll(it) }
    }

    fun refreshData() {
        // The my-devices mode always lists the tenants, whatever the static flag holds.
        val showMyDevices = myDevicesOnly || SiteMyOrOtherActivity.showMyDevices
        // With no model copy the previous rows are kept untouched, but the title and allocation
        // text below are still refreshed.
        if (transferViewModel != null) {
            items.clear()
            if(showMyDevices){
                items.addAll(transferViewModel!!.getTenants())
            }else{
                items.addAll(transferViewModel!!.shards)
            }
        }
        if (!myDevicesOnly) {
            allocationLayout.visibility = if (showMyDevices) View.VISIBLE else View.GONE
        }
        titleText.setText(getString(if (showMyDevices) R.string.kOSCVGMyDevice else R.string.kOSCVGOtherShareDevice))
        val model = transferViewModel
        // A null model or a false isAutoSiteAllocation both give false, so the allocation text
        // then shows the same-site string.
        autoSiteAllocation = if(model != null && model.isAutoSiteAllocation) true else false
        if (!myDevicesOnly) {
            allocationText.text = getString(if (autoSiteAllocation) R.string.kOSCVGAutomaticSite else R.string.kOSCVGSameSite)
        }
        // An empty list leaves the select-all icon and Complete button as they were.
        updateSelectAllState(items)
    }

    /**
     * 更新完成按钮状态
     */
    public fun setCompleteEnabled(isEnable:Boolean){
        // The background drawable is swapped together with isEnabled, so the button looks disabled
        // whenever it cannot be clicked.
        completeButton.isEnabled = isEnable
        if (isEnable) {
            completeButton.setBackground(resources.getDrawable(R.drawable.message_filter_button_bg_shape_s))
        } else {
            completeButton.setBackground(resources.getDrawable(R.drawable.message_filter_button_bg_shape_disable))
        }
    }
    /**
     * A row's selection changed (MyOrOtherClickListener / MyDeviceClickListener): the select-all
     * icon and the Complete button follow the rows.
     */
    fun onSelectionChanged(list: List<PrepareSiteBaseViewModel>?) {
        updateSelectAllState(list)
    }

    /**
     * 更新全选状态
     */
    fun updateSelectAllState(list:List<PrepareSiteBaseViewModel>?){
        if(list != null && list.size > 0){
            // This local list shadows the items field and holds only the selected rows.
            var items = with(list.filter { t -> t.isSelect }){
                this
            }
            // Example with three rows: none selected gives the empty icon and a disabled button;
            // two selected give the half icon; all three give the full icon, and any selection
            // enables Complete.
            if(items.size == 0){
                selectAllIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_common_multi_select_n))
                setCompleteEnabled(false)
            }else{
                if(items.size == list.size){
                    selectAllIcon.setImageDrawable(resources.getDrawable(R.drawable.multi_select_s))
                    setCompleteEnabled(true)
                }else{
                    selectAllIcon.setImageDrawable(resources.getDrawable(R.drawable.common_half_selects))
                    setCompleteEnabled(true)
                }
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a RESULT_OK reply to request code 100 reloads; the rows are rebuilt from this
        // screen's own copy, not re-copied from DeviceManager.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {

            refreshData()
            setupRecyclerView()

        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    override fun onError(info: ErrorInfo) {
    }

    override fun onClick(v: View?) {
        when(v!!.getId()){
            R.id.hi_portal_title_left_image -> {
                finish()
            }
            R.id.iv_device_sellect_all ->{
                if(items.isEmpty()) return
                // Example: with two of three rows selected, one is unselected, so this is true and
                // all three become selected; a second tap finds none unselected and clears them
                // all.
                selectAll = items.any { !it.isSelect }
                if(selectAll){
                    selectAllIcon.setImageDrawable(resources.getDrawable(R.drawable.multi_select_s))
                }else{
                    selectAllIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_common_multi_select_n))
                }
                setCompleteEnabled(selectAll)
                if(items.size > 0){
                    for (item in items) {
                        // Only TenantViewModel and ShardViewModel rows are toggled; any other row
                        // type keeps its current selection.
                        if(item is TenantViewModel){
                            item.isSelect = selectAll
                        }else if(item is ShardViewModel){
                            item.isSelect = selectAll
                        }
                    }
                    // Redraws every row so each checkbox reflects the flags just set.
                    adapter.notifyDataSetChanged()
                    // The flag flips only when there are items, so clicking on an empty list
                    // changes neither the flag nor the data. The flag is recomputed from the
                    // rows' actual selection on each tap.
                    selectAll = !selectAll
                }
            }
            R.id.tv_devcie_site_allocation ->{
                allocationFragment = SiteAllocationFragment()
                val bundle = Bundle()
                // Hands the dialog the current allocation mode under this key.
                bundle.putBoolean("isAutoSiteAllocation", autoSiteAllocation)
                allocationFragment.arguments = bundle
                allocationFragment.listener = SiteCallbackAdapter(this, 20)
                allocationFragment.show(supportFragmentManager)

            }
            R.id.btn_device_complete ->{
                // Publishing the copy here is the only place the singleton's model is replaced;
                // RESULT_OK then tells the caller to pick it up.
                DeviceManager.getInstance().transferViewModel = transferViewModel!!
                setResult(Activity.RESULT_OK)
                finish()

            }

        }
    }
}
