/*
 * Keeps, per device, the cloud user id and user info for the signed-in platform account, and
 * pushes that account's credentials to devices in batches. startCreateUser must run first. It
 * loads the platform user and stores the device id, callback, disposable container and application
 * context that getUserList and addCloudUser pass to CloudUserCreateHelper. Both helper callbacks
 * write the uid to deviceUserMap and the user info to userInfoMap and the cache.
 * batchModifyUserInfo runs on its own, with flags that allow one upload at a time and none after a
 * result has arrived.
 */
package hik.common.os.axalarmmodule.home

import com.alibaba.android.arouter.launcher.ARouter
import android.content.Context

import kotlinx.coroutines.launch
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import hik.common.os.alarm.entiies.model.PlatformUserInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.common.utils.EncryptUtils
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.hcsaas.BatchUserConfigReq
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.invokeBySerial
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.lang.ref.WeakReference
import java.util.HashMap

import kotlin.collections.firstOrNull

object CloudUserManager {
    const val CREATE_USER_SUCCESS = 1

    //表示用户创建失败
    const val CREATE_USER_FAILED = 2

    const val CREATE_USER_CANNOT = 3
    private const val TAG = "CloudUserManager"

    // [deviceId,uid]
    val deviceUserMap: HashMap<String, Int> = HashMap()
    /**
     * Set by startCreateUser or batchModifyUserInfo. getUserList and addCloudUser dereference it
     * with !!, so they throw if it is null when called.
     */
    private var hcUserInfo: PlatformUserInfo? = null
    private var userName: String? = null
    /**
     * Holds only the application context, so a closed screen is not kept alive. The helpers
     * receive null once it has been collected.
     */
    private var weakReference: WeakReference<Context?>? = null
    private var compositeDisposable: io.reactivex.disposables.CompositeDisposable? = null
    //for 不要对外开放
    internal var currentDeviceId = ""
    private var callback : ((uid : Int) -> Unit)? =null
    private var nexCallback: ((Int) -> Unit)? = null

    var userInfoMap: MutableMap<String, UserInfo?> = mutableMapOf()
    private var isExecuting = false


    private val kmpDependencies by lazy { provideKmpDependencies() }

    internal fun provideKmpDependencies(): AlarmMainKmpDependencies {
        return AlarmMainKmpDependenciesProvider.provide()
    }

    private fun resetExecuting() {
        isExecuting = false
    }

    /**
     * 开始创建用户
     */
    fun startCreateUser(
        deviceId: String,
        isShared: Boolean,
        isNotCreateUser: Boolean,
        callback: (uid : Int) -> Unit,
        context : Context?,
        compositeDisposable: io.reactivex.disposables.CompositeDisposable?,
        isSingleAlarm:Boolean=false
    ) {
        hcUserInfo = kmpDependencies.getPlatformUserInfo.invoke(deviceId)
        // Without a platform user, the failure code is stored as this device's value, so
        // deviceUserMap can hold either a uid or CREATE_USER_FAILED. The caller learns of it
        // through the same callback.
        if (hcUserInfo == null) {
            deviceUserMap[deviceId] = CREATE_USER_FAILED
            callback(CREATE_USER_FAILED)
            return
        }
        userName = hcUserInfo?.username
        this.compositeDisposable = compositeDisposable
        currentDeviceId = deviceId
        this.callback=callback
        this.weakReference = WeakReference<Context?>(context?.applicationContext)
        getUserList(isShared, isNotCreateUser,isSingleAlarm)
    }

    /**
     * 获取用户列表
     */
    private fun getUserList(isShare: Boolean, isSet: Boolean,isOnlyAlarmCmd:Boolean=false) {
        // The callback is captured along with the device id, so a second startCreateUser before
        // this list arrives cannot send this result to the newer caller.
        val deviceId = currentDeviceId
        val cb = callback
        CloudUserCreateHelper(
            deviceId,
            hcUserInfo!!,
            false,
            compositeDisposable,
            weakReference?.get(),
            isShare,
            { uid, userInfo -> onUserListLoaded(deviceId, cb, uid, userInfo) }
        ).apply {
            getUserListV2()
        }
    }


    /**
     * The caller is notified before userInfoMap is updated, so code inside the callback still sees
     * the previous entry for this device.
     */
    private fun onUserListLoaded(deviceId: String, cb: ((Int) -> Unit)?, uid : Int, userInfo : UserInfo?){
        // Results are filed under the device id captured when the user list request started.
        deviceUserMap[deviceId] = uid
        cb?.invoke(uid)
        //保存到内存和缓存中
        userInfoMap[deviceId] = userInfo
        UserSubmitLog.d(
            TAG,
            "更新主机权限5555555 $deviceId==${userInfo?.childDevSettingMgr}"
        )
        // A null user info still overwrites the memory entry but leaves the cached copy as it is.
        // The disk save runs as a coroutine and may finish after this method returns.
        userInfo?.let {
            AlarmCacheHelper.groupMainScope.launch {
                AlarmCacheHelper.saveUserInfo(deviceId, it)
            }
        }
    }

    private fun onCloudUserAdded(deviceId: String, nex: (uid : Int) -> Unit , uid  : Int , userInfo: UserInfo?){
        deviceUserMap[deviceId] = uid
        nex(uid)
        //保存到内存和缓存中
        userInfoMap[deviceId] =userInfo
        userInfo?.let {
            AlarmCacheHelper.groupMainScope.launch {
                AlarmCacheHelper.saveUserInfo(deviceId, it)
            }
        }
    }

    /**
     * Set on a batch result and cleared on a batch error. While it is true, batchModifyUserInfo
     * returns at once.
     */
    private var isBatchUpdateUserFlag = false


    /**
     * 添加接入用户
     */
    fun addCloudUser(deviceId: String, isShared: Boolean , callback: (uid : Int) -> Unit) {
        // Reuses the container, context and platform user stored by earlier calls, but files the
        // uid under the deviceId passed here.
        CloudUserCreateHelper(
            deviceId,
            hcUserInfo!!,
            false,
            compositeDisposable,
            weakReference?.get(),
            isShared,
            { uid, userInfo -> onCloudUserAdded(deviceId, callback, uid, userInfo) }
        ).apply {
            cloudUserCompByHcSaas()
        }
    }




    private fun createBatchRequest(
        username: String?,
        nickname: String?,
        authInfo: BatchUserConfigReq.RemoteSessionAuthInfo,
        phone: String?,
        email: String?,
        chunk: List<BatchUserConfigReq.DeviceAdditionalInfo>
    ): Observable<Boolean> {
        // A null username makes the !! throw inside concatMap, which ends the whole upload with an
        // error.
        val req = BatchUserConfigReq(
            chunk, username!!,
            "cloud",
            nickname,
            true,
            authInfo,
            phone,
            email,
            userID = hcUserInfo?.userId ?: ""
        )

        // A failed chunk request turns into an empty stream, so its error never reaches
        // onBatchModifyFailed and concatMap moves on to the next chunk.
        return OtapHelper.batchModifyUserInfo(req)
            .onErrorResumeNext(::emptyOnError)
    }

    private fun emptyOnError(error: Throwable): Observable<Boolean> {
        return Observable.empty()
    }

    /**
     * Runs for each value a chunk emits, whether true or false, so one chunk result is enough to
     * block later uploads.
     */
    internal fun onBatchModifySuccess(it: Boolean?) {
        isBatchUpdateUserFlag = true
        UserSubmitLog.d("批量修改用户信息", "批量修改用户信息成功")
    }

    internal fun onBatchModifyFailed(it:Throwable) {
        isBatchUpdateUserFlag = false
        UserSubmitLog.d("批量修改用户信息", "批量修改用户信息失败")
    }

    /**
     * Looks up the account by the first device's serial only, builds one auth block from it, and
     * sends the devices 50 at a time. For example, 120 devices become chunks of 50, 50 and 20, and
     * concatMap waits for each request to finish before sending the next.
     */
    fun batchModifyUserInfo(devices: List<BatchUserConfigReq.DeviceAdditionalInfo>) {
        if (!ARouter.getInstance().navigation(AlarmModuleService::class.java).isSupportHCSaas()) return
        if (isBatchUpdateUserFlag) return
        if (isRxJavaExecuting()) return
        // Set before the lookup below, so a second call made meanwhile is rejected.
        isExecuting = true


        if (dispose == null) {
            dispose = io.reactivex.disposables.CompositeDisposable()
        }

        hcUserInfo = kmpDependencies.getPlatformUserInfo.invokeBySerial(
            devices.firstOrNull()?.deviceSerial.orEmpty(),
            kmpDependencies.alarmStore,
        )
        // No account was found for that serial, so the in-flight flag is cleared to let a later
        // call try again.
        if (hcUserInfo == null) {
            resetExecuting()
            return
        }

        hcUserInfo?.apply {
            val remoteName = username
            val nickname = userNickName
            val phone = phone
            val email = email

            // Both salts come from the account name and are reused for the username, phone and
            // email tokens.
            val salt = EncryptUtils.getSalt(remoteName )
            val salt2 = EncryptUtils.getSalt2(remoteName)
            // This local shadows the account's username. From here on, username is the generated
            // token placed in the auth block, while remoteName keeps the plain name.
            val username = EncryptUtils.generateSessionAuthInfo(remoteName, salt, salt2,password)
            // A missing or empty phone or email gives a null token.
            val phoneToken = if (phone.isNullOrEmpty()) {
                null
            } else {
                EncryptUtils.generateSessionAuthInfo(phone, salt, salt2,password)
            }
            val emailToken = if (email.isNullOrEmpty()) {
                null
            } else {
                EncryptUtils.generateSessionAuthInfo(email, salt, salt2,password)
            }
            val remoteSessionAuthInfo = BatchUserConfigReq.RemoteSessionAuthInfo(
                salt,
                salt2,
                username,
                phoneToken,
                emailToken
            )

            // 按每批 50 台设备依次提交
            val dispose = Observable.fromIterable(devices)
                .buffer(50)
                .concatMap { chunk ->
                    createBatchRequest(
                        username = remoteName,
                        nickname = nickname,
                        authInfo = remoteSessionAuthInfo,
                        phone = phone,
                        email = email,
                        chunk = chunk
                    )
                }
                .doFinally(::resetExecuting)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { this@CloudUserManager.dispose?.clear() }
                .subscribe(::onBatchModifySuccess, ::onBatchModifyFailed)
            // Keeping the subscription here makes isRxJavaExecuting report busy until the
            // doFinally after observeOn clears it on the main thread. resetExecuting runs earlier,
            // in the first doFinally.
            this@CloudUserManager.dispose?.add(dispose)
        }
    }

    private  var dispose : io.reactivex.disposables.CompositeDisposable?=null
    private fun isRxJavaExecuting():Boolean{
        return (dispose?.size()?:0)>0||isExecuting
    }


    /**
     * Disposes only the container supplied to startCreateUser. A running batch upload in dispose
     * is left alone.
     */
    fun onDestroy(){
        compositeDisposable?.dispose()
        compositeDisposable=null
    }


}
