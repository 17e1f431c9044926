/*
 * Attaches a DataManagerImpl of any type argument and exposes two LocalDataStore instances through
 * separate getters.
 */
package hik.business.os.convergence.entry

import com.alibaba.android.arouter.facade.template.IProvider
import app.storage.LocalDataStore
import hik.business.os.convergence.model.repository.DataManagerImpl

interface IDataSyncEntry : IProvider {
    fun bindDataManager(dataManagerImpl: DataManagerImpl<*>)

    fun getSyncCallback(): LocalDataStore

    fun getSyncConfig(): LocalDataStore

    fun setDataManager(dataManagerImpl: DataManagerImpl<*>)
}
