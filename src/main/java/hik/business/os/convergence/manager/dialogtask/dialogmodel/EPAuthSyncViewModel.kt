/*
 * Holds two private string LiveData fields, both set to empty strings when the view model is
 * created; nothing else reads or writes them.
 */
package hik.business.os.convergence.manager.dialogtask.dialogmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 描述：直接对接设备授权提醒视图模型
 */
class EPAuthSyncViewModel : ViewModel() {

    private var mEPName: MutableLiveData<String>? = null
    private var mEPCode: MutableLiveData<String>? = null

    init {
        mEPName = MutableLiveData("")
        mEPCode = MutableLiveData("")
    }



}
