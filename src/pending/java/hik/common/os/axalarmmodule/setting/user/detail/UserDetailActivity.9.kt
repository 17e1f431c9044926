package hik.common.os.axalarmmodule.setting.user.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lxj.xpopup.core.BasePopupView
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.constant.LoadResultEnum
import hik.common.os.axalarmmodule.constant.UserPermissionEnum
import hik.common.os.axalarmmodule.databinding.ActivityUserDetailAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.cap.user.UserCtrlParamsCap
import hik.common.os.axalarmmodule.http.cap.user.UserInfoCfgListCap
import hik.common.os.axalarmmodule.http.cap.user.UserPushParamsCap
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.resp.EventMessageSupportResp
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionPlanResp
import hik.common.os.axalarmmodule.setting.user.UserInfoUtil
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.commonwidget.dialog.xpop.PopViewModel
import hik.common.os.commonwidget.util.ActivityManager

/**
 * 用户管理 详情
 *
 */
class UserDetailActivity : BaseActivity(), UserDetailContract.View ,UserMgrDetailInterface, DataListenerManager.TimeSchedulerListener {

    private lateinit var binding : ActivityUserDetailAxalarmmoduleBinding

    internal lateinit var presenter: UserDetailPresenter

    internal var userInfo : UserInfo? = null

    // user capabilities business related
    internal var userPushParamsCap: UserPushParamsCap? = null
    private var userInfoCfgListCap: UserInfoCfgListCap?= null
    private var userCtrlParamsCap: UserCtrlParamsCap? = null
    private var hostStatusResp: HostStatusResp? = null
    private var eventMessageSupportResp: EventMessageSupportResp? = null
    internal var duressMinSize : Int = 4
    internal var duressMaxSize : Int = 6
    internal var keypadMinSize : Int = 4
    internal var keypadMaxSize : Int = 6
    val planList : MutableList<UserPermissionPlanResp> = mutableListOf()
    private var timePlanDialog: BasePopupView? = null
    // 是否修改过用户信息
    private var modified = false
    // 计划模板上限
    var planListMax = 256

    private var userPermissionCap: UserPermissionDTO? = null
    var remotePermissionCap: UserPermissionDTO? = null
    var timePlanCap: Boolean? = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityManager.getInstance().getAndroidPNotch(this)

        binding = ActivityUserDetailAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
        initView()

        // If initData left userInfo null, the screen closes before presenter is created, because
        // presenter is lateinit and would throw if read.
        if (userInfo == null) {
            finish()
            return
        } else {
            // userInfo was checked for null just above, so the !! cannot throw here.
            presenter = UserDetailPresenter(this,userInfo!!,deviceIdObj)
            showUserInfo()
            UserManager.getUserList(this, successCallback, errorCallback,deviceId)

        }
    }

    override fun getUserCapSuccess(
        userInfoCfgListCap: UserInfoCfgListCap?,
        userPushParamsCap: UserPushParamsCap?,
        userCtrlParamCap: UserCtrlParamsCap?,
        hostStatusResp: HostStatusResp?,
        eventMessageSupportResp: EventMessageSupportResp?
    ) {
        this.userInfoCfgListCap = userInfoCfgListCap
        this.userPushParamsCap = userPushParamsCap
        this.userCtrlParamsCap = userCtrlParamCap
        this.hostStatusResp = hostStatusResp
        this.eventMessageSupportResp = eventMessageSupportResp

        // read password length limits from the capability, falling back to the defaults
        userInfoCfgListCap?.let {
            it.items?.properties?.keypadInfo?.properties?.duressPassword?.let { duressPassword ->
                duressPassword.maxLength?.let {
                    // A non-numeric maxLength falls back to 6, for example "abc" gives 6. If
                    // maxLength is absent, the current value is kept.
                    duressMaxSize = it.toIntOrNull() ?: 6
                }
                duressPassword.minLength?.let {
                    // A non-numeric minLength falls back to 4. If minLength is absent, the current
                    // value is kept.
                    duressMinSize = it.toIntOrNull() ?: 4
                }
            }
        }
        userInfoCfgListCap?.let {
            it.items?.properties?.keypadInfo?.properties?.keypadPassword?.let {keypadPassword ->
                keypadPassword.maxLength?.let {
                    keypadMaxSize = it.toIntOrNull() ?: 6
                }
                keypadPassword.minLength?.let {
                    keypadMinSize = it.toIntOrNull() ?: 4
                }
            }
        }

        // Redraw so the view reflects the capability limits just read.
        showUserInfo()
    }

    override fun onGetDataFinished() {
        // This calls the UserDetailContract.View default explicitly, rather than another
        // supertype's.
        super<UserDetailContract.View>.onGetDataFinished()
    }

    /**
     * These are property initializers, so they run at construction and are already set when
     * onCreate passes them to getUserList.
     */
    private val successCallback:(MutableList<UserInfo>) -> Unit = { list: MutableList<UserInfo> ->
        UserInterfaceCallbackHandler.handleResultSuccess(
            this,
            list,
            userInfo,
            deviceId)
    }

    private val errorCallback:(LoadResultEnum) -> Unit = { errorType: LoadResultEnum ->
        UserInterfaceCallbackHandler.handleResultError(
            this,
            errorType,
            deviceId
        )
    }


    override fun getUserMgrDetailPermission(): MutableList<PopViewModel<UserPermissionEnum>> {
        return UserInfoUtil.getUserMgrDetailPermission(this,userInfo,userPermissionCap)
    }

    fun getTimePlanDialog(): BasePopupView? {
        return timePlanDialog
    }

    fun setTimePlanDialog(timePlanDialog: BasePopupView?) {
        this.timePlanDialog = timePlanDialog
    }

    @SuppressLint("SetTextI18n")
    override fun getSearchUserPermissionPlan(list: MutableList<UserPermissionPlanResp>) {
        // The list is replaced in place, so anyone holding planList sees the new contents.
        planList.clear()
        planList.addAll(list)
        userInfo?.planID?.let {id ->
            binding.tvTimePlanItem.text = planList.find { it.planID == id.toInt() }?.planName?: ""
        }
        if (userInfo?.planID == null) {
            binding.tvTimePlanItem.text = ""
        }
        dismissWaitingDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code and extra key must match the ones used when launching the editor.
        if (resultCode == Activity.RESULT_OK && requestCode == 1014) {
            data?.getParcelableExtra<UserInfo>("INTENT_USER_INFO")?.let {
                // 修改内存中的用户信息
                it.messagePush?.apply {
                    // Create the list when it is missing, then replace its contents. A null list
                    // in the result leaves the current entries unchanged.
                    if (userInfo?.messagePush == null) {
                        userInfo?.messagePush = ArrayList()
                    }
                    userInfo?.messagePush?.clear()
                    userInfo?.messagePush?.addAll(this)
                }

                it.phonePush?.apply {
                    if (userInfo?.phonePush == null) {
                        userInfo?.phonePush = ArrayList()
                    }
                    userInfo?.phonePush?.clear()
                    userInfo?.phonePush?.addAll(this)
                }
            }
        }
    }

    override fun onBackPressed() {
        // RESULT_OK is sent only after modifySuccess ran. Otherwise the caller gets the default
        // result.
        if (modified) {
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }

    override fun modifySuccess() {
        modified = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregister so the scheduler listener is not called on a destroyed activity.
        DataListenerManager.unRegisterTimeSchedulerListener(this)
        UserManager.onDestroy(this)
    }

}
