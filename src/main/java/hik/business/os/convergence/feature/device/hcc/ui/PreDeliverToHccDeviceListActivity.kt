/*
 * Lists the devices tied to one AddToHccParamInfo and lets the user preview, play back, rename,
 * delete or remotely configure each one. The parameters come from the intent extra
 * "add_to_hcc_device_info", both at creation and in onNewIntent, and each time a refresh of the
 * list view is posted. loadDevices fetches Oblatix info and the device list together, and hands
 * the pair to the presenter, whose results come back through showDeviceList, showMessage and
 * showError. The activity keeps its own deviceList and refills the adapter from it. The presenter,
 * its deviceMap cache and its disposables are created in onBindingCreated, which must run before
 * any load.
 */
package hik.business.os.convergence.feature.device.hcc.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import ezpm.hcc.device.ui.PreDeliverActivityHolder
import ezpm.hcc.device.ui.PreDeliverClickListener
import ezpm.hcc.device.ui.PreDeliverLoadingListener
import app.device.server.ResponseMapper
import app.ui.DialogHelper
import ezpm.l50.PresenterErrorConsumer
import ezpm.callbacks.DispatchLambda2
import ezpm.onehikid.DialogClickListener
import ezpm.oblatix.Collection as OblatixDeviceBundle
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityPreDeliverToHccDeviceListBinding
import hik.business.os.convergence.feature.device.add.model.AddToHccParamInfo
import hik.business.os.convergence.feature.device.hcc.contract.IPreDeliverToHccDeviceListContract
import hik.business.os.convergence.feature.device.hcc.model.PreDeliverToHccDeviceModel
import hik.business.os.convergence.feature.device.hcc.presenter.PreDeliverToHccDeviceListPresenter
import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.feature.site.detail.DeviceItemClickDelegate
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.ui.CustomItemSpacesItemDecoration
import hik.business.os.convergence.model.bean.DevicePermission
import hik.business.os.convergence.model.bean.RequestDeviceListFromHccRequest
import hik.business.os.convergence.model.bean.RequestDeviceListFromHccResponse
import hik.business.os.convergence.model.bean.RequestOblatixInfoFromHcc
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.pm.business.hppfoundation.error.ErrorInfo

class PreDeliverToHccDeviceListActivity : BaseActivity2<ActivityPreDeliverToHccDeviceListBinding>(),
    IPreDeliverToHccDeviceListContract.View {

    /**
     * Accumulates devices across loads: showDeviceList appends to it, and only a load with
     * isRefresh true empties it first. The adapter is always cleared and refilled from this list,
     * never patched.
     */
    val deviceList = ArrayList<PreDeliverToHccDeviceModel>()

    /**
     * Assigned in onBindingCreated; being lateinit, reading it earlier throws
     * UninitializedPropertyAccessException, and loadDevices reads it.
     */
    internal lateinit var presenter: PreDeliverToHccDeviceListPresenter
    internal var adapter:PreDeliverToHccDeviceListAdapter? = null
    /**
     * Stays null until an intent carries a matching extra. A missing or differently typed extra
     * keeps the previous value. While it is null, loadDevices only stops the indicators.
     */
    var paramInfo:AddToHccParamInfo? = null

    /**
     * Does the navigation for preview, playback and remote config in handleDeviceAction; built
     * with an empty callback.
     */
    private val siteDeviceNavigator = DeviceItemClickDelegate(0) {}

    companion object{
        private const val DEFAULT_INDEX = 0
        /**
         * Declared as an extension in the companion so it can reach the activity's members. It
         * builds two requests from the same three ids (workId, hccSystemId, msgId) and zips them,
         * so both responses must arrive before the bundle is handed on. With isRefresh false, new
         * results are appended to what is already in deviceList.
         */
        @JvmStatic fun PreDeliverToHccDeviceListActivity.loadDevices(isRefresh:Boolean){
            // With no parameters there is nothing to request, so the loading indicators are
            // stopped and the method returns before touching deviceList.
            paramInfo ?: run {
                stopRefreshing()
                return
            }
            if(isRefresh){
                deviceList.clear()
            }
            // Non-null here because of the early return above.
            val info = paramInfo!!
            // Oblatix info is cached per request parameters
            val cache = presenter.deviceMap!!
            // Checked once, before subscribing. On a hit the Oblatix request is skipped and only the
            // device list is fetched from the network.
            val containsKey = cache.containsKey(info)
            val oblatixInfoSingle = if (containsKey) {
                Observable.just(cache[info])
            } else {
                val oblatixRequest = RequestOblatixInfoFromHcc().apply {
                    workId = info.workId
                    systemId = info.hccSystemId
                    msgId = info.msgId
                }
                // Both network calls are subscribed on the io scheduler and observed on the main
                // thread, so the zip result and any error arrive on the UI thread.
                CloudRetrofitClient.getInstance().api.getDeviceOblatixInfoFromHcc(oblatixRequest)
                    .map(ResponseMapper(5))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            val deviceListRequest = RequestDeviceListFromHccRequest().apply {
                systemId = info.hccSystemId
                workId = info.workId
                msgId = info.msgId
            }
            val deviceListSingle = CloudRetrofitClient.getInstance().api.requestDeviceListFromHcc(deviceListRequest)
                .map(ResponseMapper(3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // Both results must arrive before anything is shown. If either request fails, the
            // error consumer gets it, nothing is cached and the list is not updated. On success
            // DispatchLambda2 (case 9) caches the Oblatix info when it was fetched, turns the
            // response into device models and shows them.
            val disposable = Observable.zip(oblatixInfoSingle, deviceListSingle) { oblatixInfo, devices ->
                OblatixDeviceBundle(oblatixInfo as OblatixInfoBean, devices as RequestDeviceListFromHccResponse)
            }.subscribe({ bundle ->
                DispatchLambda2(containsKey, presenter, info, false).invoke(bundle)
            }, PresenterErrorConsumer(presenter, 0))
            // Kept in the presenter's disposables so the subscription can be cleared together with
            // the presenter's other work.
            presenter.disposables.add(disposable)
        }

        /**
         * Builds a SiteDeviceModel only when deviceModel is non-null. Its siteId is "HCC_TOKEN_"
         * followed by workId; with a null paramInfo, string templating gives "HCC_TOKEN_null".
         * Preview, playback and config silently do nothing for a null model, while rename
         * dereferences it with !!.
         */
        fun PreDeliverToHccDeviceListActivity.handleDeviceAction(deviceModel: PreDeliverToHccDeviceModel?, action: ConfigAction){
            val sc = deviceModel?.let {
                val id = "HCC_TOKEN_${paramInfo?.workId}"
                SiteDeviceModel().apply {
                    deviceCategory = it.deviceCategory
                    deviceSubType = it.deviceSubType
                    deviceName = it.deviceName
                    deviceSerial = it.deviceSerial
                    this.id = it.deviceId
                    accessType = 0
                    isHccDevice = true
                    siteId = id
                    addToHccParamInfo = paramInfo
                    // Every converted device gets the same three permissions, types 0, 1 and 3,
                    // each with status 1 and timeType "-1", whatever the source model says.
                    devicePermissions = arrayListOf(
                        DevicePermission().apply {
                            type = 0
                            status = 1
                            timeType = "-1"
                        },
                        DevicePermission().apply {
                            type = 1
                            status = 1
                            timeType = "-1"
                        },
                        DevicePermission().apply {
                            type = 3
                            status = 1
                            timeType = "-1"
                        },
                    )

                    // Runs inside apply, so the model is stored under the same id as its siteId
                    // whenever a non-null device is handled. This includes rename and delete,
                    // which never use sc.
                    RepositoryManager.getInstance().updateSiteDeviceInfo(id, this)
                }
            }
            when(action){
                ConfigAction.PREVIEW -> {
                    sc?.let {
                        siteDeviceNavigator.startPreview(this, it, null, null, null)
                    }
                }
                ConfigAction.PLAYBACK -> {
                    sc?.let {
                        siteDeviceNavigator.startPlayback(this, it, null, null, null)
                    }
                }
                // Throws a NullPointerException if deviceModel is null, unlike the other branches,
                // which skip.
                ConfigAction.MODIFY_DEVICE_NAME -> {
                    // The callback would reload from scratch on true and only stop the indicators on
                    // false; the sheet never calls it (see its Boolean-callback constructor).
                    ModifyHccDeviceNameFragment(DialogHelper(this), deviceModel!!, paramInfo){ safeRefresh ->
                        if(safeRefresh){
                            loadDevices(true)
                        } else {
                            stopRefreshing()
                        }
                    }.show(supportFragmentManager)
                }
                ConfigAction.DELETE_DEVICE -> {
                    // Two buttons paired by position with two listeners: Confirm runs the delete
                    // and Cancel does nothing. DialogDismissType.NONE is passed to the builder as
                    // given.
                    val prompt = PromptDialog.Builder(this)
                        .showDialogWithType(
                            DialogType.TIP,
                            getString(R.string.kOSCVGConfirmDeleteDevice),
                            "",
                            listOf(getString(R.string.kOSCVGConfirm), getString(R.string.kOSCVGCancel)),
                            listOf(
                                DialogInterface.OnClickListener { dialog, which ->
                                    deviceModel?.let {
                                        // The delete request (ezpm.onehikid.DialogClickListener
                                        // kind 20); success comes back through showMessage, which
                                        // drops the device from the local list.
                                        DialogClickListener(20, this@handleDeviceAction, it).onClick(dialog, which)
                                    }
                                },
                                DialogInterface.OnClickListener { _, _ -> }
                            )
                        )
                        .setDialogDismissType(DialogDismissType.NONE)
                        .setTextContentCenter(false)
                        .build()
                    prompt.show(supportFragmentManager)
                }
                ConfigAction.DEVICE_CONFIG -> {
                    sc?.let {
                        siteDeviceNavigator.clickRemoteConfig(this, it)
                    }
                }
            }
        }
    }
    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityPreDeliverToHccDeviceListBinding = ActivityPreDeliverToHccDeviceListBinding.inflate(layoutInflater)

    /**
     * Order matters: paramInfo and the presenter with its cache must exist before the refresh
     * posted at the end can start a load. The adapter must exist before it is attached to the
     * list.
     */
    override fun ActivityPreDeliverToHccDeviceListBinding.onBindingCreated(saveInstanceState: Bundle?) {
        val binding = this
        binding.apply {
            titleBar.titleText.text = getString(R.string.kOSCVGDevice)
            // The back icon and the add button share PreDeliverClickListener, told apart only by
            // index 1 here and DEFAULT_INDEX (0) below.
            titleBar.leftImage.setOnClickListener(PreDeliverClickListener(this@PreDeliverToHccDeviceListActivity, 1))

            (intent?.getSerializableExtra("add_to_hcc_device_info") as? AddToHccParamInfo)?.let {
                paramInfo = it
            }
            // Each activity instance starts with an empty Oblatix cache, so cached info never
            // outlives the screen.
            presenter = PreDeliverToHccDeviceListPresenter(this@PreDeliverToHccDeviceListActivity).apply {
                deviceMap = HashMap()
            }

            adapter = PreDeliverToHccDeviceListAdapter(this@PreDeliverToHccDeviceListActivity).apply {
                listener = PreDeliverActivityHolder(this@PreDeliverToHccDeviceListActivity)
            }
            deviceListRecyclerView.apply {
                setEmptyText(getString(R.string.kOSCVGNoData))
                setEmptyImage(R.drawable.icon_empty_96px)
                setLayoutManager(LinearLayoutManager(this@PreDeliverToHccDeviceListActivity))
                addItemDecoration(
                    CustomItemSpacesItemDecoration(
                        SystemUtils.dpToPx(this@PreDeliverToHccDeviceListActivity, 1f),
                        5
                    )
                )
                // Qualified with the activity, because inside apply a bare adapter would name the
                // list view's own property, assigning it to itself.
                adapter = this@PreDeliverToHccDeviceListActivity.adapter
                setLoadingListener(PreDeliverLoadingListener(this@PreDeliverToHccDeviceListActivity))
            }

            addDevice.setOnClickListener(PreDeliverClickListener(this@PreDeliverToHccDeviceListActivity, DEFAULT_INDEX))
            // Posted so the first refresh runs after this setup has finished and the view is
            // attached.
            deviceListRecyclerView.post {
                deviceListRecyclerView.refresh()
            }
        }
    }

    /**
     * Ends both indicators and turns off load-more, so each delivery is treated as complete.
     * Appends the new batch to deviceList, then rebuilds the adapter from the whole list.
     */
    override fun showDeviceList(deviceList: ArrayList<PreDeliverToHccDeviceModel>) {
        stopRefreshing()
        binding?.deviceListRecyclerView?.setHasMore(false)
        this.deviceList.addAll(deviceList)
        adapter?.clear()
        adapter?.addAll(this.deviceList)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Safe-called because binding may be null, for example when a result arrives after the views
     * are gone.
     */
    fun stopRefreshing(){
        binding?.deviceListRecyclerView?.apply {
            refreshComplete()
            loadMoreComplete()
        }
    }

    /**
     * Removes only the first entry whose deviceId matches and then stops. If none matches, the
     * success message still shows and the list is redrawn unchanged.
     */
    override fun showMessage(deviceId: String) {
        showSuccess(getString(R.string.kOSCVGDeleteSuccess))
        val iterate = deviceList.iterator()
        while (iterate.hasNext()){
            val iter = iterate.next()
            if(iter.deviceId == deviceId) {
                iterate.remove()
                break
            }
        }
        adapter?.clear()
        adapter?.addAll(deviceList)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Replaces paramInfo only when the new intent carries the extra, then posts a refresh. A new
     * parameter object misses the Oblatix cache unless it equals an earlier key.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        (intent.getSerializableExtra("add_to_hcc_device_info") as? AddToHccParamInfo)?.let {
            paramInfo = it
        }
        binding?.apply {
            deviceListRecyclerView.post {
                deviceListRecyclerView.refresh()
            }
        }
    }

    /**
     * After the base class shows the error, the indicators are stopped so a failed load does not
     * leave the list spinning.
     */
    override fun showError(errorInfo: ErrorInfo) {
        super.showError(errorInfo)
        stopRefreshing()
    }
}
