package hik.business.os.convergence.entry

import com.alibaba.android.arouter.facade.template.IProvider
import ezpm.datasync.SyncCallback
import ezpm.datasync.SyncConfig
import hik.business.os.convergence.model.repository.DataManagerImpl

/**
 * Binds to the concrete DataManagerImpl, so implementers depend on that class rather than an
 * abstraction.
 */
interface IDataSyncEntry : IProvider {
    fun bindDataManager(dataManagerImpl: DataManagerImpl<*>)

    fun getSyncCallback(): SyncCallback

    fun getSyncConfig(): SyncConfig

    fun setDataManager(dataManagerImpl: DataManagerImpl<*>)
}
