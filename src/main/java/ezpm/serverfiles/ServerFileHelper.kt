/*
 * Process-wide helpers for server files: a shared cache map, a default PersistentSource with an
 * empty name and version 0.0, file loading handed to AsyncTask's shared pool, and a lookup of the
 * current country.
 */
package ezpm.serverfiles

import android.os.AsyncTask
import androidx.lifecycle.MutableLiveData
import ezpm.dispatch11.DispatchRunnable
import app.log.Logger2
import app.login2.CountryLookup
import hik.business.os.convergence.component.serverfiles.entity.PersistentSource
import hik.business.os.convergence.feature.account.login.model.Country
import hik.business.os.convergence.feature.account.login.server.LoginServer

object ServerFileHelper {
    @JvmField
    val cache = HashMap<String, Any>()

    @JvmField
    val defaultSource: PersistentSource = PersistentSource(0L, "", false, "0.0")

    @JvmStatic
    fun loadFile(fileName: String): MutableLiveData<Any?> {
        val data = MutableLiveData<Any?>()
        // The method returns before the runnable has run, so the LiveData starts out empty.
        AsyncTask.THREAD_POOL_EXECUTOR
            .execute(DispatchRunnable(4, fileName, data))
        return data
    }

    @JvmStatic
    fun getCurrentCountry(): Country? {
        var countryFromIndex: Country? = CountryLookup.getFromIndex(
            LoginServer.getInstance().getCountryId(), false
        )
        if (countryFromIndex == null) {
            Logger2.error("ServerFiles", "CountryHelper.getFromIndex is null")
            // Falls back to the first country in the list; an empty list makes first() throw
            // NoSuchElementException.
            countryFromIndex = CountryLookup.getCountryList().first() as Country
        }
        return countryFromIndex
    }
}
