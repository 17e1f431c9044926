package hik.business.os.convergence.feature.site.transfer.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BasePresenter2
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.component.widget.LoadingButton
import hik.business.os.convergence.feature.site.transfer.manager.DeviceManager
import hik.business.os.convergence.feature.site.transfer.model.PrepareSiteBaseViewModel
import hik.business.os.convergence.feature.site.transfer.model.ShardViewModel
import hik.business.os.convergence.feature.site.transfer.model.TenantViewModel
import hik.business.os.convergence.feature.site.transfer.model.TransferViewModel
import hik.business.os.convergence.feature.site.transfer.ui.adapter.SiteMyDeviceAdapter
import hik.pm.business.hppfoundation.error.ErrorInfo

/**
 * 转移设备 我的设备
 *
 * Written from its callers: DeviceListActivity starts it for request 11 when the transfer shows
 * my devices (extras select_device_list / KEY_FROM_HC_GUIDE / hcType / ADD_DEVICE_FAIL_REASON, read
 * by nothing here); SiteMyDeviceAdapter's rows (SiteTransferClickListener mode 0,
 * MyDeviceClickListener) read `items`, the statics `flag` / `initMarker` and call
 * `onSelectionChanged`, and open TransferSiteInfoActivity for request 100. Its views and steps are
 * those of the sibling SiteMyOrOtherActivity in its my-devices mode: the tenants of a copy of the
 * transfer model, a select-all icon, Complete publishes the copy back, Back discards it.
 */
class SiteMyDeviceActivity : BaseMvpActivity<BasePresenter2<*>>(), View.OnClickListener {

    companion object {
        /** Read by SiteTransferClickListener before it opens TransferSiteInfoActivity; no file sets it. */
        @JvmField
        var flag: Boolean = false

        /** Read by DialogDismissListener kinds 4 / 5 (a class-initialisation read only). */
        @JvmField
        var initMarker: Int = 0
    }

    lateinit var selectAllIcon: ImageView

    lateinit var recyclerView: RecyclerView

    lateinit var titleText: TextView

    lateinit var backImage: ImageView

    lateinit var completeButton: LoadingButton

    lateinit var adapter: SiteMyDeviceAdapter

    var transferViewModel: TransferViewModel? = null

    val items = ArrayList<PrepareSiteBaseViewModel>()

    var selectAll = true

    override fun getLayoutId(): Int {
        return R.layout.activity_site_my_device
    }

    override fun initView() {
        selectAllIcon = findViewById(R.id.iv_device_sellect_all)
        recyclerView = findViewById(R.id.rv_devcie_site_list)
        titleText = findViewById(R.id.hi_portal_title_text)
        backImage = findViewById(R.id.hi_portal_title_left_image)
        completeButton = findViewById(R.id.btn_device_complete)

        // A deep copy, as in SiteMyOrOtherActivity: edits reach DeviceManager only on Complete.
        transferViewModel = SystemUtils.deepCopy(DeviceManager.getInstance().transferViewModel) as TransferViewModel?

        refreshData()
        setupRecyclerView()
        backImage.setOnClickListener(this)
        selectAllIcon.setOnClickListener(this)
        completeButton.setOnClickListener(this)
    }

    fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = SiteMyDeviceAdapter(this)
        recyclerView.adapter = adapter

        adapter.activity = this
        adapter.hostActivity = this
        adapter.addAll(items)
    }

    fun refreshData() {
        if (transferViewModel != null) {
            items.clear()
            items.addAll(transferViewModel!!.getTenants())
        }
        titleText.setText(getString(R.string.kOSCVGMyDevice))
        onSelectionChanged(items)
    }

    /**
     * A row's selection changed (MyDeviceClickListener): the select-all icon and the Complete button
     * follow the rows.
     */
    fun onSelectionChanged(list: List<PrepareSiteBaseViewModel>?) {
        if (list != null && list.size > 0) {
            val selected = list.filter { t -> t.isSelect }
            if (selected.size == 0) {
                selectAllIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_common_multi_select_n))
                setCompleteEnabled(false)
            } else if (selected.size == list.size) {
                selectAllIcon.setImageDrawable(resources.getDrawable(R.drawable.multi_select_s))
                setCompleteEnabled(true)
            } else {
                selectAllIcon.setImageDrawable(resources.getDrawable(R.drawable.common_half_selects))
                setCompleteEnabled(true)
            }
        }
    }

    fun setCompleteEnabled(isEnable: Boolean) {
        completeButton.isEnabled = isEnable
        if (isEnable) {
            completeButton.setBackground(resources.getDrawable(R.drawable.message_filter_button_bg_shape_s))
        } else {
            completeButton.setBackground(resources.getDrawable(R.drawable.message_filter_button_bg_shape_disable))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // TransferSiteInfoActivity (request 100) edited a row: rebuild the rows from the copy.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            refreshData()
            setupRecyclerView()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onError(info: ErrorInfo) {
    }

    override fun onClick(v: View?) {
        when (v!!.getId()) {
            R.id.hi_portal_title_left_image -> {
                finish()
            }
            R.id.iv_device_sellect_all -> {
                if (selectAll) {
                    selectAllIcon.setImageDrawable(resources.getDrawable(R.drawable.multi_select_s))
                } else {
                    selectAllIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_common_multi_select_n))
                }
                setCompleteEnabled(selectAll)
                if (items.size > 0) {
                    for (item in items) {
                        if (item is TenantViewModel) {
                            item.isSelect = selectAll
                        } else if (item is ShardViewModel) {
                            item.isSelect = selectAll
                        }
                    }
                    adapter.notifyDataSetChanged()
                    selectAll = !selectAll
                }
            }
            R.id.btn_device_complete -> {
                DeviceManager.getInstance().transferViewModel = transferViewModel!!
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
