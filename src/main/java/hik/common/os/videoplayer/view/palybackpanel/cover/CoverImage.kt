/*
 * Room row in table cover_image mapping a cache key, the primary key, to an image URL.
 */
package hik.common.os.videoplayer.view.palybackpanel.cover

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cover_image")
data class CoverImage(
    @PrimaryKey
    @ColumnInfo(name = "cache_key")
    val cacheKey: String,
    @ColumnInfo(name = "image_url")
    val imageUrl: String,
)
