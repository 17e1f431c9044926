/*
 * Room DAO that finds, stores and deletes cached responses keyed by url, device serial and device
 * version.
 */
package hik.common.os.deviceconfigwebview.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ResponseDao {

    /**
     * Returns null when nothing matches; if several rows match, limit 1 returns only one of them.
     */
    @Query("select * from response where url = :url and deviceSerial = :deviceSerial and deviceVersion = :deviceVersion limit 1")
    fun findFirstResponse(url: String, deviceSerial: String, deviceVersion: String): PersistentResponse?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertResponse(response: PersistentResponse): Long

    /**
     * Device version is not matched, so rows for every version of this url and serial are removed.
     */
    @Query("delete from response where url = :url and deviceSerial = :deviceSerial")
    fun deleteOldResponse(url: String, deviceSerial: String)

    companion object {
        internal var defaultInstance: ResponseDao? = null
    }
}
