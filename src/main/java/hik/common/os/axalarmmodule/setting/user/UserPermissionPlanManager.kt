/*
 * Loads a device's user permission plans for one view at a time and reports them through per-view
 * callbacks. refreshUserPermissionPlan registers the caller through init, which cancels every
 * other view's work, then asks that view's PropListRequestHelper for the
 * UserPermissionPlanChangeSync property with this singleton as listener. onResultCallback and
 * onResultError pick their callback by the string form of the view held in the weak reference. All
 * per-view state is keyed by view.toString(), and onDestroy removes a view's entries.
 */
package hik.common.os.axalarmmodule.setting.user

import io.reactivex.disposables.CompositeDisposable
import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.constant.LoadResultEnum
import hik.common.os.axalarmmodule.http.api.PropListRequestHelper
import hik.common.os.axalarmmodule.http.resp.PropListItem
import hik.common.os.axalarmmodule.http.resp.UserPermissionPlanResp
import java.lang.ref.WeakReference

/**
 * 用户权限计划数据管理
 */
object UserPermissionPlanManager : PropListRequestHelper.PropListDataListener{

    private val disposableMap = HashMap<String, CompositeDisposable>(1)
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * Weak, so this field does not keep a screen alive; results go to whichever view called init
     * last.
     */
    private var view: WeakReference<BaseContract.View>? = null

    private var deviceId = ""
    private var successCallback: HashMap<String, (List<UserPermissionPlanResp>) -> Unit> = HashMap()
    private var errorCallback: HashMap<String, (LoadResultEnum) -> Unit> = HashMap()

    private var propListRequestHelperMap: HashMap<String, PropListRequestHelper> = HashMap(1)

    private var page: Int = 0
    private var hasNext: Boolean = false


    /**
     * Reused for every result: it is cleared and refilled, and this same instance goes to the
     * success callback, so a caller that keeps it sees later changes.
     */
    private val userPermissionPlanList = ArrayList<UserPermissionPlanResp>()

    /**
     * Makes view the only active caller. Example: with entries for views A and B, init(B) disposes
     * A's work, destroys A's helper, sends CANCEL to A's error callback and removes A, while B
     * keeps its existing disposable and helper. A null callback leaves any earlier callback for
     * the view in place.
     */
    private fun init(
            view: BaseContract.View,
            successCallback: ((List<UserPermissionPlanResp>) -> Unit)? = null,
            errorCallback: ((LoadResultEnum) -> Unit)? = null,
            deviceId: String
    ) {
        this.deviceId = deviceId
        val emptyKeyList = ArrayList<String>()
        disposableMap.forEach {
            if (it.key != view.toString()) {
                emptyKeyList.add(it.key)
                it.value.dispose()
                propListRequestHelperMap[it.key]?.onDestroy()
                UserPermissionPlanManager.errorCallback[it.key]?.invoke(LoadResultEnum.CANCEL)
            }
        }
        // Removed after the loop because removing from a HashMap during forEach would throw
        // ConcurrentModificationException.
        emptyKeyList.forEach {
            disposableMap.remove(it)
            propListRequestHelperMap.remove(it)
        }
        this.view = WeakReference(view)
        compositeDisposable = disposableMap[view.toString()]
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
            disposableMap[view.toString()] = compositeDisposable!!
        }
        if (!propListRequestHelperMap.containsKey(view.toString())) {
            propListRequestHelperMap[view.toString()] = PropListRequestHelper()
        }
        successCallback?.let {
            UserPermissionPlanManager.successCallback[view.toString()] = successCallback
        }
        errorCallback?.let {
            UserPermissionPlanManager.errorCallback[view.toString()] = errorCallback
        }
    }

    /**
     * 释放资源
     */
    fun onDestroy(view: BaseContract.View) {
        disposableMap[view.toString()]?.dispose()
        disposableMap.remove(view.toString())
        successCallback.remove(view.toString())
        errorCallback.remove(view.toString())
        propListRequestHelperMap[view.toString()]?.onDestroy()
        propListRequestHelperMap.remove(view.toString())
        // Clears the active reference only when it is this view, so destroying an older screen
        // leaves the current one registered.
        if (UserPermissionPlanManager.view?.get() == view) {
            UserPermissionPlanManager.view = null
        }
    }


    override fun onResultCallback(result: List<PropListItem>) {

        // Keeps only UserPermissionPlanResp results under propId UserPermissionPlanChangeSync; all
        // other entries are dropped.
        userPermissionPlanList.clear()
        result.forEach { propListItem ->
            propListItem.result?.forEach { itemResult ->
                when (propListItem.propId) {
                    "UserPermissionPlanChangeSync" -> {
                        if (itemResult is UserPermissionPlanResp) {
                            userPermissionPlanList.add(itemResult)
                        }
                    }
                }
            }

        }
        // If the weak reference was cleared, the lookup key becomes the text "null" rather than a
        // view key.
        successCallback[view?.get().toString()]?.invoke(userPermissionPlanList)
    }

    override fun onResultError() {
        // Here ?. gives a null key when the view is gone, unlike the "null" text used on success.
        errorCallback[view?.get()?.toString()]?.invoke(LoadResultEnum.FAIL)
    }


    /**
     * 刷新用户权限计划
     */
    fun refreshUserPermissionPlan(
            view: BaseContract.View,
            maxResult: Int?,
            searchPosition: Int = 1,
            successCallback: ((List<UserPermissionPlanResp>) -> Unit)? = null,
            errorCallback: ((LoadResultEnum) -> Unit)? = null,
            deviceId: String
    ) {
        // init runs first, so a request helper exists for this view before the request starts.
        init(view, successCallback, errorCallback, deviceId)
        page = 0
        hasNext = false
        getUserListByPageInternalNew()
    }

    private fun getUserListByPageInternalNew() {
        val propListItemList = ArrayList<PropListItem>()
        propListItemList.add(
                PropListItem(
                        "UserMgr",
                        propId = "UserPermissionPlanChangeSync"
                )
        )

        // With this object as listener, the outcome arrives in onResultCallback or onResultError
        // for the view that is current at that time.
        propListRequestHelperMap[view?.get().toString()]?.startRequest(
                deviceId,
                propListItemList,
                this,
                null
        )
    }

}
