/*
 * Receives the server's file config. When its version differs from the one saved in account
 * preferences, it writes each listed source into SourceDao and only then saves the new version.
 */
package ezpm.serverfiles

import android.util.Log
import app.callback6.AccountPrefs
import io.reactivex.disposables.Disposable
import app.log.Logger2
import io.reactivex.SingleObserver
import hik.business.os.convergence.component.serverfiles.entity.Config
import hik.business.os.convergence.component.serverfiles.entity.PersistentSource
import hik.business.os.convergence.model.db.SourceDao

class FileConfigObserver : SingleObserver<Config> {
    /**
     * The Disposable is not kept, so this observer cannot cancel the request.
     */
    override fun onSubscribe(d: Disposable) {}
    override fun onSuccess(config: Config) {
        val version = config.version
        ServerFileHelper.cache
        val file_config_version =
            AccountPrefs.getInstance().sharedPreferences.getString("file_config_version", "")
        // The saved default is an empty string, so the first config with a non-empty version is
        // always stored.
        if (version != file_config_version) {
            val list = config.sources
            // When there are no sources, the version is not saved, and the next config is compared
            // again.
            if (list != null && !list.isEmpty()) {
                for (s in config.sources!!) {
                    SourceDao.defaultInstance.insertOrReplaceSource(
                        PersistentSource(0L, s.fileName, s.isDiffForCountry, s.updateVersion)
                    )
                }
                ServerFileHelper.cache
                val version2 = config.version
                val edit = AccountPrefs.getInstance().sharedPreferences.edit()
                edit.putString("file_config_version", version2)
                edit.apply()
            }
        }
    }

    override fun onError(e: Throwable) {
        Logger2.error("ServerFiles", "onFailure:" + Log.getStackTraceString(e))
    }

}
