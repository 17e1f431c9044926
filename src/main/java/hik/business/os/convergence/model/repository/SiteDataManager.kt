/*
 * Exposes the site store by delegating to a shared DataManagerImpl. It hooks the store to the sync
 * entry on login and clears it on logout, and it lets callers get or remove a site by its bare id.
 */
package hik.business.os.convergence.model.repository

import app.navigation.EntryProvider
import hik.business.os.convergence.entry.IDataSyncEntry
import hik.business.os.convergence.feature.site.list.model.SiteModel

private val impl = DataManagerImpl(
        (EntryProvider.dataSyncEntry.value as IDataSyncEntry).getSyncCallback(),
        false, SiteModel::class.java
)

object SiteDataManager : LoginLifecycle, IDataManager<SiteModel> by impl {

    init {
        // Maps each site to its id and groupId pair, which keyById uses later.
        impl.idToKey = { it.id to it.groupId }
    }

    override fun onLogin() {
        (EntryProvider.dataSyncEntry.value as IDataSyncEntry).setDataManager(impl)
    }

    override fun onLogout() {
        impl.clearData()
    }

    // Unknown ids resolve to a null key, so the call does nothing.
    override fun remove(id: String) {
        val key = impl.keyById(id)
        if (null != key) impl.remove(key)
    }

    // Returns null when the id has no known key.
    override fun get(id: String): SiteModel? = impl.keyById(id)?.let {
        impl.get(it)
    }
}
