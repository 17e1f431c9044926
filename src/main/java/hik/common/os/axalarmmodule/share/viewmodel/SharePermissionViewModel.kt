/*
 * Loads and edits a device's sharing permissions and hands the outcomes to the UI through
 * LiveData. Each public call starts a coroutine on viewModelScope, calls the repository, and
 * stores a Success or Failure in one of the streams. The share-info, user-permission and
 * permission-info loads all write the same list stream, so whichever finishes last sets what
 * observers see. Edits report on a separate Boolean stream. getSharePermissionInfo goes straight
 * to the fetch for the "EditShare" path; any other path first runs cloud user creation and decides
 * what to do from its callback.
 */
package hik.common.os.axalarmmodule.share.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.home.CloudUserManager
import hik.common.os.axalarmmodule.http.req.EditOtapPermissionReq
import hik.common.os.axalarmmodule.http.req.OtapPermissionReq
import hik.common.os.axalarmmodule.http.resp.OtapPermissionRes
import hik.common.os.axalarmmodule.share.data.PermissionBrowseAndEditData
import hik.common.os.axalarmmodule.share.data.RequestInfoData
import hik.common.os.axalarmmodule.share.data.Result
import hik.common.os.axalarmmodule.share.repository.SharePermissionRepository
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import kotlinx.coroutines.launch

class SharePermissionViewModel(val repository: SharePermissionRepository) : ViewModel() {

    private val TAG = "SharePermissionVM"

    /**
     * Holds the raw response from the last permission-info fetch. It is only overwritten when that
     * response is non-null, so an older value can remain.
     */
    private val _otapPermissionResLiveData = MutableLiveData<OtapPermissionRes>()
    val otapPermissionResLiveData: LiveData<OtapPermissionRes> = _otapPermissionResLiveData


    private val _editPermissionInfoLiveData = MutableLiveData<Result<Boolean>>()
    val editPermissionInfoLiveData: LiveData<Result<Boolean>> = _editPermissionInfoLiveData

    private val _permissionDataLiveData = MutableLiveData<Result<List<PermissionBrowseAndEditData>>>()
    val permissionDataLiveData: LiveData<Result<List<PermissionBrowseAndEditData>>> = _permissionDataLiveData

    /**
     * Public and mutable, and never written inside this class, so callers set and read the item
     * currently being edited.
     */
    val currentEditingData = MutableLiveData<PermissionBrowseAndEditData>()

    fun refreshData() {
        // Assigning the current value again makes observers receive the same list once more.
        // Because it uses setValue, it must be called on the main thread.
        _permissionDataLiveData.value = _permissionDataLiveData.value
    }

    private fun fetchPermissionData(fromPage: String, otapPermissionReq: OtapPermissionReq, shareDeviceInfo: String?) {
        viewModelScope.launch {
            try {
                val result = repository.getPermissionInfo(fromPage, otapPermissionReq, shareDeviceInfo)
                if (result.rawData != null) {
                    _otapPermissionResLiveData.value = result.rawData
                }
                // A null uiList becomes an empty Success, not a Failure.
                val items = result.uiList?.list ?: mutableListOf()
                _permissionDataLiveData.value = Result.Success(items)
            } catch (e: Exception) {
                handleException(e, _permissionDataLiveData)
            }
        }
    }
    /**
     * Failures are delivered with postValue, so this can be called from any thread.
     */
    private fun handleException(e: Throwable, targetLiveData: MutableLiveData<*>) {
        LogUtil.e(TAG, "Error: ${e.message}", e)
        // MutableLiveData is matched by equality here, so only these two fields receive a Failure.
        // Any other LiveData passed in is only logged.
        when(targetLiveData) {
            _editPermissionInfoLiveData -> _editPermissionInfoLiveData.postValue(Result.Failure(e))
            _permissionDataLiveData -> _permissionDataLiveData.postValue(Result.Failure(e))
        }
    }

    fun getShareInfo(requestInfoData: RequestInfoData) {
        viewModelScope.launch {
            try {
                val shareInfo = repository.getShareInfo(requestInfoData.deviceId, requestInfoData.shareDeviceInfo)
                _permissionDataLiveData.value = Result.Success(shareInfo)
            } catch (e: Exception) {
                handleException(e, _permissionDataLiveData)
            }
        }
    }

    fun getSharePermissionInfo(context: Context, requestInfoData: RequestInfoData, otapPermissionReq: OtapPermissionReq) {
        if (requestInfoData.shareFrom == "EditShare") {
            fetchPermissionData("EditShare", otapPermissionReq, requestInfoData.shareDeviceInfo)
        } else CloudUserManager.startCreateUser(requestInfoData.deviceId, true, false, { result ->
            UserSubmitLog.d(TAG, "getSharePermissionInfo create user result:$result")
            // Results 2 and 3 skip the fetch and publish an empty Success list instead of a
            // Failure. postValue is used because this callback may run off the main thread.
            if (result != 2 && result != 3) {
                // A null shareFrom is passed to the repository as an empty string.
                fetchPermissionData(requestInfoData.shareFrom ?: "", otapPermissionReq, requestInfoData.shareDeviceInfo)
            } else _permissionDataLiveData.postValue(Result.Success(mutableListOf()))
        }, context, null)
    }

    fun getUserPermission(requestInfoData: RequestInfoData) {
        viewModelScope.launch {
            try {
                val permissionList = repository.getUserPermission(
                    requestInfoData.deviceId,
                    requestInfoData.email,
                    requestInfoData.phone
                )
                _permissionDataLiveData.value = Result.Success(permissionList)
            } catch (e: Exception) {
                handleException(e, _permissionDataLiveData)
            }
        }
    }

    fun modifyPermissionInfo(
        req: EditOtapPermissionReq,
        isAPIDevice: Boolean,
        deviceId: String,
        phoneNum: String?,
        emailAddress: String?,
        userName: String?,
        sharePermission: String?,
        isB2C: Boolean
    ) {
        viewModelScope.launch {
            try {
                val result = repository.modifyPermissionInfo(
                    req, isAPIDevice, deviceId, phoneNum,
                    emailAddress, userName, sharePermission, isB2C
                )
                // The Boolean from the repository is wrapped as Success, so a false result still
                // counts as a Success, not a Failure.
                _editPermissionInfoLiveData.value = Result.Success(result)
            } catch (e: Exception) {
                handleException(e, _editPermissionInfoLiveData)
            }
        }
    }
}
