/*
 * Room access to cover_image: a lookup by cache key that returns null when absent, and an insert
 * that replaces any row with the same key.
 */
package hik.common.os.videoplayer.view.palybackpanel.cover

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CoverImageDao {
    @Query("SELECT * FROM cover_image WHERE  cache_key = :key")
    fun getImageUrlByKey(key:String): CoverImage?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCoverImage(coverImage: CoverImage)
}
