/*
 * Shows a device's holiday exceptions for automatic arm/disarm, lets the user add, edit or delete
 * them, and returns the edited list to the caller. The launching intent supplies the device id,
 * the auto arm/disarm parameters as JSON and a no-permission flag. initData parses these into
 * mHolidayList and autoArmAndDisarmParam, then asks for the device capability to learn the holiday
 * limit. Adding and editing go through HolidaySettingActivity and come back in onActivityResult.
 * Deleting saves a changed parameter copy through HolidayExceptionCfgPresenter and drops the entry
 * locally only once onSaveAutoArmAndDisarmParamSuccess reports success; onBackPressed returns the
 * list when mChanged is set.
 */
package hik.common.os.axalarmmodule.setting.subsystem.holiday

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.databinding.ActivityHolidayManangementAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.cap.subsys.AutoArmAndDisarmParamCap
import hik.common.os.axalarmmodule.http.dto.AutoArmAndDisarmDTO
import hik.common.os.axalarmmodule.http.dto.HolidayExceptionDTO
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.setting.subsystem.adapter.HolidayManagementAdapter

class HolidayManagementActivity : BaseActivity(), HolidayManagementAdapter.OnItemClickListener,
    HolidayManagementAdapter.OnItemLongClickListener, HolidayExceptionCfgContract.View {
    private lateinit var binding: ActivityHolidayManangementAxalarmmoduleBinding

    /**
     * Rows shown on the page; when parsed from the intent this is the same list object held inside
     * autoArmAndDisarmParam, so changes to one are seen through the other.
     */
    private var mHolidayList: MutableList<HolidayExceptionDTO>? = null
    private var mAdapter: HolidayManagementAdapter? = null

    /**
     * 标记当前设备通道配置项是否发生改变
     */
    private var mChanged = false

    /**
     * 标记点击的项目
     */
    private var mClickItemInfo: HolidayExceptionDTO? = null

    /**
     * Only one delete dialog is kept; an open one is dismissed before a new one is built for
     * another row.
     */
    private var mDeleteDlg: AlertDialog? = null

    /**
     * Read on first use; the !! throws if the launching intent lacks INTENT_DEVICE_ID, and
     * deviceId, kmpDeviceId and dataManager all depend on it.
     */
    private val deviceIdObj: DeviceId by lazy {
        IntentCompat.getParcelableExtra(
            intent, "INTENT_DEVICE_ID", DeviceId::class.java
        )!!
    }

    private val deviceId: String by lazy { deviceIdObj.deviceSerial }
    private val kmpDeviceId: String by lazy { deviceIdObj.kmpDeviceId }

    private val dataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId)
    }

    private var autoArmAndDisarmParam: AutoArmAndDisarmDTO? = null

    /**
     * Created after initData has run in onCreate, so it is still null during initData;
     * deleteHoliday reaches it only through a safe call.
     */
    private var mPresenter: HolidayExceptionCfgPresenter? = null

    private var mDeleteHolidayExceptionDTO: HolidayExceptionDTO? = null

    /**
     * Null or false lets every action through; true blocks adding, editing and deleting with a
     * toast.
     */
    private var noArmAndDisarmPermission : Boolean? =false

    /**
     * Maximum holiday count from the device capability; stays null until the capability query
     * answers, or when it fails, and addHoliday then falls back to 12.
     */
    private var holidayMaxCap: Int? = null

    companion object {
        /**
         * 调到去设置节假日
         */
        const val REQUEST_SETTING = 1001

        /**
         * 去添加节假日
         */
        const val REQUEST_ADD = 1002
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHolidayManangementAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        initView()
        // initData only reads the intent, starts the capability query and fills the page, so it
        // does not need the presenter yet.
        initData()
        mPresenter = HolidayExceptionCfgPresenter(this, this, deviceId)
    }


    private fun initView() {
        binding?.titleBar?.setTitle(R.string.ax_alarm_holiday_manager)
        binding?.titleBar?.addBackButton { onBackPressed() }
        binding?.rvHoliday?.layoutManager = LinearLayoutManager(this)
        binding?.lyAdd?.setOnClickListener { addHoliday() }
        binding?.tvAdd?.setOnClickListener { addHoliday() }
    }

    /**
     * 添加节假日
     */
    private fun addHoliday() {
        noArmAndDisarmPermission?.let {
            if (it) {
                showToast(R.string.ax_alarm_no_permission)
                return
            }
        }


        // Example: with no capability answer and 12 entries, 12 >= 12 so the limit toast shows;
        // with a reported cap of 20 the add screen opens.
        val holidayMax = holidayMaxCap ?: 12
        if ((mHolidayList?.size ?: 0) >= holidayMax) {
            showToast(
                this.getFormatStringSafely(R.string.ax_alarm_holiday_max,
                    holidayMax
                )
            )
            return
        }
        // Set before any result arrives, so even a cancelled add makes onBackPressed return the
        // list.
        mChanged = true
        val intent = Intent(
            this,
            HolidaySettingActivity::class.java
        )
        intent.putExtra("INTENT_DEVICE_ID", deviceIdObj)

        // Parameters travel as JSON, the same form initData reads them in.
        autoArmAndDisarmParam?.let {
            intent.putExtra("INTENT_AUTO_ARM_DISARM_PARAM", JsonUtils.toJson(it))
        }

        startActivityForResult(intent, REQUEST_ADD)
    }

    private fun initData() {
        val autoArmAndDisarmParam = intent.getStringExtra("INTENT_AUTO_ARM_DISARM_PARAM")
        // Without parameters the list stays null, the capability is never queried and updatePage
        // is not called, so addHoliday counts the size as 0.
        if (autoArmAndDisarmParam.isNullOrEmpty()) {
            return
        }

        val auto =
            JsonUtils.fromJson<AutoArmAndDisarmDTO>(autoArmAndDisarmParam, object : TypeToken<AutoArmAndDisarmDTO?>() {}.type)

        this.autoArmAndDisarmParam = auto

        // A missing config yields an empty list, so the empty-page prompt and later adds still
        // work.
        mHolidayList = auto?.holidayExceptionsCfg?.holidayException ?: arrayListOf()

        noArmAndDisarmPermission = intent.getBooleanExtra("INTENT_SUB_SYSTEM_USER_PERMISSION",false)
        getAutoArmAndDisarmParamCap()
        updatePage()
    }

    private fun updatePage() {
        // An empty list shows only the add prompt; a non-empty one shows the list area instead.
        if (mHolidayList.isNullOrEmpty()) {
            binding?.lyContent?.visibility = View.GONE
            binding?.tvAdd?.visibility = View.VISIBLE
            return
        }

        binding?.lyContent?.visibility = View.VISIBLE
        binding?.tvAdd?.visibility = View.GONE

        // The adapter is built once, on the first non-empty list, and is refreshed in place after
        // that.
        if (mAdapter == null) {
            mAdapter = HolidayManagementAdapter(this, mHolidayList!!, this, this)
            binding?.rvHoliday?.adapter = mAdapter
        } else {
            mAdapter?.notifyDataSetChanged()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK != resultCode) {
            return
        }
        when (requestCode) {
            REQUEST_SETTING -> {
                val holidayExceptionInfo =
                    data?.getParcelableExtra<HolidayExceptionDTO>("INTENT_HOLIDAY_EXCEPTION_CONFIG")
                // A successful result without a config is taken as removal of the clicked row.
                // Otherwise the new dates are written into the clicked object itself, which is the
                // same object held in the list.
                if (holidayExceptionInfo == null) {
                    mHolidayList?.remove(mClickItemInfo)
                    updatePage()
                } else {
                    mClickItemInfo?.startHoliday = holidayExceptionInfo.startHoliday
                    mClickItemInfo?.stopHoliday = holidayExceptionInfo.stopHoliday
                    mAdapter?.notifyDataSetChanged()
                }
                return
            }

            REQUEST_ADD -> {
                val item =
                    data?.getParcelableExtra<HolidayExceptionDTO>("INTENT_HOLIDAY_EXCEPTION_CONFIG")

                if (item != null) {
                    // The list can still be null here when initData returned early for missing
                    // parameters.
                    if (mHolidayList == null) {
                        mHolidayList = arrayListOf()
                    }

                    mHolidayList!!.add(item)
                } else {
                    return
                }

                updatePage()
            }
        }
    }

    override fun onBackPressed() {
        // The list is copied into an ArrayList because putParcelableArrayListExtra takes only
        // ArrayList.
        if (mChanged && mHolidayList != null) {
            val intent = Intent()
            intent.putParcelableArrayListExtra(
                "INTENT_HOLIDAY_EXCEPTION_CONFIG_LIST",
                ArrayList(mHolidayList!!)
            )
            setResult(RESULT_OK, intent)
        }
        super.onBackPressed()
    }


    override fun onItemClick(info: HolidayExceptionDTO) {

        noArmAndDisarmPermission?.let {
            if (it) {
                showToast(R.string.ax_alarm_no_permission)
                return
            }
        }

        mChanged = true
        mClickItemInfo = info
        val intent = Intent(
            this,
            HolidaySettingActivity::class.java
        )
        intent.putExtra("INTENT_DEVICE_ID", deviceIdObj)
        intent.putExtra("INTENT_HOLIDAY_EXCEPTION_CONFIG", info)
        // Position is found by equality; indexOf gives -1 if the row is no longer in the list.
        intent.putExtra("INTENT_HOLIDAY_EXCEPTION_CONFIG_INDEX", mHolidayList?.indexOf(info))

        autoArmAndDisarmParam?.let {
            intent.putExtra("INTENT_AUTO_ARM_DISARM_PARAM", JsonUtils.toJson(it))
        }

        startActivityForResult(intent, REQUEST_SETTING)
    }

    override fun onItemLongClick(info: HolidayExceptionDTO) {

        noArmAndDisarmPermission?.let {
            if (it) {
                showToast(R.string.ax_alarm_no_permission)
                return
            }
        }

        deleteDialog(info)
    }

    private fun deleteDialog(info: HolidayExceptionDTO) {
        mDeleteDlg?.dismiss()
        mDeleteDlg = null
        if (mDeleteDlg == null) {
            mDeleteDlg =
                AlertDialog.Builder(this).setMessage(this.getString(R.string.ax_alarm_del_sure))
                    .setNegativeButton(
                        R.string.hc_public_cancel
                    ) { _, _ -> }.setPositiveButton(
                    R.string.hc_public_ok
                ) { _, _ ->
                    mChanged = true
                    deleteHoliday(info)
                }.create()
        }
        mDeleteDlg?.show()
    }

    private fun deleteHoliday(info: HolidayExceptionDTO) {
        mDeleteHolidayExceptionDTO = info


        val autoArmAndDisarmParam = this.autoArmAndDisarmParam

        // Without parameters nothing is saved, and the row stays in place.
        if (autoArmAndDisarmParam == null) {
            return
        }

        // 在副本上删除并保存，保存成功后再更新本地数据
        val autoArmDeep = autoArmAndDisarmParam!!.copy()
        autoArmDeep.holidayExceptionsCfg?.holidayException?.remove(info)

        // The presenter saves the changed parameters; its answer arrives in
        // onSaveAutoArmAndDisarmParamSuccess, which uses mDeleteHolidayExceptionDTO to remove the
        // row locally.
        mPresenter?.saveAutoArmAndDisarmParam(autoArmDeep)
    }

    override fun onSaveAutoArmAndDisarmParamSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            // When both lists are the same object, the second remove finds nothing and leaves the
            // list unchanged.
            mHolidayList?.remove(mDeleteHolidayExceptionDTO)
            autoArmAndDisarmParam?.holidayExceptionsCfg?.holidayException?.remove(mDeleteHolidayExceptionDTO)
            updatePage()
        }
    }

    private fun getAutoArmAndDisarmParamCap() {


        // Reads the AutoArmAndDisarmParams capability of AlarmSubSystemMgr on the io scheduler,
        // delivers it on the main thread and hands the subscription to addDisposable.
        val singleSource =
            AlarmModuleDbHelper.getDeviceCap(//获取能力集
                "AlarmSubSystemMgr",
                "AutoArmAndDisarmParams",
                AutoArmAndDisarmParamCap::class.java,
                inputClazz = null,
                outputClazz = null,
                this,
                deviceId,
                kmpDeviceId,
                dataManager.version
            ).subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()
                ).doOnSubscribe {
                    addDisposable(it)
                }

        singleSource.subscribe(object :
            AXEcoSubscriber<OtapCapResp.PropActionCap>(deviceSerial = deviceId) {
            // Errors go only to the base subscriber; holidayMaxCap stays null, so the default of
            // 12 still applies.
            override fun onError(e: Throwable) {
                super.onError(e)
            }



            override fun onNext(t: OtapCapResp.PropActionCap) {


                // Only the expected capability type is used. A missing level anywhere along
                // properties, holidayExceptionsCfg and holidayException leaves maxItems null,
                // which also keeps the default limit.
                if (t.data is AutoArmAndDisarmParamCap) {
                    val autoArmAndDisarmParamCap = t.data as AutoArmAndDisarmParamCap

                    val autoArmAndDisarmParamProperties =
                        autoArmAndDisarmParamCap.properties as AutoArmAndDisarmParamCap.AutoArmAndDisarmParamObj?
                    val holidayExceptionsCfg =
                        autoArmAndDisarmParamProperties?.holidayExceptionsCfg
                    val holidayExceptionsCfgProperties =
                        holidayExceptionsCfg?.properties

                    val holidayMaxItems  = holidayExceptionsCfgProperties?.holidayException?.maxItems
                    this@HolidayManagementActivity.holidayMaxCap = holidayMaxItems

                }

            }
        }
        )
    }

}
