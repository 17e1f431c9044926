/*
 * Shows the access cards assigned to one user of an alarm device and decides whether that user's
 * cards may be added to. The device and user arrive as intent extras. onStart and a successful
 * child result both call getCardList, which reads the card-search capability and then calls
 * searchCard. searchCard keeps only cards whose user ID list contains the shown user, then sets
 * the list, empty and retry views. The add button appears only for permitted operators and below
 * the card limit; it routes to a receiver picker or straight to AddCardActivity.
 */
package hik.common.os.axalarmmodule.setting.user.card

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import ezpm.service.ServiceLocator
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.add.AddSelectReceiverDialogFragment
import hik.common.os.axalarmmodule.add.ShowAddDeviceInterface
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.databinding.ActivityCardListAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.SearchCardReq
import hik.common.os.axalarmmodule.http.resp.CardBasicResp
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.http.resp.SearchCardResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.utils.setOnSingleClickListener
import java.util.UUID

class CardListActivity : BaseActivity(), ShowAddDeviceInterface {

    companion object {

        /**
         * The device ID extra is optional here, but deviceIdObj asserts it non-null and initData
         * reads it during onCreate, so callers of this screen need to supply it.
         */
        fun enter(context: Context, userInfo: UserInfo, deviceId: DeviceId? = null) {
            val intent = Intent(context, CardListActivity::class.java)
            intent.putExtra("INTENT_USER_INFO", userInfo)
            deviceId?.let {
                intent.putExtra("INTENT_DEVICE_ID", deviceId)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityCardListAxalarmmoduleBinding
    /**
     * Parsed once on first access; deviceId, kmpDeviceId and dataManager are all derived from it,
     * so everything keyed by the device shares one serial.
     */
    private val deviceIdObj: DeviceId by lazy {
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    private val deviceId by lazy {
        deviceIdObj.deviceSerial
    }
    private val kmpDeviceId by lazy {
        deviceIdObj.kmpDeviceId
    }

    /**
     * Runtime data for the device, looked up by serial; it supplies deviceType, version and the
     * user permission capability used for the add button.
     */
    private val dataManager by lazy { AlarmDeviceRuntimeRegistry.dataManager(deviceId) }

    private val kmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }
    /**
     * The user whose cards are listed, as opposed to currentUserInfo, the operator.
     */
    private var userInfo: UserInfo? = null

    private var adapter: CardListAdapter? = null


    /**
     * Backing list shared with CardListAdapter by reference, so it is cleared and refilled in
     * place, never replaced.
     */
    private val cardList = mutableListOf<CardBasicResp>()

    private val service = ServiceLocator.get(AlarmModuleService::class.java)

    /**
     * 操作用户的信息
     */
    private var currentUserInfo: UserInfo? = null
    private var alarmDevice: AlarmDeviceInfo? = null

    /**
     * Card count at which the add button is hidden; defaults to 48 and is overwritten from the
     * capability's output schema in getCardList.
     */
    private var maximum = 48

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCardListAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
    }

    private fun initData() {
        // Read before initView so the adapter click handler and permission checks see the listed
        // user.
        userInfo = intent.getParcelableExtra<UserInfo>("INTENT_USER_INFO")
        currentUserInfo = UserManager.getCurrentUser(deviceId)

        // alarmDevice stays null if the platform has no record; getCardList then passes an empty
        // version.
        val device = kmpDependencies.getPlatformDeviceInfo(deviceIdObj.kmpDeviceId)
        alarmDevice = device?.toAlarmDeviceInfo()
    }

    private fun initView() {
        binding.titleBar.setTitle(R.string.ax_alarm_tag)
        binding.titleBar.addBackButtonFinish()
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(this)
            // Tapping a card opens EditCardActivity for that card, the listed user and this
            // device.
            adapter = CardListAdapter(this, cardList) { card ->
                EditCardActivity.startActivity(this, card, userInfo, deviceIdObj)
            }
            it.adapter = adapter
        }

        // An admin or installer viewing their own cards can always add; every other case depends
        // on the permission capability below.
        if (currentUserInfo?.username == userInfo?.username && (currentUserInfo?.isAdmin == true
                || currentUserInfo?.isInstaller == true)
        ) {
            binding.btnAdd.visibility = View.VISIBLE
        } else {
            // 查看权限能力集
            val userPermissionCap = dataManager.userPermissionCap
            //有userMgrItem时按本地/远程用户管理权限判断，否则使用旧接口判断
            val userMgrItem = userPermissionCap?.items?.properties?.remotePermission?.properties?.userMgrItem
            if (userMgrItem == null) {//使用旧接口判断
                binding.btnAdd.visibility = if (currentUserInfo?.userMgr == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                // 普通用户权限需要是本地或远程用户权限
                // 本地用户需本地用户管理权限，其他用户需远程用户管理权限
                val isCanAddCard = (currentUserInfo != null && userInfo != null
                        && userInfo?.userScope != null
                        && (userInfo!!.userScope == "local" && currentUserInfo!!.localUserMgr == true
                        || userInfo!!.userScope != "local" && currentUserInfo!!.remoteUserMgr == true))
                binding.btnAdd.visibility = if (isCanAddCard) View.VISIBLE else View.GONE
            }
        }
        binding.btnAdd.setOnSingleClickListener {
            // For deviceType 3 the receiver picker is shown directly without querying the add-mode
            // capability.
            if (dataManager.deviceType == 3) {
                AddSelectReceiverDialogFragment.newInstance(
                    "AddCard", null, null, false, deviceIdObj
                ).show(supportFragmentManager, null)
            } else {
                isSupportAddWithExtensionModule()
            }
        }
        // Retry reruns the whole capability lookup and search, not just the search.
        binding.alarmLoadErrorPageAxalarmmodule.areaRetry.setOnClickListener { getCardList() }
    }

    override fun onStart() {
        super.onStart()
        // Refreshing here reloads the list each time the screen becomes visible again, including
        // after returning from add or edit screens.
        getCardList()
    }

    /**
     * 此功能模块是作为扩展
     */
    private fun isSupportAddWithExtensionModule() {
        showWaitingDialog()
        val otapList = listOf(OTAPInfo("CardMgr", "CtrlCardAddMode"))
        // Reads the capability using dataManager.version, whereas getCardList uses alarmDevice's
        // version.
        AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(
            otapList, this, deviceId, kmpDeviceId, dataManager.version
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(object : AXEcoSubscriber<List<OtapCapResp.PropActionCap>>(
                null, false,
                deviceSerial = deviceId,
            ) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissWaitingDialog()
                    // 失败，默认使用原来方式
                    AddCardActivity.startActivity(
                        this@CardListActivity, userInfo?.userId, null, false, deviceIdObj
                    )
                }


                override fun onNext(t: List<OtapCapResp.PropActionCap>) {
                    dismissWaitingDialog()
                    if (t.isEmpty()) {
                        AddSelectReceiverDialogFragment.newInstance(
                            "AddCard", null, null, false, deviceIdObj
                        ).show(supportFragmentManager, null)
                    } else {
                        AddCardActivity.startActivity(
                            this@CardListActivity, userInfo?.userId, null, false, deviceIdObj
                        )
                    }
                }
            })
    }

    override fun showAddDeviceDialog(showTip: Boolean) {
    }

    override fun showRefactoryDialog(showTip: Boolean) {
    }

    /**
     * Called back by the receiver picker; the chosen module's serial is passed on, plus a flag
     * that is true only when its type is KeyPad.
     */
    override fun selectReceiver(devInfo: ExtDeviceInfo?) {
        AddCardActivity.startActivity(
            this, userInfo?.userId, devInfo?.serialNumber, devInfo?.devType == ExtDevType.KeyPad, deviceIdObj
        )
    }

    /**
     * Looks up the SearchCardBasicInfo capability to size the search and the card limit; if the
     * lookup fails the search still runs with the default 96.
     */
    private fun getCardList() {
        AlarmModuleDbHelper.getDeviceCap(
            "CardMgr", "SearchCardBasicInfo", null, null, null, this,
            deviceId,
            kmpDeviceId,
            alarmDevice?.version ?: ""
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AXEcoSubscriber<OtapCapResp.PropActionCap>(this@CardListActivity, deviceSerial = deviceId) {
                override fun onNext(t: OtapCapResp.PropActionCap) {
                    // With an input schema, maxResults comes from its maximum, else 96; e.g. a
                    // schema maximum of 30 gives searchCard(30). Without an input schema the
                    // default 96 is used.
                    t.input?.schema?.apply {
                        val schemaDTO: SearchCardCap.SchemaDTO? =
                            JsonUtils.fromJson(this, object : TypeToken<SearchCardCap.SchemaDTO>() {}.type)
                        // This local shadows the maximum field, so the input-schema value sizes
                        // only the request and never the add limit.
                        var maximum =
                            schemaDTO?.properties?.maxResults?.maximum?.toInt()
                                ?: 96
                        searchCard(maximum)
                    } ?: searchCard()
                    // Runs after searchCard has been started, but search results are posted to the
                    // main thread, which is busy with this callback, so they cannot be handled
                    // before the field is updated here.
                    t.output?.schema?.apply {
                        val schemaDTO: SearchCardCap.SchemaDTO? =
                            JsonUtils.fromJson(this, object : TypeToken<SearchCardCap.SchemaDTO>() {}.type)
                        maximum = schemaDTO?.properties?.matchResults?.items?.properties?.ID?.maximum
                            ?: 48
                    }
                }

                override fun onError(e: Throwable) {
                    searchCard()
                }
            })
    }

    private fun searchCard(maxResult: Int? = 96) {
        showWaitingDialog()
        val searchCardReq = SearchCardReq().apply {
            // A fresh 32-character hex ID per search, made by stripping the dashes from a random
            // UUID.
            searchID = UUID.randomUUID().toString().replace("-", "")
            // Always requests from the first position in a single page, so at most maxResult cards
            // are fetched.
            searchResultPosition = 1
            this.maxResults = maxResult
        }
        OtapHelper.searchCard(deviceId, searchCardReq).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { addDisposable(it) }
            .subscribe(object : AXEcoSubscriber<SearchCardResp>(this@CardListActivity, deviceSerial = deviceId) {
                override fun finally_() {
                    dismissWaitingDialog()
                }

                override fun onNext(t: SearchCardResp) {
                    cardList.clear()
                    // The device returns cards for all users; only those whose userIDList contains
                    // the listed user's ID are kept. A null matchResults leaves the list empty.
                    t.matchResults?.filter { item ->
                        item.userIDList?.contains(userInfo?.userId) == true
                    }
                        ?.let { cardList.addAll(it) }
                    // Highest id first, so newer cards appear on top assuming ids increase.
                    cardList.sortByDescending { it.id }
                    adapter?.notifyDataSetChanged()
                    // 需要显示没有数据
                    if (cardList.isEmpty()) {
                        binding.recyclerView.visibility = View.GONE
                        binding.tvNoDevice.visibility = View.VISIBLE
                    } else {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.tvNoDevice.visibility = View.GONE
                    }
                    binding.alarmLoadErrorPageAxalarmmodule.errorRetryLayout.visibility = View.GONE
                    // The same permission rules as initView are applied again here because the
                    // error path hides the add button, and a successful reload must restore it.
                    if (currentUserInfo?.username == userInfo?.username && (currentUserInfo?.isAdmin == true
                            || currentUserInfo?.isInstaller == true)
                    ) {
                        binding.btnAdd.visibility = View.VISIBLE
                    } else {
                        // 查看权限能力集
                        val userPermissionCap = dataManager.userPermissionCap
                        //有userMgrItem时按本地/远程用户管理权限判断，否则使用旧接口判断
                        val userMgrItem = userPermissionCap?.items?.properties?.remotePermission?.properties?.userMgrItem
                        if (userMgrItem == null) {//使用旧接口判断
                            binding.btnAdd.visibility = if (currentUserInfo?.userMgr == true) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        } else {
                            // 普通用户权限需要是本地或远程用户权限
                            // 本地用户需本地用户管理权限，其他用户需远程用户管理权限
                            val isCanAddCard = (currentUserInfo != null && userInfo != null
                                    && userInfo?.userScope != null
                                    && (userInfo?.userScope == "local"
                                    && currentUserInfo?.localUserMgr == true
                                    || userInfo?.userScope != "local"
                                    && currentUserInfo?.remoteUserMgr == true))
                            binding.btnAdd.visibility = if (isCanAddCard) View.VISIBLE else View.GONE
                        }
                    }
                    // Applied after the permission check so the limit wins; e.g. with maximum 48,
                    // a user holding 48 cards loses the add button even if permitted.
                    if (cardList.size >= maximum) {
                        binding.btnAdd.visibility = View.GONE
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Dismisses the waiting dialog on failure, then replaces the list area with
                    // the retry page and hides adding.
                    finally_()
                    binding.alarmLoadErrorPageAxalarmmodule.errorRetryLayout.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    binding.tvNoDevice.visibility = View.GONE
                    binding.btnAdd.visibility = View.GONE
                }
            })
    }

    /**
     * @param requestCode [Int] 请求码由我们调用{@link Activity#startActivityForResult(Intent, int, Bundle)}传入。
     * @param resultCode [Int] 结果码由子 Activity 通过{@link Activity#setResult(int, Intent)}设置，一般来说，结果码为{@link Activity#RESULT_OK}代表操作成功，
     * @param data [Intent?] 子Activity 传递给父 Activity 的数据。
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful child result triggers a reload; other results leave the list as it is,
        // though onStart still refreshes it.
        if (resultCode == RESULT_OK) {
            getCardList()
        }
    }
}
