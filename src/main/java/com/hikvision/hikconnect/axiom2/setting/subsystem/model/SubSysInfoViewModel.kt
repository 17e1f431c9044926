package com.hikvision.hikconnect.axiom2.setting.subsystem.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 *LiveData is a data holder class that can be observed within a given lifecycle.
 *实时数据是一种可以在指定生命周期内观察到的数据持有者类。
 *
 * ViewModel is designed to store and manage UI-related data in a lifecycle conscious way.
 * ViewModel旨在以一种生命周期意识的方式存储和管理与ui相关的数据
 */
class SubSysInfoViewModel : ViewModel() {
    internal var liveData: MutableLiveData<*>? = null

    /**
     * Creates the MutableLiveData on first access.
     * 首次访问时创建MutableLiveData。
     */
    fun <T> getLiveData(): MutableLiveData<T> {
        if (liveData == null) {
            liveData = MutableLiveData<T>()
        }
        // The first call's instance is returned on every later call whatever T is, so all callers
        // must use one element type.
        return liveData as MutableLiveData<T>
    }
}
