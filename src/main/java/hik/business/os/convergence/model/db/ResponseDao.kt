/*
 * Room access to the response table: store a response, replacing any row with the same key, and
 * fetch one row matching url, deviceSerial and deviceVersion together.
 */
package hik.business.os.convergence.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import hik.business.os.convergence.feature.device.remoteconfig.arouter.PersistentResponse

@Dao
interface ResponseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertResponse(response: PersistentResponse): Long

    /**
     * Returns null when nothing matches; with several matches and no ORDER BY, which row comes
     * back is not fixed.
     */
    @Query("select * from response where url = :url and deviceSerial = :deviceSerial and deviceVersion = :deviceVersion limit 1")
    fun findFirstResponse(
        url: String,
        deviceSerial: String,
        deviceVersion: String
    ): PersistentResponse?

    companion object {
        val defaultInstance: ResponseDao by lazy { CvgDatabase.instance.getResponseDao() }
    }
}
